package com.mj.data.college.model.result

/**
 * @description: 套题详情信息
 */
data class GetExaminationBookSuitDetailResult(
    val allSubjects: String? = null,
    val bdType: String? = null,
    val chapterCount: Int? = null,
    val createTime: String? = null,
    val followNum: Int? = null,
    val freeLevel: Int? = null,
    val id: String? = null,
    val imgUrl: String? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val missSubjects: String? = null,
    val name: String? = null,
    val pageCount: Int? = null,
    val province: String? = null,
    val relatedPaperSuites: List<ExaminationBookItem>? = null,
    val remark: String? = null,
    val subjects: String? = null,
    val totalList: List<Total>? = null,
    val type: String? = null,
    val updateTime: String? = null,
    val uploadNum: Int? = null,
    val url: String? = null,
    val viewNum: Int? = null,
    val year: Int? = null
)
