/*
 * Holds one entry with the same twelve nullable text fields as SameDetailSchoolItem.
 */
package com.mj.data.college.model.result

/**
 * A separate type, so it never equals a SameDetailSchoolItem even when all values match.
 */
data class SameDetailSpecialItem(
    val id: String? = null,
    val name: String? = null,
    val badgeUrl: String? = null,
    val province: String? = null,
    val city: String? = null,
    val type: String? = null,
    val code: String? = null,
    val levelLabel: String? = null,
    val batchName: String? = null,
    val nature: String? = null,
    val rankNum: String? = null,
    val rate: String? = null
)
