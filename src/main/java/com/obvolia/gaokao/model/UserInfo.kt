package com.obvolia.gaokao.model

/**
 * 用户信息
 */
data class UserInfo(
    // 基础信息
    val userId: String = "",           // 用户ID
    val userCode: String = "",         // 用户编码
    val nickName: String = "",         // 昵称
    val phone: String = "",            // 手机号
    val avatar: String = "",           // 头像

    // Member 信息 - 非空类型，默认为空字符串
    val memberId: String = "",         // memberId
    val vipLevel: Int = 0,            // VIP等级：2-超级VIP
    val vipExpireAt: String = "",               // VIP到期时间
    val vipDesc: String = "",          // VIP描述

    // 高考相关信息 - 非空类型
    val userProvince: String = "",     // 用户所在省份
    val provinceCode: String = "",     // 省份编码
    val userSubject: String = "",      // 用户选科
    val firstSubject: String = "",    // 主选科目
    val secondSubject: String = "",   // 副选科目
    val score: Int = 0,                // 分数
    val rankNum: Int = 0,             // 位次
    val scoreUploadCount: Int = 0,    // 成绩上传次数
    val scoreType: String = "",            // 成绩类型
    val batch: String = "",            // 批次

    // 志愿模式 - 1-院校模式, 2-专业模式
    val aspirationType: Int = 1
) {
    /** 判断是否为超级VIP */
    fun isSuperVip(): Boolean = vipLevel.isSuperVip()

    /** 判断是否为院校模式 */
    fun isSchoolType(): Boolean = aspirationType == 1

    /** 判断是否为专业模式 */
    fun isMajorType(): Boolean = aspirationType == 2
}
