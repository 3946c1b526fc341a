/*
 * Renders the SMS login page and turns login results into navigation. LoginScreen collects
 * LoginViewModel's loginUiState with lifecycle awareness and runs three keyed effects that
 * navigate on login success or on an auto-go-back flag. It then flattens the state into plain
 * values and callbacks for the stateless LoginScreenContent. LoginScreenContent shows either a
 * full-screen loading view or the header plus form, depending on useSmsLogin. LoginInputSms keeps
 * the agreement checkbox as remembered local state, and both the SMS login button and the WeChat
 * icon reach the view model only while that box is checked; otherwise they show a toast.
 */
package com.obvolia.gaokao.feature.user.login

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.input.WidgetSmsSend
import com.obvolia.gaokao.widget.input.WidgetTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView
import timber.log.Timber

/**
 * The default hiltViewModel() supplies the view model, so callers normally pass only navActions.
 * State is collected only while the lifecycle is at least STARTED, and each emission recomposes
 * this function, which re-reads state.value everywhere below.
 */
@Composable
fun LoginScreen(
    model: LoginViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions
) {
    // 使用 collectAsStateWithLifecycle 监听状态
    val state = model.loginUiState.collectAsStateWithLifecycle()
    // Read from the composition so that the effects below can hand the hosting activity to
    // backToLastPage.
    val context = LocalContext.current

    // 监听登录状态，登录成功后回退上一页或进入成绩录入
    LaunchedEffect(state.value.loginState) {
        // The effect restarts only when loginState changes to a new, unequal value, so a repeated
        // equal Success does not navigate twice. loginSuccessButNoScore is read at the moment
        // Success arrives, so the view model must set it in the same or an earlier emission.
        if (state.value.loginState is LoadingState.Success) {
            // For example, a successful login with no score on record goes to score input with the
            // source tag "login" instead of returning.
            if (state.value.loginSuccessButNoScore) {
                navActions.navigateToScoreInput("login")
            } else {
                // The hard cast requires the context to be a ComponentActivity; any other context
                // type makes it throw ClassCastException.
                navActions.backToLastPage(context as ComponentActivity)
            }
        }
    }

    // 监听快捷登录状态，登录成功后回退上一页或进入成绩录入
    LaunchedEffect(state.value.quickLoginState) {
        // Same routing as the SMS effect, but keyed separately on quickLoginState, so either flow
        // reaching Success navigates on its own.
        if (state.value.quickLoginState is LoadingState.Success) {
            if (state.value.loginSuccessButNoScore) {
                navActions.navigateToScoreInput("login")
            } else {
                navActions.backToLastPage(context as ComponentActivity)
            }
        }
    }

    // 监听是否需要自动回退到上一页
    LaunchedEffect(state.value.needAutoGoBack) {
        // Because the effect is keyed on the boolean itself, it runs on each change and navigates
        // only when the new value is true. A flag that stays true does not trigger again until it
        // goes false and back.
        if (state.value.needAutoGoBack) {
            navActions.backToLastPage(context as ComponentActivity)
        }
    }

    // Loading flags are derived here by type checks. For example, smsSendState being
    // LoadingState.Loading becomes smsSending = true for the send widget, so the content
    // composable never handles LoadingState itself.
    LoginScreenContent(
        modifier = modifier,
        uiState = state.value,
        phone = state.value.phone,
        smsCode = state.value.smsCode,
        smsSending = state.value.smsSendState is LoadingState.Loading,
        loginLoading = state.value.loginState is LoadingState.Loading,
        quickLoginLoading = state.value.quickLoginState is LoadingState.Loading,
        countingDown = state.value.isCountingDown,
        remainingSeconds = state.value.remainingSeconds,
        onPhoneChange = { model.onPhoneChange(it) },
        onSmsCodeChange = { model.onSmsCodeChange(it) },
        onSendSms = { model.sendSms() },
        onLogin = { model.loginBySms() },
        onQuickLogin = { },
        onWechatLogin = { model.loginByWechat() },
        onUserAgreementClick = { navActions.navigateToUserAgreement() },
        onPrivacyPolicyClick = { navActions.navigateToPrivacyPolicy() },
        onBackClick = {
            navActions.backToLastPage(context as? ComponentActivity)
        }
    )
}

/**
 * This composable is stateless: everything arrives as parameters. Of uiState it reads only
 * useSmsLogin; the field values come through the separate arguments.
 */
