/*
 * Single-field request model carrying an enrollmentId, with no default value.
 */
package com.mj.data.college.model.req

data class GetSpecialDetailReq(
    val enrollmentId: String
)
