/*
 * Holds one immutable snapshot of a login screen: phone and SMS-code input, the code-send
 * countdown, and separate loading states for SMS, quick and WeChat login.
 */
package com.obvolia.gaokao.feature.user.login

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.LoginResult
import com.mj.data.college.model.result.WxCodeLoginResult

/**
 * Every field has a default, so LoginUiState() is the blank starting state; all fields are vals,
 * so each update needs a new instance, such as one from copy.
 */
data class LoginUiState(
    val phone: String = "",
    val smsCode: String = "",
    val smsSendState: LoadingState<String> = LoadingState.Initial,
    val isCountingDown: Boolean = false,
    val remainingSeconds: Int = 0,
    val loginState: LoadingState<LoginResult> = LoadingState.Initial,
    val useSmsLogin: Boolean = false,
    val quickLoginState: LoadingState<LoginResult> = LoadingState.Initial,
    val needAutoGoBack: Boolean = false,
    val wechatLoginState: LoadingState<WxCodeLoginResult> = LoadingState.Initial,
    val loginSuccessButNoScore: Boolean = false,
)
