/*
 * Aspiration save request whose fields default to empty strings, never null.
 */
package com.mj.data.college.model.req

data class SaveAspirationReq(
    val batchNo : String = "",
    val specialId: String = "",
    val id: String = "",
    val name: String = ""
)
