/*
 * Holds one school ranking row. Every field is a nullable String, including numeric ones such as
 * rankNum, rate, year and the counts, so callers must null-check and parse them.
 */
package com.mj.data.college.model.result

data class GetSchoolRank2Item(
    val id: String?,
    val name: String?,
    val province: String?,
    val city: String?,
    val type: String?,
    val nature: String?,
    val levelLabel: String?,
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
    val sort: String?
)
