package com.mj.data.college.model.result

/**
 * 志愿表中院校下的一个专业：代码、名称、录取率、学费与风险等级
 */
data class MatchMajorItem(
    val majorCode: String = "",
    val majorName: String = "",
    val majorRate: String? = null,
    val majorTuition: String? = null,
    val majorRiskLevel: RiskLevel = RiskLevel.UNKNOWN
)
