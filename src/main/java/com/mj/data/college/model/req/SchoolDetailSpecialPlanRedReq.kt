package com.mj.data.college.model.req

/**
 * All six fields are required strings, so callers must supply every one.
 */
data class SchoolDetailSpecialPlanRedReq(
    val schoolId: String,
    val batchName: String,
    val province: String,
    val year: String,
    val firstSubject: String,
    val specialId: String
)
