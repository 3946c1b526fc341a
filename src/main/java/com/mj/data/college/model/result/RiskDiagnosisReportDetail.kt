/*
 * Carries one risk diagnosis report as a flat data class of optional fields. The AI analysis is
 * kept as raw text in aiAnalysis.
 */
package com.mj.data.college.model.result

/**
 * Only status is non-null, and it defaults to 1. No field has SerializedName, so any name-based
 * mapping uses names such as provice as they stand, and renaming a property changes its key.
 */
data class RiskDiagnosisReportDetail(
    val id: String? = null,
    val memberId: String? = null,
    val title: String? = null,
    val provice: String? = null,
    val subject: String? = null,
    val score: Int? = null,
    val rank: Int? = null,
    val batchName: String? = null,
    val status: Int = 1,
    val createTime: String? = null,
    val updateTime: String? = null,
    val aspirationName: String? = null,
    val aspirationId: String? = null,
    val actCount: Int? = null,
    val allCount: Int? = null,
    val chongCount: Int? = null,
    val wenCount: Int? = null,
    val baoCount: Int? = null,
    val riskLevel: String? = null,
    val structureRisk: String? = null,
    val qualityRisk: String? = null,
    val concentrationRisk: String? = null,
    val aiAnalysis: String? = null,
    val errorMsg: String? = null
)
