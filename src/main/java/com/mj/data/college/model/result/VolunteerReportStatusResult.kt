/*
 * Response envelope for a volunteer-report status request; result stays null unless a detail
 * object is supplied.
 */
package com.mj.data.college.model.result

data class VolunteerReportStatusResult(
    val success: Boolean = false,  // 是否请求成功
    val message: String = "",  // 请求返回消息
    val code: Int = 0,  // 请求返回代码
    val result: VolunteerReportDetail? = null  // 志愿上报详细信息
)
