/*
 * Carries one school record as a plain data class, with no logic beyond Kotlin's generated equals,
 * hashCode, toString and copy.
 */
package com.mj.data.college.model.result

/**
 * Every property is nullable but defaults to an empty string or zero, so omitted arguments start
 * non-null.
 */
data class SchoolScaleItem(
    val id: String? = "",
    val name: String? = "",
    val otherName: String? = "",
    val badgeUrl: String? = "",
    val province: String? = "",
    val city: String? = "",
    val type: String? = "",
    val code: String? = "",
    val levelLabel: String? = "",
    val batchName: String? = "",
    val belong: String? = "",
    val nature: String? = "",
    val sort: Int? = 0,
    val createBy: String? = "",
    val createTime: String? = "",
    val updateBy: String? = "",
    val updateTime: String? = "",
    val num: Int? = 0,
    val count: Int? = 0,
    val count1: Int? = 0,
    val enrollType: Int? = 0,
    val specialCount: Int? = 0
)
