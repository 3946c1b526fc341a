/*
 * Flat header record for one school, in which every field is a nullable value defaulting to null.
 */
package com.mj.data.college.model.result

/**
 * check is a nullable Boolean, so false and absent differ.
 */
data class GetSchoolHeadResult(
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
    val backgroundImage: String? = null,
    val check: Boolean? = null,
)
