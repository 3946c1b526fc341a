package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 岗位分页查询结果（岗位表）
 */
data class GetEnterpriseJobPageResult(
    /** 总数 */
    @SerializedName("total")
    val total: Int? = null,
    /** 岗位列表 */
    @SerializedName("list")
    val list: List<EnterpriseJobPageItem>? = null
)
