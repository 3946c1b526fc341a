/*
 * Holds one province's guide record: policy, enrollment and cast texts plus audit fields, all
 * nullable.
 */
package com.mj.data.college.model.result

data class GetProvinceGuideResult(
    val id: String?,
    val province: String?,
    val policyContent: String?,
    val enrollmentContent: String?,
    val castContent: String?,
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: Any?,
)
