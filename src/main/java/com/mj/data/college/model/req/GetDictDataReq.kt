/*
 * Names the dictionary type whose entries the request asks for.
 */
package com.mj.data.college.model.req

data class GetDictDataReq(
    val dictType: String = ""
)
