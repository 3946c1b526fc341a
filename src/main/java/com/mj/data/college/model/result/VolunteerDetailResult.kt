/*
 * Holds one volunteer plan's details and derives values from them. statusStr combines
 * evaluationStatus with riskLevel, and valid is read from status. schoolScoresWithSelectedSpecials
 * builds a new list on each read, so repeated access repeats the copying.
 */
package com.mj.data.college.model.result

/**
 * Every field except oneCount is nullable and defaults to null, so a partially filled payload
 * still constructs.
 */
data class VolunteerDetailResult(
    val id: String? = null,
    val memberId: String? = null,
    val name: String? = null,
    val code: Int? = null,
    val score: Int? = null,
    val localProvince: String? = null,
    val batchNo: String? = null,
    val rankNum: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val aspirationType: Int? = null,
    val year: Int? = null,
    val maxAccount: Int? = null,
    val totalAccount: Int? = null,
    val chongAccount: Int? = null,
    val wenAccount: Int? = null,
    val baoAccount: Int? = null,
    val evaluationStatus: Int? = null,
    val status: Int? = null,
    val simpleName: String? = null,
    val selectedSubject: String? = null,
    val riskLevel: String? = null,
    val evaluationId: String? = null,
    val oneSentenceSummary: String? = null,
    val schoolScores: List<MatchSchoolItem>? = null,
    val oneCount: Int = Int.MAX_VALUE
) {
    val statusStr: String
        get() = evaluationStatus.evaluationStatusText(riskLevel)

    /**
     * 院校列表副本：清空历年分数列表 his，并将 special 转换为 specials。
     */
    val schoolScoresWithSelectedSpecials: List<MatchSchoolItem>?
        get() = schoolScores?.map { school ->
            school.copy(
                his = emptyList(),
                specials = if (school.isMajorGroup) {
                    // 专业组模式：沿用已有 specials
                    school.specials
                } else {
                    // A non-group school without special gets null specials rather than an empty
                    // list.
                    school.special?.let { listOf(it) }
                }
            )
        }

    /**
     * A null status is still passed to the valid extension.
     */
    val valid: Boolean
        get() = status.valid
}
