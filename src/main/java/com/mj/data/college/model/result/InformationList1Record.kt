package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 资讯条目
 */
@Parcelize
data class InformationList1Record(
    @SerializedName("id")
    val id: String? = null,
    /** 标题 */
    @SerializedName("title")
    val title: String? = null,
    /** 封面图 */
    @SerializedName("img")
    val img: String? = null,
    /** 来源 */
    @SerializedName("comeFrom")
    val comeFrom: String? = null,
    /** 阅读数 */
    @SerializedName("num")
    val num: Int? = null,
    @SerializedName("createTime")
    val createTime: String? = null
) : Parcelable
