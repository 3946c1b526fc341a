/*
 * Converts a cloud user record into UserInfo and adds checks that read its fields: VIP status
 * means level 2, and both score and preference status mean a non-zero score. The conversion maps
 * the cloud VIP type to a level and a description first, then replaces null text fields with empty
 * strings and null numbers with zero.
 */
@file:JvmName("UserInfoKt")

package com.obvolia.gaokao.model

import com.mj.data.college.model.UserInfoCloud

/**
 * 扩展函数：判断是否是超级VIP
 */
fun Int?.isSuperVip(): Boolean {
    // A null receiver is not 2, so it yields false.
    return this == 2 // SUPER_VIP = 2
}

/**
 * Extension function to convert UserInfoCloud to UserInfo
 */
fun UserInfoCloud.toUserInfo(): UserInfo {
    val vipLevel = VipTypeMapper.mapVipTypeToLevel(this.vipType)
    val vipDesc = VipTypeMapper.mapVipTypeToDesc(this.vipType)

    return UserInfo(
        userId = this.id ?: "",
        userCode = this.code ?: "",
        nickName = this.nickname ?: "",
        phone = this.phone ?: "",
        avatar = this.avatar ?: "",
        memberId = this.memberId ?: "",
        vipLevel = vipLevel,
        vipExpireAt = this.endVipDate ?: "",
        vipDesc = vipDesc,
        userProvince = this.userProvince ?: "",
        provinceCode = this.province ?: "",
        userSubject = this.userSubject ?: "",
        firstSubject = this.firstSubject?.toString() ?: "",
        secondSubject = this.secondSubject ?: "",
        score = this.score ?: 0,
        rankNum = this.rankNum ?: 0,
        scoreUploadCount = this.count ?: 0,
        scoreType = this.scoreType ?: "",
        batch = this.batchName ?: "",
        aspirationType = this.aspirationType
    )
}

/**
 * 扩展函数：判断是否已填写分数
 */
fun UserInfo.hasInputScore(): Boolean {
    // Zero counts as no score, and zero is also the default when the cloud score is null.
    return score != 0
}

/**
 * 扩展函数：判断是否已设置偏好（以是否有分数为准）
 */
fun UserInfo.hasPreference(): Boolean {
    return score != 0
}

/**
 * 扩展函数：获取是否为超级VIP（仅检查 SUPER_VIP）
 */
@Deprecated(
    message = "只有SUPER_VIP的概念",
    replaceWith = ReplaceWith("isSuperVip()")
)
fun UserInfo.isVip(): Boolean {
    return vipLevel == 2 // SUPER_VIP = 2
}

/**
 * 扩展函数：判断是否是超级VIP（简化版本）
 */
fun UserInfo.isSuperVip(): Boolean {
    return vipLevel == 2
}

/**
 * 获取选科信息的显示格式，将"2/3/4" 这样的字符串转为 "234"
 */
fun UserInfo.getSubjectDisplay(): String = when {
    // The literal text "null" is treated as empty. "2//2/3" gives "23" because empty parts and
    // repeats are dropped.
    userSubject.isEmpty() || userSubject == "null" -> ""
    else -> userSubject.split("/")
        .filter { it.isNotEmpty() }
        .distinct()
        .joinToString("")
}
