/*
 * Carries one mock exam paper list entry whose values are all nullable, so partial responses still
 * map; unannotated properties use their own names as keys under Gson's default naming.
 */
package com.mj.data.college.model.result

/**
 * Flags such as isDownload and isUpdateCount are typed Int? rather than Boolean, so callers
 * compare numeric values and must handle null.
 */
data class MockExamPaperItem(
    val id: String? = null,
    val name: String? = null,
    val province: String? = null,
    val year: Int? = null,
    val viewNum: Int? = null,
    val followNum: Int? = null,
    val type: String? = null,
    val subjects: String? = null,
    val allSubjects: String? = null,
    val missSubjects: String? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val freeLevel: Int? = null,
    val url: String? = null,
    val uploadNum: Int? = null,
    val remark: String? = null,
    val parentId: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val sort: Int? = null,
    val allCount: Int? = null,
    val isUpdateCount: Int? = null,
    val isDownload: Int? = null,
    // 更新标志
    val updateFlag: String? = null
)
