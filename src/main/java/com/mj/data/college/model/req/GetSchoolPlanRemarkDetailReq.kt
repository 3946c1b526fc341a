package com.mj.data.college.model.req

/**
 * 招生计划备注详情请求，参数：id
 */
data class GetSchoolPlanRemarkDetailReq(
    val id: String
)
