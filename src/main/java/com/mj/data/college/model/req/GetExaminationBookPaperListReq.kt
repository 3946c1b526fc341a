package com.mj.data.college.model.req

/**
 * 真题书试卷列表请求，参数：id
 */
data class GetExaminationBookPaperListReq(
    val id: String
)
