/*
 * Single-field request model carrying a specialId, which has no default.
 */
package com.mj.data.college.model.req

data class GetSpecialDetailJobReq(
    val specialId: String
)
