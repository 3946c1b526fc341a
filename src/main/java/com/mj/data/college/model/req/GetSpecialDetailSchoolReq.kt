/*
 * Paged request keyed by a required specialId, with every other field defaulted.
 */
package com.mj.data.college.model.req

data class GetSpecialDetailSchoolReq(
    val specialId: String,
    val batchNo: String = "",
    val pageSize: String = "10",
    val pageNo: String = "1",
    val province: String = "",
    val type: String = "",
    val levelLabel: String = "",
    val nature: String = "",
    val sortType: String = "0"
)
