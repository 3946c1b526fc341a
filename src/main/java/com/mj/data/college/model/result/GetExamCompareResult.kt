/*
 * Carries one comparison-statistics record that Gson maps from JSON by the field names. Every
 * property is nullable and defaults to null, so a field missing from the response leaves its
 * property null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class GetExamCompareResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("statsName") val statsName: String? = null,
    @SerializedName("statsType") val statsType: Int? = null,
    @SerializedName("applyTotal") val applyTotal: Long? = null,
    @SerializedName("recruitTotal") val recruitTotal: Int? = null,
    @SerializedName("positionCount") val positionCount: Int? = null,
    @SerializedName("recruitRatio") val recruitRatio: Int? = null,
    @SerializedName("recruitRatioStr") val recruitRatioStr: String? = null,
    @SerializedName("applyRatio") val applyRatio: Double? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("parentId") val parentId: String? = null,
    @SerializedName("hasChild") val hasChild: Int? = null,
    @SerializedName("createTime") val createTime: String? = null,
)
