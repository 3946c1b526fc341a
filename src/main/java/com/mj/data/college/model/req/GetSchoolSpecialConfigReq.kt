package com.mj.data.college.model.req

/**
 * 参数：type、typeNum、rankScore、schoolId
 */
data class GetSchoolSpecialConfigReq(
    val schoolId: String,
    val type: String,
    val typeNum: String,
    val rankScore: String
)
