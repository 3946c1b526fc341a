package com.mj.data.college.model.req

/**
 * 真题书套卷详情请求，参数：id
 */
data class GetExaminationBookSuitDetailReq(
    val id: String
)
