package com.mj.data.college.model.req

/**
 * Every field defaults to an empty string, except isJob and keySchoolMaterTypes, which default to null, so callers set
 * only the filters they need.
 */
data class MatchSchoolListReq(
    val province: String = "",
    val city: String = "",
    val type: String = "",
    val levelLabel: String = "",
    val nature :String ="",
    val specialIds: String = "",
    val batch: String = "",
    val schoolId: String = "",
    val pageSize: String = "",
    val pageNo: String = "",
    val startScore :String ="",   //最低分数
    val endScore :String ="",
    val aspirationId :String="",
    val sortName:String="",
    val sortOrder:String="",
    val strSpecial:String ="",
    val findType:String ="" ,
    val schoolBatch: String = "",
    val isJob: Int? = null,
    val jobs: String = "",
    val keySchoolMaterTypes: Int? = null,
)
