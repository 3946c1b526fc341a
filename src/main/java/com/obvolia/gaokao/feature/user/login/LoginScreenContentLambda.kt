/*
 * Renders the login screen body as a full-size white column that scrolls vertically, with a header
 * above the SMS login form. The class receives every piece of screen state and every callback
 * through its constructor and passes them straight through when invoked. The only state it creates
 * itself is the scroll position, which is remembered within the composition.
 */
package com.obvolia.gaokao.feature.user.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class LoginScreenContentLambda(
    private val modifier: Modifier,
    private val onBackClick: () -> Unit,
    private val phone: String,
    private val smsCode: String,
    private val isSmsLoading: Boolean,
    private val isLoginLoading: Boolean,
    private val isQuickLoginLoading: Boolean,
    private val isCountingDown: Boolean,
    private val remainingSeconds: Int,
    private val onPhoneChange: (String) -> Unit,
    private val onSmsCodeChange: (String) -> Unit,
    private val onSendSms: () -> Unit,
    private val onLogin: () -> Unit,
    private val onQuickLogin: () -> Unit,
    private val onWechatLogin: () -> Unit,
    private val onUserAgreementClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit
) {


    /**
     * 登录主体内容
     */
    @Composable
    operator fun invoke() {
        // fillMaxSize comes first so the white background covers the whole screen. verticalScroll
        // is applied last, so only the content inside the column moves.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            // The header receives only the back action.
            LoginHead(
                onBackClick = onBackClick
            )
            // The is-prefixed flags are passed to parameters with different names, for example
            // isSmsLoading to smsSending and isCountingDown to countingDown. Every other value and
            // callback keeps its name.
            LoginInputSms(
                phone = phone,
                smsCode = smsCode,
                smsSending = isSmsLoading,
                loginLoading = isLoginLoading,
                quickLoginLoading = isQuickLoginLoading,
                countingDown = isCountingDown,
                remainingSeconds = remainingSeconds,
                onPhoneChange = onPhoneChange,
                onSmsCodeChange = onSmsCodeChange,
                onSendSms = onSendSms,
                onLogin = onLogin,
                onQuickLogin = onQuickLogin,
                onWechatLogin = onWechatLogin,
                onUserAgreementClick = onUserAgreementClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick
            )
        }
    }
}
