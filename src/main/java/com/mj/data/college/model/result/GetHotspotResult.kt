/*
 * Holds one page of admissions news parsed from JSON, where total is the overall record count and
 * list holds the page's items. Being Parcelable, it can be passed between Android components.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

/**
 * 招生资讯列表结果
 *
 */
@Parcelize
data class GetHotspotResult(
    /** 总记录数 */
    @SerializedName("total")
    val total: Int? = null,

    /** 列表数据 */
    @SerializedName("list")
    val list: List<HotspotItem>? = null
) : Parcelable {

    /**
     * Prints the object as JSON instead of the data-class default.
     */
    override fun toString(): String {
        return GsonUtils.toJson(this)
    }
}
