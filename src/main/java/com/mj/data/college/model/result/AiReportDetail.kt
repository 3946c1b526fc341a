package com.mj.data.college.model.result

/**
 * AI 报告状态/详情
 */
data class AiReportDetail(
    val id: String? = null,
    val memberId: String? = null,
    val title: String? = null,
    val count: Int = 0,
    val province: String? = null,
    val subject: String? = null,
    val score: String? = null,
    val rank: String? = null,
    val status: Int = 1,
    val createTime: String? = null,
    val updateTime: String? = null,
    val volunteerPortrait: String? = null,
    val locationAnalysis: String? = null,
    val fillingStrategy: String? = null,
    val schoolRecommend: String? = null,
    val majorReq: String? = null,
    val careeReq: String? = null,
    val sameScoreReq: String? = null,
    val volunteerReportId: String? = null,
    val errorMsg: String? = null,
    val chongCount: Int? = null,
    val wenCount: Int? = null,
    val baoCount: Int? = null,
)
