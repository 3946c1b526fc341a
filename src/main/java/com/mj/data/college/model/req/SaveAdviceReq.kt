/*
 * Holds submitted advice: remark, type, phone and image URL, all required.
 */
package com.mj.data.college.model.req

class SaveAdviceReq(
    val remark: String,
    val type: String,
    val phone: String,
    val imgUrl: String
)
