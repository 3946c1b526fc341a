/*
 * Holds a total count and a list of index entries, read from the JSON keys "total" and "list", and
 * can be passed as a Parcelable.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

// 热搜指数
@Parcelize
data class GetSchoolIndexResult(
    // 指数总数
    @SerializedName("total")
    val total: Int? = null,
    // 列表
    @SerializedName("list")
    val list: List<SchoolIndexItem>? = null,
) : Parcelable {

    /**
     * Renders the object as JSON through GsonUtils, replacing the data class's default field
     * listing.
     */
    override fun toString(): String = GsonUtils.toJson(this)

}
