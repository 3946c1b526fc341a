/*
 * Immutable holder for one enrollment record; every field is nullable, and most score and rank
 * values are strings.
 */
package com.mj.data.college.model

data class EnrollmentHisCloud(
    val year: Int?,
    val subject: String?,
    val enrollmentNum: String?,
    val lowerScore: String?,
    val rankNum: String?,
    val maxScore: String?,
    val rankStr: String?,
    val scoreStr: String?,
    val historyScore: Int?
)
