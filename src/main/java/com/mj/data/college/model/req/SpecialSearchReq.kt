/*
 * Special search filter by name and batchId; both are empty strings when omitted.
 */
package com.mj.data.college.model.req

data class SpecialSearchReq(
    val name: String = "",
    val batchId : String = ""
)
