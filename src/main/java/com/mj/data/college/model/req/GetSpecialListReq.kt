/*
 * Request model with batchNo and name, both defaulting to empty strings.
 */
package com.mj.data.college.model.req

data class GetSpecialListReq(
    val batchNo: String = "",
    val name: String = ""
)
