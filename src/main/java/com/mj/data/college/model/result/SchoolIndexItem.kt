package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 院校热搜指数条目。The constructor order is relied on by positional callers.
 */
@Parcelize
data class SchoolIndexItem(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("schoolName") val schoolName: String = "",
    @SerializedName("schoolId") val schoolId: String? = null,
    @SerializedName("province") val province: String? = null,
    // 校徽
    @SerializedName("badgeUrl") val badgeUrl: String? = null,
    // 综合热度
    @SerializedName("count") val count: Int? = null,
    @SerializedName("city") val city: String? = null,
    // 本期排名
    @SerializedName("sort") val sort: Int? = null,
    // 上期排名
    @SerializedName("lastSort") val lastSort: Int? = null,
    @SerializedName("schoolLabel") val schoolLabel: String? = null,
    // 办学层次，如 本科
    @SerializedName("batchName1") val batchName1: String? = null,
    // 办学性质，如 公办
    @SerializedName("nature") val nature: String? = null,
    // 院校类型，如 综合类
    @SerializedName("type") val type: String? = null,
    // 关注指数
    @SerializedName("attentionIndex") val attentionIndex: Int? = null,
    // 搜索指数
    @SerializedName("searchIndex") val searchIndex: Int? = null,
    // 填报指数
    @SerializedName("fillIndex") val fillIndex: Int? = null,
    // 排名变化，正数上升，负数下降
    @SerializedName("trend") val trend: Int? = null,
    @SerializedName("score") val score: Int? = null,
    @SerializedName("remark") val remark: String? = null,
) : Parcelable
