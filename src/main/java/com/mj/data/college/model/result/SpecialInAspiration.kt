/*
 * Result model for one special within an aspiration, holding codes, rates, fees and a nullable
 * list of EnrollmentHistory entries; no field has a default, so all twenty-two are required
 * constructor arguments.
 */
package com.mj.data.college.model.result

/**
 * enrollmentNum is a String here but an Int in SpecialHistory, so comparing the two needs a
 * conversion; the generated equals compares enrollmentHisList element by element.
 */
data class SpecialInAspiration(
    val id: String?,
    val specialName: String?,
    val specialCode: String?,
    val rate: String?,
    val rankNum: Int?,
    val xkSimple: String?,
    val spId: String?,
    val spCode: String?,
    val enrollmentNum: String?,
    val enrollmentCode: String?,
    val lowerScore: Int?,
    val limitYear: String?,
    val batchNo: String?,
    val tuitionFee: String?,
    val year: Int?,
    val remark: String?,
    val rate1: String?,
    val xkstr: String?,
    val type: String?,
    val rateName: String?,
    val rateRemark: String?,
    val enrollmentHisList: List<EnrollmentHistory>?
)
