package com.obvolia.gaokao.feature.volunteer.analysis.employment

/**
 * 职业详情。
 *
 * 提供职业的描述、薪资范围、就业城市及综合评分。
 *
 * @property careerInfoId 职业ID
 * @property description 职业描述
 * @property salary 薪资范围
 * @property cities 就业城市列表
 * @property cityStatistics 各城市月度薪资统计
 * @property comprehensiveScore 综合评分
 * @property industry 所属行业
 */
data class CareerDetail(
    val careerInfoId: String? = null,
    val description: String? = null,
    val salary: String? = null,
    val cities: List<String> = emptyList(),
    val cityStatistics: Map<String, List<CitySalaryStat>> = emptyMap(),
    val comprehensiveScore: ComprehensiveScore? = null,
    val industry: String? = null,
)
