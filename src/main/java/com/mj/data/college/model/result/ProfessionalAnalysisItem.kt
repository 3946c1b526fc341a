/*
 * Holds one professional-analysis result row of school, major and reason text, and implements
 * Provider through a required rate, which has no default, and a rateType.
 */
package com.mj.data.college.model.result

data class ProfessionalAnalysisItem(
    val id: Long? = null,
    val schoolCode: String? = null,
    val schoolName: String? = null,
    val spCode: String? = null,
    /** 专业组编号 */
    val specialNum: String? = null,
    val spName: String? = null,
    val levelTag: String? = null,
    val institutionCharacteristics: String? = null,
    val majorAdvantages: String? = null,
    val attentionReason: String? = null,
    override val rate: String?,
) : Provider {
    /**
     * rateType has no field of its own; it returns levelTag on each read, so the two always match.
     */
    override val rateType: String? get() = levelTag
}
