package com.mj.data.college.model.result

/**
 *@描述： 学校分数线，招生记录实体类
 */

data class EnrollmentHistory(
    val year: Int?,
    val subject: String?,
    val enrollmentNum: String?,
    val lowerScore: String?,
    val rankNum: String?,
    val maxScore: String?,
    val rankStr: String?,
    val scoreStr: String?,
    val historyScore: Int?
)