@Composable
fun LoginScreenContent(
    modifier: Modifier = Modifier,
    uiState: LoginUiState,
    phone: String,
    smsCode: String,
    smsSending: Boolean,
    loginLoading: Boolean,
    quickLoginLoading: Boolean,
    countingDown: Boolean,
    remainingSeconds: Int,
    onPhoneChange: (String) -> Unit,
    onSmsCodeChange: (String) -> Unit,
    onSendSms: () -> Unit,
    onLogin: () -> Unit,
    onQuickLogin: () -> Unit,
    onWechatLogin: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Until useSmsLogin is true, the form is never composed. A full-screen loading view over a
    // transparent box is shown instead.
    if (uiState.useSmsLogin) {
        // Both the container and its background are transparent, so whatever the host draws behind
        // this screen shows through around the header image.
        ScreenContainer(
            backgroundColor = Color.Transparent,
            modifier = Modifier.background(Color.Transparent),
        ) {
            // The caller's modifier goes on this Column, not on ScreenContainer, so any sizing or
            // padding passed from LoginScreen affects only the header and form.
            Column(modifier = modifier) {
                LoginHead(onBackClick = onBackClick)
                LoginInputSms(
                    phone = phone,
                    smsCode = smsCode,
                    smsSending = smsSending,
                    loginLoading = loginLoading,
                    quickLoginLoading = quickLoginLoading,
                    countingDown = countingDown,
                    remainingSeconds = remainingSeconds,
                    onPhoneChange = onPhoneChange,
                    onSmsCodeChange = onSmsCodeChange,
                    onSendSms = onSendSms,
                    onLogin = onLogin,
                    onQuickLogin = onQuickLogin,
                    onWechatLogin = onWechatLogin,
                    onUserAgreementClick = onUserAgreementClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                )
            }
        }
    } else {
        // isLoading is passed as a constant true, so this view is left only when a state update
        // sets useSmsLogin and the form branch is composed instead.
        LoadingStateView(
            isLoading = true,
            modifier = Modifier.fillMaxSize()
        ) {
            // 安静背景，不显示任何内容
            Box(modifier = modifier.fillMaxSize().background(Color.Transparent)) {}
        }
    }
}

/**
 * The preview sets useSmsLogin to true. Otherwise only the loading view would render.
 */
@PreViewAllMode
@Composable
fun LoginScreenPreview() {
    CollegeFormTheme {
        LoginScreenContent(
            uiState = LoginUiState(useSmsLogin = true),
            phone = "",
            smsCode = "",
            smsSending = false,
            loginLoading = false,
            quickLoginLoading = false,
            countingDown = false,
            remainingSeconds = 0,
            onPhoneChange = {},
            onSmsCodeChange = {},
            onSendSms = {},
            onLogin = {},
            onQuickLogin = {},
            onWechatLogin = {},
            onUserAgreementClick = {},
            onPrivacyPolicyClick = {},
            onBackClick = {},
        )
    }
}

// 登录页头部区域
@Composable
fun LoginHead(
    onBackClick: () -> Unit
) {
    // 头部背景区域（包含关闭按钮）
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the drawable to the full width and the 220dp height without keeping
        // its aspect ratio.
        Image(
            painter = painterResource(R.drawable.login_head_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 关闭按钮
        Image(
            painter = painterResource(R.drawable.login_close_icon),
            contentDescription = "关闭",
            modifier = Modifier
                .align(Alignment.BottomStart) // 相对于Box定位（底部）
                .padding(start = 21.dp, bottom = 146.dp) // 设置左边距21和底部距离146
                .size(16.dp) // 控制图标大小
                .pointerInput(Unit) { // 添加点击手势处理
                    // Because pointerInput is keyed on Unit, this gesture coroutine starts once
                    // and keeps the onBackClick captured at first composition, even if a new
                    // lambda is passed later. With BottomStart alignment and a 146dp bottom
                    // padding, the top of the 16dp icon sits 220 - 146 - 16 = 58dp below the top
                    // of the header.
                    detectTapGestures(
                        onTap = {
                            Timber.i("click x image")
                            onBackClick() // 调用传入的返回处理函数
                        }
                    )
                }
        )


        // Logo图标
        Image(
            painter = painterResource(R.mipmap.logo),
            contentDescription = "logo",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 26.dp)
                .size(66.dp) // 控制图标大小
        )
    }
}

/**
 * The checkbox flag is held with remember inside this composable, not in the view model. It
 * therefore starts unchecked each time the form enters composition, including after useSmsLogin
 * turns false and back, and it is not saved across configuration changes.
 */
