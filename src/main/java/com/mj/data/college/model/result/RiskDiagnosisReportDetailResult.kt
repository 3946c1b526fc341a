/*
 * Holds one risk diagnosis report as decoded by Gson from JSON. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves its field null rather than failing.
 * @SerializedName binds the snake_case keys, while unannotated properties such as title, score or
 * status use their own names as keys.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * call. Note that count is a String while the other count fields are Int, so a JSON number and a
 * JSON string decode differently here.
 */
data class RiskDiagnosisReportDetailResult(
    val id: String? = null,
    @SerializedName("member_id") val memberId: String? = null,
    val title: String? = null,
    val province: String? = null,
    val subject: String? = null,
    val score: Int? = null,
    val rank: Int? = null,
    @SerializedName("batch_name") val batchName: String? = null,
    val status: Int? = null,
    val count: String? = null,
    @SerializedName("aspiration_name") val aspirationName: String? = null,
    @SerializedName("aspiration_id") val aspirationId: String? = null,
    @SerializedName("act_count") val actCount: Int? = null,
    @SerializedName("all_count") val allCount: Int? = null,
    @SerializedName("chong_count") val chongCount: Int? = null,
    @SerializedName("wen_count") val wenCount: Int? = null,
    @SerializedName("bao_count") val baoCount: Int? = null,
    @SerializedName("chong_count1") val chongCount1: Int? = null,
    @SerializedName("wen_count1") val wenCount1: Int? = null,
    @SerializedName("bao_count1") val baoCount1: Int? = null,
    @SerializedName("risk_level") val riskLevel: String? = null,
    @SerializedName("structure_risk") val structureRisk: String? = null,
    @SerializedName("quality_risk") val qualityRisk: String? = null,
    @SerializedName("concentration_risk") val concentrationRisk: String? = null,
    @SerializedName("ai_analysis") val aiAnalysis: RiskDiagnosisAiAnalysis? = null,
    @SerializedName("create_time") val createTime: String? = null,
    @SerializedName("update_time") val updateTime: String? = null
)
