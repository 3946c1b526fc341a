/*
 * Carries the single id naming which aspiration to delete.
 */
package com.mj.data.college.model.req

data class DeleteAspirationReq(
    val id: String = ""
)
