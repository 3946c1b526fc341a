/*
 * Holds nullable integer fields for an enrollment plan response.
 */
package com.mj.data.college.model.result

data class GetEnrollmentPlanOtherResult(
    val vipType: Int?,
    val vip0: Int?,
    val vip1: Int?,
    val vip2: Int?,
    val totalComments: Int?,
)
