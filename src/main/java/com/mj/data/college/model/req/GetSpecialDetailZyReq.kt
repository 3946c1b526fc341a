/*
 * Request model with one required specialId and no other fields.
 */
package com.mj.data.college.model.req

data class GetSpecialDetailZyReq(
    val specialId: String
)
