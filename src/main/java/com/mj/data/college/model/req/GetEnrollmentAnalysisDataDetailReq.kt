/*
 * Carries the four required keys for an enrollment analysis detail request.
 */
package com.mj.data.college.model.req

class GetEnrollmentAnalysisDataDetailReq(
    val schoolId: String,
    val batchName: String,
    val firstSubject: String,
    val province: String
) {
    /**
     * Wraps each value in single quotes so that leading and trailing spaces show in the text.
     */
    override fun toString(): String {
        return "GetEnrollmentAnalysisDataDetailReq(schoolId='$schoolId', batchName='$batchName', firstSubject='$firstSubject', province='$province')"
    }
}
