/*
 * Immutable record of nullable fields plus a nested list of EnrollmentHisCloud entries; as a data
 * class it compares, hashes and copies by every constructor property.
 */
package com.mj.data.college.model

/**
 * No parameter has a default, so each argument must be passed, even as null; only year and rate1
 * are Int.
 */
data class SpecialCloud(
    val id: String?,
    val specialName: String?,
    val specialCode: String?,
    val xkSimple: String?,
    val spId: String?,
    val spCode: String?,
    val enrollmentNum: String?,
    val enrollmentCode: String?,
    val lowerScore: String?,
    val rankNum: String?,
    val subject: String?,
    val limitYear: String?,
    val batchNo: String?,
    val tuitionFee: String?,
    val year: Int?,
    val remark: String?,
    val rate: String?,
    val rate1: Int?,
    val xkstr: String?,
    val type: String?,
    val rateName: String?,
    val rateRemark: String?,
    val enrollmentHisList: List<EnrollmentHisCloud>?
)
