/*
 * Carries one school's entry in an aspiration result: its identity, rank and location, the rate,
 * lowest score and rank, and nested special and enrollment-history lists.
 */
package com.mj.data.college.model.result

/**
 * Every field is nullable with no default, so each must be passed, even as null; rate, scores and
 * ranks are held as strings.
 */
data class SchoolInAspiration(
    val schoolId: String?,
    val schoolName: String?,//华南理工大学
    val schoolCode: String?,//10561
    val specialList: List<SpecialInAspiration>?,
    val rate: String?, //80%
    val specialNum: String?,
    val schoolRank: String?, //985
    val schoolType: String?,
    val province: String?,//广东
    val schoolNature: String?, //公办
    val badgeUrl: String?,
    val schoolLabel: String?,//硬科技
    val year:Int?,
    val localProvince: String?,//省份
    val enrollmentNum: String?,
    val xkstr: String?, //- 工程咨询100% -信息传播100.0%
    val rateName: String?,
    val lowerScore: String?,//最低录取分数
    val lowerRank: String?,//位次
    val rateRemark: String?,
    val remark: String?,
    val enrollmentHisList: List<EnrollmentHistory>?
)
