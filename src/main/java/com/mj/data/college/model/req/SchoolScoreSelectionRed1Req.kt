package com.mj.data.college.model.req

/**
 * A single required schoolId is the request's only field.
 */
data class SchoolScoreSelectionRed1Req(
    val schoolId: String,
)
