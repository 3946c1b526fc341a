package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 查询页面可配置的数据
 */
@Parcelize
data class GetIndexFilterOptionsResult(
    @SerializedName("schoolStartTime")
    val schoolStartTime: String? = null,

    @SerializedName("areaYears")
    val areaYears: List<Int>? = null,

    @SerializedName("specialStartTime")
    val specialStartTime: String? = null
) : Parcelable
