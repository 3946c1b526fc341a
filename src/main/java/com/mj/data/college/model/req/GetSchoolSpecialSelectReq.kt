package com.mj.data.college.model.req

/**
 * 参数：schoolId
 */
data class GetSchoolSpecialSelectReq(
    val schoolId: String
)
