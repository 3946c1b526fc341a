/*
 * Holds one school result with every field nullable, and implements Provider through rate and
 * rateType. Derived members build a volunteer ID from schoolCode plus either specialNum or a
 * special's ID, total the special counts, join the special lists and map rateType to a RiskLevel.
 */
package com.mj.data.college.model.result

data class MatchSchoolItem(
    val docId: String? = null,
    val schoolId: String? = null,
    val schoolName: String? = null,
    val schoolCode: String? = null,
    val province: String? = null,
    val city: String? = null,
    val schoolType: String? = null,
    val schoolNature: String? = null,
    val schoolLabel: String? = null,
    val schoolRank: String? = null,
    val schoolBatch: String? = null,
    val year: Int? = null,
    val subject: String? = null,
    val batchNo: String? = null,
    val specialNum: String? = null,
    val otherGroups: List<OtherGroupItem>? = null,
    val xkSimple: String? = null,
    override val rate: String? = null,
    override val rateType: String? = null,
    val enrollmentNum: Int? = null,
    val planType: String? = null,
    val enrollmentType: String? = null,
    val masterNum: String? = null,
    val doctorNum: String? = null,
    val baoyanRate: String? = null,
    val purity: String? = null,
    val requireType: String? = null,
    val groupPurity: GroupPurity? = null,
    val localProvince: String? = null,
    val lowerScore: Int? = null,
    val lowerRank: String? = null,
    val score: Int? = null,
    val acceptAdjustment: Int? = null,
    val matchSpecialCount: Int? = null,
    val notMatchSpecialCount: Int? = null,
    val his: List<HistoryItem>? = null,
    val specials: List<SchoolSpecialItem>? = null,
    val notMatchSpecials: List<SchoolSpecialItem>? = null,
    val special: SchoolSpecialItem? = null,
    val isRecommend: Boolean? = null,
    val selectedSpecials: List<SchoolSpecialItem>? = null
) : Provider {

    // Recomputed on every access with no specialId, so outside a major group it falls back to
    // special's volunteerSpecialID.
    val volunteerSchoolID: String get() = getVolunteerSchoolID()

    // Null parts become empty strings, so schoolCode "A1" with specialNum "03" gives "A103".
    fun getVolunteerSchoolID(specialId: String? = null): String {
        val code = schoolCode ?: ""
        // In major-group mode the specialId argument is ignored.
        return if (isMajorGroup) {
            code + (specialNum ?: "")
        } else {
            code + (specialId ?: special?.volunteerSpecialID ?: "")
        }
    }

    // An empty specialNum counts as no group, just as null does.
    val isMajorGroup: Boolean get() = !specialNum.isNullOrEmpty()

    // Zero when the matched count is unknown, regardless of the unmatched count
    fun getTotalSpecialCount(): Int =
        matchSpecialCount?.let { it + (notMatchSpecialCount ?: 0) } ?: 0

    // Only the exact value 1 gives true, and null or any other value gives false.
    fun acceptAdjustment(): Boolean = acceptAdjustment == 1

    // Matched specials come first, then unmatched ones, and a null list adds nothing.
    fun getCombinedSpecials(): List<SchoolSpecialItem> =
        (specials ?: emptyList()) + (notMatchSpecials ?: emptyList())

    // How rateType maps, including null, is left to RiskLevel.fromLabel.
    fun getRiskLevel(): RiskLevel = RiskLevel.fromLabel(rateType)
}
