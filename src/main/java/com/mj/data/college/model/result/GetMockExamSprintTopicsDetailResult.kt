package com.mj.data.college.model.result

/**
 * 全部试卷列表结果
 *
 * @property feature Feature?
 * @property suites Map<String?, List<MockExamMonthlyItem?>?>?
 * @property count Int?
 */
data class GetMockExamSprintTopicsDetailResult(
    val feature: Feature? = null,
    val suites: Map<String?, List<MockExamMonthlyItem?>?>? = null,
    val count: Int? = 0,
)
