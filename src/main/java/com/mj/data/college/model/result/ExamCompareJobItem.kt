/*
 * Holds a Gson-parsed statistics record whose properties are all nullable with null defaults, so
 * absent JSON keys give null rather than a parse failure. parentId and hasChild are stored exactly
 * as received, with no checks.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Declares the same thirteen JSON keys, names and types as ExamCompareDetailItem, so one payload
 * shape parses into either class. They are still distinct types and need explicit copying to
 * convert.
 */
data class ExamCompareJobItem(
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
        val positionCount: Int? = null, // 岗位数量

        @SerializedName("recruitRatio")
        val recruitRatio: Int? = null, // 招录比

        @SerializedName("recruitRatioStr")
        val recruitRatioStr: String? = null, // 招录比Str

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
