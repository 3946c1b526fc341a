/*
 * Holds one optional token that is null unless given, and has no conversion helper.
 */
package com.mj.data.college.model.req

data class GetPhoneByToken2Req(
    val token:String?=null
)
