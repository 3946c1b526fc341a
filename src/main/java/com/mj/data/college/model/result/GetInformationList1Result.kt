/*
 * Models one page of an information list, mapping each property to a JSON key through Gson's
 * SerializedName. Every field is nullable and defaults to null, so readers must null-check even
 * paging numbers such as total, current and pages. Parcelize generates the Parcelable code, so an
 * instance can be put in a Bundle or Intent as is.
 */
package com.mj.data.college.model.result

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils
import kotlinx.parcelize.Parcelize

/**
资讯列表
 */
@Parcelize
data class GetInformationList1Result(
    /**
     * 列表数据
     */
    @SerializedName("records")
    val records: List<InformationList1Record>? = null,
    /**
     * 总内容数目
     */
    @SerializedName("total")
    val total: Int? = null,
    /**
     * 每页数目
     */
    @SerializedName("size")
    val size: Int? = null,
    /**
     * 当前页码
     */
    @SerializedName("current")
    val current: Int? = null,
    /**
     * 排序/分组
     */
    @SerializedName("orders")
    val orders: List<InformationList1Order>? = null,
    /**
     * 优化COUNT SQL
     */
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean? = null,
    /**
     * 是否查询总数
     */
    @SerializedName("searchCount")
    val searchCount: Boolean? = null,
    /**
     * 总数count的SQL的id
     */
    @SerializedName("countId")
    val countId: String? = null,
    /**
     * 页面最大展示的条数
     */
    @SerializedName("maxLimit")
    val maxLimit: String? = null,
    /**
     * 分页总数
     */
    @SerializedName("pages")
    val pages: Int? = null
) : Parcelable {
    /**
     * Replaces the data class's generated toString with whatever GsonUtils.toJson returns for this
     * object, so logging shows that output instead.
     */
    override fun toString(): String = GsonUtils.toJson(this)
}
