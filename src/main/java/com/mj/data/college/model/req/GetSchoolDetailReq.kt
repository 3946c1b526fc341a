/*
 * Request naming a school and a batch; both are required non-null strings.
 */
package com.mj.data.college.model.req

data class GetSchoolDetailReq(
    val schoolId: String,
    val batchName: String
)
