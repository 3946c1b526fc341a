/*
 * Holds one page number and page size, with Gson names matching the field names.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetInformationList1Req(
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 10
) {
    /**
     * Each Int becomes its decimal string, so the defaults give "1" and "10".
     */
    fun toMap(): Map<String, String> {
        return mutableMapOf(
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString()
        )
    }
}
