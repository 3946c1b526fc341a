/*
 * Holds one related paper suite as an immutable value whose fields are all optional, so that
 * records with missing fields can still be built.
 */
package com.mj.data.college.model.result

/**
 * Every property defaults to null, so callers may pass only the fields they know by name; as a
 * data class, equals and copy use every property.
 */
data class RelatedPaperSuite(
    val allCount: Int? = null,
    val allSubjects: String? = null,
    val createTime: String? = null,
    val followNum: Int? = null,
    val freeLevel: Int? = null,
    val id: String? = null,
    val isDownload: Int? = null,
    val isUpdateCount: Int? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val missSubjects: String? = null,
    val name: String? = null,
    val parentId: String? = null,
    val province: String? = null,
    val remark: String? = null,
    val sort: Int? = null,
    val subjects: String? = null,
    val type: String? = null,
    val updateFlag: String? = null,
    val updateTime: String? = null,
    val uploadNum: Int? = null,
    val url: String? = null,
    val viewNum: Int? = null,
    val year: Int? = null,
    val imgUrl: String? = null,
    val bdType: String? = null,
)
