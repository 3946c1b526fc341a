/*
 * Plain holder for a school's admission-rate detail: the member's score, province and subject,
 * rate and rank values, and a nested list of SchoolRateItem4DetailNew; every field defaults to
 * null.
 */
package com.mj.data.college.model.result

data class SchoolRate4DetailNew(
    val isShow: Boolean? = null,
    val rankRemark: String? = null,
    val sameRemark: String? = null,
    val batchNo: String? = null,
    val rate: Double? = null,
    val memberScore: Int? = null,
    val memberProvince: String? = null,
    val memberSubject: String? = null,
    val schoolRateList: List<SchoolRateItem4DetailNew>? = null,
    val rateName: String? = null,
    val year: String? = null,
    val schoolRank: Int? = null,
    val schoolScore: Int? = null
)
