package com.mj.data.college.model.result

/**
 * 获取月度模考列表返回结果
 *
 * 响应结构说明：
 * - code: 状态码（默认 200）
 * - msg: 提示信息
 * - recent: MockExamMonthlyGroup 列表
 * - past: MockExamMonthlyItem 列表
 * - process: 未定类型的列表
 */
data class GetMockExamMonthlyListResult(
    val past: List<MockExamMonthlyItem>? = emptyList(),
    val recent: List<MockExamMonthlyGroup>? = emptyList(),
    val process: List<Any>? = emptyList(),
    val code: Int? = 200,
    val msg: String? = "查询成功"
)
