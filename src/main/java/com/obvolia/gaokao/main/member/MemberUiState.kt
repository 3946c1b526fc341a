package com.obvolia.gaokao.main.member

import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.model.UserInfo

/**
 * 会员中心页面UI状态
 */
data class MemberUiState(
    val hasLogin: Boolean = false,
    val userInfo: UserInfo = UserInfo(),
    val navIndex: Int = 0,
    val vipSelectedIndex: Int = 0,
    val superVipSelectedIndex: Int = 0,
    val vipPackages: List<MemberCardCloud> = emptyList(),
    val superVipPackages: List<MemberCardCloud> = emptyList(),
)
