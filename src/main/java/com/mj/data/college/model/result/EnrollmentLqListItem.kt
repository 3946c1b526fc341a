/*
 * Pairs a year with a count; either may be null when absent.
 */
package com.mj.data.college.model.result

class EnrollmentLqListItem(
    val year: Int? = null,
    val num: Int? = null
)
