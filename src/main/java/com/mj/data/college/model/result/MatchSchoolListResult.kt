package com.mj.data.college.model.result

import com.mj.data.college.model.SchoolCloud

/**
 * 高考报考--智能推荐
 */
data class MatchSchoolListResult(
    val `size`:Int = 0,
    val list:List<SchoolCloud>? = emptyList(),
    val dateTime:String,
    val isVip:String,
)
