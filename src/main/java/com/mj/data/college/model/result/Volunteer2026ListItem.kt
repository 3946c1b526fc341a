/*
 * Holds one volunteer-plan record decoded by Gson, matching each JSON key to its property through
 * @SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * response leaves that property null. The body adds getter-only properties that recompute on each
 * read from status, evaluationStatus and riskLevel.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, the JVM class also gets a no-argument
 * constructor. The getters in the body have no backing fields, so Gson neither reads nor writes
 * them, and equals, hashCode and copy ignore them.
 */
data class Volunteer2026ListItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("memberId") val memberId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: Long? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("localProvince") val localProvince: String? = null,
    @SerializedName("firstSubject") val firstSubject: Int? = null,
    @SerializedName("secondSubject") val secondSubject: String? = null,
    @SerializedName("selectedSubject") val selectedSubject: String? = null,
    @SerializedName("subjectType") val subjectType: String? = null,
    @SerializedName("batchNo") val batchNo: String? = null,
    @SerializedName("rankNum") val rankNum: Int? = null,
    @SerializedName("isCheck") val isCheck: Int? = null,
    @SerializedName("createBy") val createBy: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("updateBy") val updateBy: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null,
    @SerializedName("wen") val wen: String? = null,
    @SerializedName("chong") val chong: String? = null,
    @SerializedName("bao") val bao: String? = null,
    @SerializedName("isExpire") val isExpire: Int? = null,
    @SerializedName("aspirationType") val aspirationType: Int? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("maxAccount") val maxAccount: Int? = null,
    @SerializedName("totalAccount") val totalAccount: Int? = null,
    @SerializedName("chongAccount") val chongAccount: Int? = null,
    @SerializedName("wenAccount") val wenAccount: Int? = null,
    @SerializedName("baoAccount") val baoAccount: Int? = null,
    @SerializedName("evaluationStatus") val evaluationStatus: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("simpleName") val simpleName: String? = null,
    @SerializedName("riskLevel") val riskLevel: String? = null,
    @SerializedName("evaluationId") val evaluationId: String? = null,
    @SerializedName("oneSentenceSummary") val oneSentenceSummary: String? = null,
    @SerializedName("schoolScores") val schoolScores: String? = null,
    @SerializedName("structureRisk") val structureRisk: String? = null,
    @SerializedName("qualityRisk") val qualityRisk: String? = null,
    @SerializedName("concentrationRisk") val concentrationRisk: String? = null,
) {
    // Takes its value from the valid extension on the nullable status, so the extension also
    // decides the result when status is null.
    val valid: Boolean
        get() = status.valid

    // Passes riskLevel along with evaluationStatus, so the text can depend on both values, and
    // either one may be null.
    val statusStr: String
        get() = evaluationStatus.evaluationStatusText(riskLevel)

    // Read through the Int? extension helpers of VolunteerExt.kt, not these properties
    val isEvaluating: Boolean
        get() = evaluationStatus.isEvaluating

    // Like isEvaluating, reads evaluationStatus afresh on every access, so it cannot fall out of
    // step with the current value.
    val isNotEvaluated: Boolean
        get() = evaluationStatus.isNotEvaluated
}
