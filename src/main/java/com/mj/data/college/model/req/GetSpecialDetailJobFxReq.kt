package com.mj.data.college.model.req

/**
 * 根据专业代码查询专业就业分析的参数
 */

data class GetSpecialDetailJobFxReq(
    val majorCode: String
)
