/*
 * Holds year, type and string paging values under matching Gson names, with no map conversion.
 */
package com.mj.data.college.model.req

import com.google.gson.annotations.SerializedName

data class GetExamCompareJobReq(
    @SerializedName("year") val year: String,
    @SerializedName("type") val type: String,
    @SerializedName("pageSize") val pageSize: String,
    @SerializedName("pageNum") val pageNum: String
)
