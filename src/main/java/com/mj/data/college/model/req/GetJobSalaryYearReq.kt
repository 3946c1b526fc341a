/*
 * Carries a required id and city as plain strings, with no defaults.
 */
package com.mj.data.college.model.req

data class GetJobSalaryYearReq(
    val id: String,
    val city: String
)
