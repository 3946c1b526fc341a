/*
 * Holds one record of twenty optional values; every property is nullable and defaults to null, so
 * an instance can be built from any subset of them.
 */
package com.mj.data.college.model.result

/**
 * As a data class, equals, hashCode and copy use all twenty properties, so two records holding the
 * same values are equal.
 */
data class Item0(
    val allCount: Int? = null,
    val allSubjects: String? = null,
    val createTime: String? = null,
    val flag: Int? = null,
    val followNum: Int? = null,
    val freeLevel: Int? = null,
    val id: String? = null,
    val isUpdateCount: Int? = null,
    val missSubjects: String? = null,
    val name: String? = null,
    val province: String? = null,
    val sort: Int? = null,
    val subjects: String? = null,
    val type: String? = null,
    val updateFlag: String? = null,
    val updateTime: String? = null,
    val uploadNum: Int? = null,
    val url: String? = null,
    val viewNum: Int? = null,
    val year: Int? = null
)
