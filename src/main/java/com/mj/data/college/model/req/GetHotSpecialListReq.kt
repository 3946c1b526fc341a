package com.mj.data.college.model.req

/**
 * 热门志愿-查询列表请求对象
 * 
 * 查询参数：
 * - batchNo: 批次编号
 */
data class GetHotSpecialListReq(
    /**
     * 批次编号
     */
    val batchNo: String = ""
)
