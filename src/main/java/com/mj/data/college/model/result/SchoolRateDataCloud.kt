/*
 * Holds one school rate result as a read-only record. Every property is nullable and has no
 * default, so each argument must be passed, using null where a value is unknown.
 */
package com.mj.data.college.model.result

/**
 * As a data class, it gets equals, hashCode, copy and toString built from all constructor
 * properties, including the three nested lists.
 */
data class SchoolRateDataCloud(
    val memberScore: String?,
    val memberProvince: String?,
    val memberSubject: String?,
    val rankNum: String?,
    val lqYear: Int?,
    val year: Int?,
    val type: String?,
    val count: Int?,
    val enrollmentNum: Int?,
    val specialList: List<SpecialListItem>?,
    val remark: String?,
    val isCheck: Boolean?,
    val isShow: Boolean?,
    val hisList: List<HisListItem>?,
    val rateRemark: String?,
    val rankRemark: String?,
    val sameRemark: String?,
    val rate: Int?,
    val rateName: String?,
    val schoolRank: Int?,
    val schoolScore: Int?,
    val schoolRateList: List<SchoolRateItem>?,
)
