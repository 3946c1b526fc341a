package com.mj.data.college.model.result

/**
 * 月考卡片项
 */
data class MockExamMonthlyItem(
    val id: String? = null,
    val name: String? = null,
    val province: String? = null,
    val year: Int? = null,
    val viewNum: Int? = 0,
    val followNum: Int? = 0,
    val type: String? = null,
    val subjects: String? = null,   //考试科目
    val allSubjects: String? = null,
    val missSubjects: String? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val freeLevel: Int? = 0,
    val url: String? = null,
    val uploadNum: Int? = 0,
    val remark: String? = null,
    val parentId: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val sort: Int? = 0,
    val allCount: Int? = 0,
    val isUpdateCount: Int? = 0,
    val isDownload: Int? = 0,
    val updateFlag: String? = null
)
