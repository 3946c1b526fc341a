package com.mj.data.college.model.result

/**
 * Every field defaults to null, so any subset can be set by name. Counts, lowest scores and ranks
 * are kept as strings; only score is an Int.
 */
data class SpecialDetailItem(
    val id: String? = null,
    val spId: String? = null,//专业ID
    val spCode: String? = null,//专业代码
    val spName: String? = null,//专业名称
    val specialType: String? = null,//专业性质
    val specialNum: String? = null,//招生人数
    val year: String? = null,
    val xkSimple: String? = null,//学科方向
    val xkSimpleNew: String? = null,//学科类别
    val enrollmentNum: String? = null,//录取人数
    val score: Int? = null,//专业得分
    val rate: String? = null,//专业匹配
    val reteType: String? = null,
    val riskGrade: String? = null,
    val lowerScore: String? = null,//专业最低分数
    val lowerRank: String? = null,//专业最低位次
    val limitYear: String? = null,//学制
    val careers: String? = null,//年均薪资
    val tuitionFee: String? = null,//费用/年
    val remark: String? = null,//备注
    val purity: String? = null,
    val enrollmentType: String? = null,//计划类型 普通..
    val spLevel: String? = null,
    val his: List<HistoryItem>? = null
)
