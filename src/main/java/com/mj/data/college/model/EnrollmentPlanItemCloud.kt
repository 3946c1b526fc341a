/*
 * Immutable holder for one enrollment plan entry; all eleven fields are nullable, and their names
 * match the mock JSON keys.
 */
package com.mj.data.college.model

data class EnrollmentPlanItemCloud(
    val id: String?,
    val name: String?,
    val badgeUrl: String?,
    val province: String?,
    val batchName: String?,
    val nature: String?,
    val type: String?,
    val levelLabel: String?,
    val enrollmentNum: Int?,
    val specialNum: Int?,
    val year: Int?
)
