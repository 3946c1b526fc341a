package com.mj.data.college.model.result

/**
 * 志愿报告详情
 */
data class VolunteerReportDetail(
    /** 报告ID */
    val id: String? = null,
    /** 用户id */
    val memberId: String? = null,
    /** 标题 */
    val title: String? = null,
    /** 省份 */
    val province: String? = null,
    /** 科目 */
    val subject: String? = null,
    /** 得分 */
    val score: String? = null,
    /** 排名 */
    val rank: String? = null,
    /** 状态 */
    val status: Int = 1,
    /** 报考类型 */
    val type: Int? = null,
    /** 冲 */
    val chongCount: Int? = null,
    /** 稳*/
    val wenCount: Int? = null,
    /** 保*/
    val baoCount: Int? = null,
    /** 创建时间 */
    val createTime: String? = null,
    /** 更新时间 */
    val updateTime: String? = null,
    /** 批次名称 */
    val batchName: String? = null,
)
