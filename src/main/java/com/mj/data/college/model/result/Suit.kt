/*
 * Plain value holder for a record's text, count and timestamp fields, all nullable and defaulting
 * to null, so callers may supply any subset.
 */
package com.mj.data.college.model.result

/**
 * bdType is typed Any?, so readers must check its runtime type before use.
 */
data class Suit(
    val allSubjects: String? = null,
    val bdType: Any? = null,
    val createTime: String? = null,
    val followNum: Int? = null,
    val freeLevel: Int? = null,
    val id: String? = null,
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
    val updateTime: String? = null,
    val uploadNum: Int? = null,
    val url: String? = null,
    val viewNum: Int? = null,
    val year: Int? = null,
    val imgUrl: String? = null,
    val bdType1: String? = null,
)
