/*
 * Holds one school entry as an immutable data class; every field is a nullable String, including
 * the rank, rate and count values, so callers must parse and null-check them.
 */
package com.mj.data.college.model.result

data class HotSchoolItem(
    val id: String?,
    val name: String?,
    val province: String?,
    val city: String?,
    val nature: String?,
    val type: String?, // 学校类型
    val levelLabel: String?, // 学校层次
    val badgeUrl: String?,
    val rankNum: String?,
    val rate: String?,
    val code: String?,
    val batchName: String?,
    val xkInfo: String?,
    val year: String?,
    val rateName: String?,
    val rateRemark: String?,
    val enrolmentNum: String?,
    val specialNum: String?,
    val sort: String?,
)
