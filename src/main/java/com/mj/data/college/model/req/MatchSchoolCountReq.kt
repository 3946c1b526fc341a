package com.mj.data.college.model.req

/**
 * Every filter defaults to an empty string, so callers set only the fields they need. isJob alone
 * is a nullable Int and stays null when not given.
 */
data class MatchSchoolCountReq(
    val province: String = "",           //省
    val city: String = "",               //城市
    val type: String = "",               //类型
    val levelLabel: String = "",         //层次标签
    val nature: String = "",             //公办私办
    val specialIds: String = "",         //专业
    val batch: String = "",              //批次
    val findType: String = "",           //冲稳保
    val schoolId: String = "",           //学校ID
    val aspirationId: String = "",       //志愿ID
    val strSpecial: String = "",         //专业
    val startScore: String = "",         //最低分
    val endScore: String = "",           //最高分
    val schoolBatch: String = "",        //学校批次
    val isJob: Int? = null,              //是否考虑就业
    val jobs: String = "",               //就业
    val gjp_filter: Int? = null,         //特殊类型院校(0)或就业院校(1)
)
