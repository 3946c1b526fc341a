package com.mj.data.college.model.req

import com.mj.data.college.constants.WX_APP_ID

/**
 * 登录数据
 */
data class LoginReq(
    val phone: String? = null,
    val openid: String? = null,
    val smsCode: String? = null,
    val appId: String = WX_APP_ID,
    val channelCode: String? = "android",
    val token: String? = null,
)
