/*
 * Request wrapper holding one optional score string, which is null by default.
 */
package com.mj.data.college.model.req

data class GetSameDetailReq(
    val scoreStr:String? = null
)
