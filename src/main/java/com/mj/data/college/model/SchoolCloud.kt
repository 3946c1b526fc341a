package com.mj.data.college.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, so the property
 * names stay as written. The "-" default for specialName applies only when the argument is
 * omitted. An explicit null stays null.
 */
@Keep
data class SchoolCloud(
    val schoolId: String?,
    val schoolName: String?,//学校名称
    val badgeUrl: String?,//顶部校徽地址
    val schoolRank: String?,//所属区域/办学层次
    val specialNum: String?,//专业数量
    val province: String?,//所属区域
    val schoolType: String?,//类型
    val schoolCode: String?,//学校代码
    val schoolLabel: String?,//院校标签
    val schoolNature: String?,//院校性质
    val year: Int?,//录取院校录取年份
    val localProvince: String?,
    val subject: String?,//录取院校科类
    val enrollmentNum: String?,//录取人数
    val rate: String?,//录取率
    val xkstr: String?,//录取院校此次录取时选课科目
    val rateName: String?,//录取率类型
    val lowerScore: String?,//最低录取分数
    val lowerRank: String?,//最低录取位次
    val rateRemark: String?,//录取率备注
    val batchNo: String?,//批次
    val remark: String?,//备注信息
    val specialList: List<SpecialCloud>?,//专业列表
    val enrollmentHisList: List<EnrollmentHisCloud>?,//录取详情
    val id: String?,//专业id
    val specialName: String? = "-",//专业名称
    val spId: String?,//专业id
    val spCode: String?,//专业代码
    val limitYear: String?,//学制
    val tuitionFee: String?,//学费
    val levelName: String?,//专业层次
    val specialType: String?,//专业科类
    val enrollmentCode: String?,//招生代码
    val schoolRate: String?,//就业薪资
    val schoolRate1: Int?,//就业满意度
    val jobRates: List<String>?,
    val schoolRateType: String?,
)
