/*
 * Paged request whose Gson names match its property names, plus toMap for building string
 * parameters.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetSchoolIndexReq(
    @SerializedName(value = "type")
    val type: String? = null,
    @SerializedName(value = "province")
    val province: String? = null,
    @SerializedName(value = "date")
    val date: String? = null,
    @SerializedName(value = "pageNum")
    val pageNum:  Int = 1,
    @SerializedName(value = "pageSize")
    val pageSize: Int = 10,
) {
    /**
     * Null filters are skipped, but pageNum and pageSize are always added, so a default request
     * yields {pageNum=1, pageSize=10}.
     */
    fun toMap():Map<String,String>{
        return linkedMapOf<String,String>().apply {
            type?.let {
                put("type",it)
            }
            province?.let {
                put("province",it)
            }
            date?.let {
                put("date",it)
            }
            // The ints become decimal strings, so pageNum 3 is sent as "3".
            put("pageNum",pageNum.toString())
            put("pageSize",pageSize.toString())
        }
    }
}
