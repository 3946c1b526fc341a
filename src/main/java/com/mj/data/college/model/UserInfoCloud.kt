/*
 * Carries one user's profile, membership, score and rank fields as a data class. Only
 * aspirationType has a default, 1, so every other field must be passed explicitly, though each may
 * be null.
 */
package com.mj.data.college.model

data class UserInfoCloud(
    val id: String?,
    val nickname: String?,
    val phone: String?,
    val vipType: Int?,
    val memberCode: String?,
    val memberId: String?,
    val endVipDate: String?,
    val code: String?,
    val avatar: String?,
    val count: Int?,
    val firstSubject: Int?,
    val province: String?,
    val rankNum: Int?,
    val score: Int?,
    val scoreType: String?,
    val batchName: String?,
    val secondSubject: String?,
    val userSubject: String?,
    val userProvince: String?,
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: String?,
    val dateTime: String?,
    val aspirationType:Int=1,
)
