/*
 * Holds one expert material record carrying a range string, with every field nullable and
 * defaulting to null.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class GetExpertDataIntervalResult(
    val id: String? = null,
    val name: String? = null,
    val province: String? = null,
    @SerializedName("rangeStr")
    val rangeStr: String? = null,
    val year: Int? = null,
    val type: Int? = null,
    val downNum: Int? = null,
    val label: String? = null,
    val freeLevel: Int? = null,
    val url: String? = null,
    val remark: String? = null,
    val updateTime: String? = null,
    val createTime: String? = null
)