@Composable
fun LoginInputSms(
    phone: String,
    smsCode: String,
    smsSending: Boolean,
    loginLoading: Boolean,
    quickLoginLoading: Boolean,
    countingDown: Boolean,
    remainingSeconds: Int,
    onPhoneChange: (String) -> Unit,
    onSmsCodeChange: (String) -> Unit,
    onSendSms: () -> Unit,
    onLogin: () -> Unit,
    onQuickLogin: () -> Unit,
    onWechatLogin: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
) {
    // 协议同意状态
    val agreed = remember { mutableStateOf(false) }

    // Only the width is filled here; the 20dp side padding sets the inset for every field, the
    // button and the agreement row below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 34.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 手机号输入
        WidgetTextField(
            value = phone,
            placeholder = "请输入手机号码",
            onValueChange = {
                Timber.i("onValueChange: $it")
                onPhoneChange(it)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The countdown values are passed straight through from the UI state; this composable does
        // no timer arithmetic itself.
        WidgetSmsSend(
            value = smsCode,
            hint = "请输入验证码",
            onValueChange = onSmsCodeChange,
            onSendClick = onSendSms,
            isLoading = smsSending,
            isCountingDown = countingDown,
            remainingSeconds = remainingSeconds,
            modifier = Modifier
        )

        Spacer(modifier = Modifier.height(30.dp))

        // 验证并登录按钮
        LoginButton(
            isLoading = loginLoading,
            text = "验证并登录",
            onClick = {
                if (agreed.value) {
                    // Phone and code are not validated here, so any checks on them belong to
                    // loginBySms.
                    onLogin()
                } else {
                    // In the unchecked case the code only shows a toast: agreed is left as it is
                    // and no request starts.
                    showToast("请勾选用户协议和隐私协议")
                }
            },
            modifier = Modifier.fillMaxWidth(),
            height = 50.dp,
            cornerRadius = 25.dp
        )


        Spacer(modifier = Modifier.height(20.dp))

        // 同意协议行（居中）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择图标
            val checkboxInteractionSource = remember { MutableInteractionSource() }
            // Tapping the 16dp image flips agreed, which swaps both the drawable and the content
            // description on the next recomposition. Setting indication to null removes the
            // ripple.
            Image(
                painter = painterResource(
                    id = if (agreed.value)
                        R.drawable.login_checkbox_checked
                    else
                        R.drawable.login_checkbox_unchecked
                ),
                contentDescription = if (agreed.value) "已勾选" else "未勾选",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = checkboxInteractionSource,
                        indication = null,
                        onClick = {
                            agreed.value = !agreed.value
                        }
                    )
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 协议文本
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // "我已阅读并同意" 文本
                Text(
                    text = "我已阅读并同意",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                // "《用户协议》" 链接
                val userAgwInteractionSource = remember { MutableInteractionSource() }
                Text(
                    text = "《用户协议》",
                    color = Color(0xFF0078FE),
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(
                        interactionSource = userAgwInteractionSource,
                        indication = null,
                        onClick = {
                            onUserAgreementClick()
                        }
                    )
                )

                Spacer(modifier = Modifier.width(4.dp))

                // "和" 文本
                Text(
                    text = "和",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                // "《隐私协议》" 链接
                Text(
                    text = "《隐私协议》",
                    color = Color(0xFF0078FE),
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onPrivacyPolicyClick()
                        }
                    )
                )
            }
        }
        // weight(1f) takes the height left over in this Column and pushes the third-party block
        // toward the bottom. The block's own 50dp bottom padding keeps it off the lower edge.
        Spacer(modifier = Modifier.weight(1f))

        // 第三方登录区域，固定在页面最底部居中
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 50.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 第三方登录分隔线和文字
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 左侧线
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE))
                )

                // "第三方登录" 文字
                Text(
                    text = "第三方登录",
                    color = Color(0xFFCCCCCC),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )

                // 右侧线
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE))
                )
            }

            Spacer(modifier = Modifier.height(30.dp))

            // 微信登录图标
            Image(
                painter = painterResource(R.drawable.login_icon_weixin),
                contentDescription = "微信登录",
                modifier = Modifier
                    .size(44.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (agreed.value) {
                                // WeChat login uses the same agreement gate and toast text as the
                                // SMS button, so both paths need the box checked before anything
                                // reaches the view model.
                                onWechatLogin()
                            } else {
                                showToast("请勾选用户协议和隐私协议")
                            }
                        }
                    )
            )
        }

    }
}
