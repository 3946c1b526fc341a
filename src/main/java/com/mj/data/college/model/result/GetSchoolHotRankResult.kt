package com.mj.data.college.model.result

// 热门高校 & 热门专业榜
data class GetSchoolHotRankResult(
    // 热门高校
    val hotSchool: List<HotSchoolItem>?,
    // 热门专业
    val hotSpecial: List<HotSpecialItem>?,
)
