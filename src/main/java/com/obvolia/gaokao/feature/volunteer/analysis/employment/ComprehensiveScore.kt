package com.obvolia.gaokao.feature.volunteer.analysis.employment

/**
 * 综合评分结果
 */
data class ComprehensiveScore(
    val score: Double? = null,
    val rank: Int? = null,
    val salaryLevel: Int? = null,
    val regionalBalance: Int? = null,
    val promotionGradient: Int? = null,
    val demandPopularity: Int? = null,
    val experienceValue: Int? = null,
    val salaryGrowth: Int? = null,
)
