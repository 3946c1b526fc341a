/*
 * Holds one record as nullable fields that all default to null, so an instance can be built from
 * any subset of values.
 */
package com.mj.data.college.model.result

/**
 * As a data class, equality and hashing compare all 25 properties, including timestamps and
 * counters such as viewNum and followNum.
 */
data class ExaminationBookItem(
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
    val freeLevel: Int? = null,
    val uploadNum: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val sort: Int? = null,
    val bdType: String? = null,
    val isDownload: Int? = null,
    val chapterCount: Int? = null,
    val pageCount: Int? = null,
    val imgUrl: String? = null,
    val label: String? = null,
    val levelLabel: String? = null,
    val url: String? = null,
    val remark: String? = null,
    val parentId: String? = null
)
