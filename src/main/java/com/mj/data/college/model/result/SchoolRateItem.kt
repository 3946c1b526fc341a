/*
 * A plain data holder whose fifteen fields are all nullable with no defaults, so every constructor
 * call must pass each one, null included, in this order.
 */
package com.mj.data.college.model.result

data class SchoolRateItem(
    val specialNum: String?,
    val rate: Int?,
    val rateName: String?,
    val rateRemark: String?,
    val remark: String?,
    val specialList: List<SpecialListItem>?,
    val isCheck: Boolean?,
    val enrollmentNum: Int?,
    val type: String?,
    val count: Int?,
    val hisList: List<HisListItem>?,
    val schoolRank: Int?,    // 院校排名
    val schoolScore: Int?,   // 院校分数
    val rankRemark: String?,
    val sameRemark: String?
)
