/*
 * Asks for dictionary entries, with dictType set to "opinion_type" unless another is given.
 */
package com.mj.data.college.model.req

data class GetAdviceTypeReq(
    val dictType: String = "opinion_type"
)
