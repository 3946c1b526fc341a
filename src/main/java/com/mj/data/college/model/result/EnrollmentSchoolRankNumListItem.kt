/*
 * Pairs a year with num, which is held as a String here rather than an Int.
 */
package com.mj.data.college.model.result

class EnrollmentSchoolRankNumListItem(
    val year: Int? = null,
    val num: String? = null
)
