/*
 * Pairs a school's basic record with its rate data, both nullable.
 */
package com.mj.data.college.model.result

data class GetSchoolDetailResult(
    val schoolInfo: SchoolBasicCloud?,
    val schoolRate: SchoolRateDataCloud?,
)
