/*
 * Holds one row of a specialty result list and turns its comma-separated type codes into display
 * labels.
 */
package com.mj.data.college.model.result

data class SpecialListItem(
    val spName: String?,
    val remark: String?,
    val score: Int?,
    val rankNum: String?,
    val year: Int?,
    val spRank: String?,
    val spLevel: String?,
    val rate1: Int?,
    val rate: String?,
    val rateName: String?,
    val isShow: Boolean?,
    val enrollmentNum: Int?,
    val enrollmentValue: Int?,
    val type: String?
) {
    /**
     * A null or empty type gives an empty list; "1, 3,9" is trimmed per code, keeps 1 and 3, and
     * drops 9, giving two labels in input order.
     */
    fun getTypeDescriptions(): List<String> {
        return type?.takeIf { it.isNotEmpty() }?.split(",")?.mapNotNull {
            when (it.trim()) {
                "1" -> "录取概率大"
                "2" -> "招生人数高"
                "3" -> "综合实力强"
                else -> null
            }
        } ?: emptyList()
    }
}
