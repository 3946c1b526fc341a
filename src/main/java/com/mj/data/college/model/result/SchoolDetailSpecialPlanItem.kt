package com.mj.data.college.model.result

/**
 * 学校
 * 每个专业对于的分数、位次
 */
data class SchoolDetailSpecialPlanItem(
    val lowerScore: String?,
    val spName: String?,
    val spCode: String?,
    val tuitionFee: String?,
    val enrollmentNum: Int?,
    val rankNum: String?,
    val spLowerScore: String?,
    val spLowerRank: String?,
    val proscore: String?,
    val limitYear: String?,
    val xkInfo: String?,
    val xkSimple: String?,
    val remark: String?,
    val lineSub: String?
)
