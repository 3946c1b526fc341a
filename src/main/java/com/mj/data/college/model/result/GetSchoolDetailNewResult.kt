/*
 * Holds the parts of a school detail reply; each field is nullable with a null default, so any
 * subset may be set.
 */
package com.mj.data.college.model.result

/**
 * Two maps group item lists by string key, and configDetail and configDetailAll share one type.
 */
data class GetSchoolDetailNewResult(
    val dateTime: String? = null,
    val content: Content4DetailNew? = null,
    val schoolDetail: SchoolDetail4DetailNew? = null,
    val planRemark: List<PlanRemark4DetailNew>? = null,
    val schoolRankList: List<SchoolRank4DetailNew>? = null,
    val schoolRankHistory: Map<String, List<SchoolRankHistoryItem4DetailNew>>? = null,
    val schoolRate: SchoolRate4DetailNew? = null,
    val schoolMydList: SchoolMydList4DetailNew? = null,
    val schoolSetting: Map<String, List<SchoolSettingItem4DetailNew>>? = null,
    val configDetail: ConfigDetail4DetailNew? = null,
    val configDetailAll: ConfigDetail4DetailNew? = null,
)
