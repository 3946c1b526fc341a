package com.mj.data.college.model.req

/**
 * 热门志愿-下拉筛选-查询列表请求对象
 * 
 * 查询参数：
 * - batchId: 批次ID
 */
data class GetHotSpecialFilterListReq(
    /**
     * 批次ID
     */
    val batchId: String = ""
)
