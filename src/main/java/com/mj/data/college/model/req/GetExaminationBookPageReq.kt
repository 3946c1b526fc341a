/*
 * Holds subject, bdType and paging; pageSize defaults to 20, pageNum is required.
 */
package com.mj.data.college.model.req

data class GetExaminationBookPageReq(
    val subject: String,
    val bdType: String,
    val pageSize: Int = 20,
    val pageNum: Int
)
