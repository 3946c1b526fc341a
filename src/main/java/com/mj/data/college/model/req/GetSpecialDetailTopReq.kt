/*
 * Request model holding only a specialId, which callers must always supply.
 */
package com.mj.data.college.model.req

data class GetSpecialDetailTopReq(
    val specialId: String
)
