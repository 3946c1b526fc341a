/*
 * Holds one statistics record parsed by Gson from the JSON keys named in each @SerializedName.
 * Every property is nullable and defaults to null, so keys missing from the payload leave that
 * property null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * applyTotal is the only Long count. recruitRatio is an Int kept separately from its string form
 * recruitRatioStr, and neither value is computed from the other here.
 */
data class ExamCompareDetailItem(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("statsName")
        val statsName: String? = null,

        @SerializedName("statsType")
        val statsType: Int? = null,

        @SerializedName("applyTotal")
        val applyTotal: Long? = null,

        @SerializedName("recruitTotal")
        val recruitTotal: Int? = null,

        @SerializedName("positionCount")
        val positionCount: Int? = null,

        @SerializedName("recruitRatio")
        val recruitRatio: Int? = null,

        @SerializedName("recruitRatioStr")
        val recruitRatioStr: String? = null,

        @SerializedName("applyRatio")
        val applyRatio: Double? = null,

        @SerializedName("year")
        val year: Int? = null,

        @SerializedName("parentId")
        val parentId: String? = null,

        @SerializedName("hasChild")
        val hasChild: Int? = null,

        @SerializedName("createTime")
        val createTime: String? = null
)
