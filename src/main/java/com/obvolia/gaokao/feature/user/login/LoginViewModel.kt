/*
 * Drives a login screen with three ways in: a one-touch phone login that starts as soon as the
 * view model is created, an SMS-code form, and WeChat login, whose result arrives through
 * EventBus. Nearly all screen state lives in one LoginUiState flow, and every change goes through
 * update with copy, so coroutines that run at once (countdown, repository collectors, SDK
 * callbacks) each change only their own fields. Each of the three paths sends a successful server
 * response through handleLoginSuccess. That function stores the token and last-login time, fetches
 * user info and may set loginSuccessButNoScore. Only after it returns does the path publish its
 * success state.
 */
package com.obvolia.gaokao.feature.user.login

import android.app.Application
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.cmic.gen.sdk.auth.GenTokenListener
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.WxCodeLoginReq
import com.mj.data.college.model.result.LoginResult
import com.mj.data.college.repository.UserRepository
import com.mj.data.college.util.DateTimeUtils
import com.obvolia.gaokao.AppConfig
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.EventBus
import com.obvolia.gaokao.util.QuickLoginUtil
import com.obvolia.gaokao.util.WeChatUtils
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Built by constructor injection. Application is passed to the quick-login SDK call,
 * UserRepository does all network calls, and DataStoreRepository stores the token and timestamp.
 */
class LoginViewModel @Inject constructor(
    private val application: Application,
    private val userRepository: UserRepository,
    private val dataStoreRepository: DataStoreRepository
) : BaseViewModel() {

    // 登录状态
    private val _hasLoginState = MutableStateFlow<Boolean?>(null)
    val hasLoginState: StateFlow<Boolean?> = _hasLoginState.asStateFlow()

    // 发送验证码状态
    private val _sendSmsState =
        MutableStateFlow<LoadingState<String>>(LoadingState.Loading)
    val sendSmsState: StateFlow<LoadingState<String>> = _sendSmsState.asStateFlow()

    // 登录表单 UI 状态
    private val _loginUiState = MutableStateFlow(LoginUiState())
    /**
     * Read-only view for the UI; only this class writes _loginUiState.
     */
    val loginUiState = _loginUiState.asStateFlow()

    /**
     * Both calls run at construction. Quick login therefore decides at once whether the SMS form
     * is shown, and WeChat events are collected for the view model's whole life.
     */
    init {
        // 调用一键登录鉴权
        loginByQuick()
        // 监听微信登录事件
        observeWeChatLogin()
    }

    /**
     * 监听微信登录结果
     */
    private fun observeWeChatLogin() {
        viewModelScope.launch {
            // With collectLatest, a new event cancels the block for the previous one.
            // loginByWechatCode only launches its own coroutine and returns, though, so an earlier
            // code login is not cancelled. Events that are neither "success" with a non-null code
            // nor "fail" are ignored; for example, "success" with a null code leaves the state
            // unchanged.
            EventBus.weChatLoginEvent.collectLatest { event ->
                if (event.result == "success" && event.code != null) {
                    loginByWechatCode(event.code)
                } else if (event.result == "fail") {
                    _loginUiState.update {
                        // A null errStr falls back to the default message.
                        it.copy(wechatLoginState = LoadingState.Error(event.errStr ?: "微信登录失败"))
                    }
                }
            }
        }
    }

    // 修改手机号
    fun onPhoneChange(phone: String) {
        _loginUiState.update { it.copy(phone = phone) }
    }

    // 修改验证码
    fun onSmsCodeChange(newCode: String) {
        _loginUiState.update { it.copy(smsCode = newCode) }
    }

    /**
     * 微信登录入口
     */
    fun loginByWechat() {
        // Blocks a second launch only while a code login is running. wechatLoginState becomes
        // Loading just in loginByWechatCode, so repeat taps before the WeChat result event arrives
        // are not blocked.
        if (_loginUiState.value.wechatLoginState is LoadingState.Loading) return
        WeChatUtils.loginByWeChat()
    }

    /**
     * 使用微信获取的 code 登录
     */
    private fun loginByWechatCode(code: String) {
        // Loading is set before the coroutine starts, so the guard in loginByWechat sees it
        // straight away.
        _loginUiState.update { it.copy(wechatLoginState = LoadingState.Loading) }
        viewModelScope.launch {
            val req = WxCodeLoginReq(
                jsCode = code,
                devicename = Build.BRAND // 使用设备品牌作为设备名标识
            )
            userRepository.wxCodeLogin(req).collect { state ->
                if (state is LoadingState.Success) {
                    val loginResult = LoginResult(state.data.dateTime, state.data.token)
                    // handleLoginSuccess runs before loginState becomes Success, so an observer
                    // reacting to success already sees loginSuccessButNoScore. LoginResult is rebuilt from
                    // only dateTime and token.
                    handleLoginSuccess(loginResult)
                    _loginUiState.update {
                        // wechatLoginState holds the repository's raw state, while loginState
                        // holds the rebuilt result.
                        it.copy(loginState = LoadingState.Success(loginResult), wechatLoginState = state)
                    }
                } else {
                    // Error is copied with its message and Loading is passed through. Any other
                    // non-success state keeps the previous loginState and updates only
                    // wechatLoginState.
                    _loginUiState.update {
                        it.copy(
                            loginState = when (state) {
                                is LoadingState.Error -> LoadingState.Error(state.message)
                                is LoadingState.Loading -> LoadingState.Loading
                                else -> it.loginState
                            },
                            wechatLoginState = state
                        )
                    }
                    if (state is LoadingState.Error) {
                        showToast(state.message)
                    }
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendSms() {
        // No resend while the countdown runs or a request is pending. smsSendState is set to
        // Loading below before the coroutine starts, so a double tap is turned away by this check.
        if (_loginUiState.value.isCountingDown || _loginUiState.value.smsSendState is LoadingState.Loading) return

        // Only emptiness is checked here; any non-empty text is sent to the repository.
        if (_loginUiState.value.phone.isEmpty()) {
            showToast("请填入手机号")
            return
        }

        // 提交中
        _loginUiState.update { it.copy(smsSendState = LoadingState.Loading) }

        viewModelScope.launch {
            // The phone is read from state when the coroutine starts, not passed in. Each emitted
            // state is mirrored into smsSendState, so an Error releases the Loading guard above.
            userRepository.sendSms(_loginUiState.value.phone).collect { state ->
                _loginUiState.update { it.copy(smsSendState = state) }
                // The countdown starts only after the server reports success, so a failed send can
                // be retried at once.
                if (state is LoadingState.Success) {
                    // 验证码已发送，开始倒计时
                    startCountdown()
                } else if (state is LoadingState.Error) {
                    showToast(state.message)
                }
            }
        }
   }

    /**
     * 使用手机号 + 验证码登录
     */
    fun loginBySms() {
        // Same double-submit guard as sendSms: loginState is set to Loading before launching.
        if (_loginUiState.value.loginState is LoadingState.Loading) return
        // 验证表单
        if (_loginUiState.value.phone.isEmpty()) {
            showToast("请填入手机号")
            return
        }
        if (_loginUiState.value.smsCode.isEmpty()) {
            showToast("请填入验证码")
            return
        }
        // 提交中
        _loginUiState.update { it.copy(loginState = LoadingState.Loading) }
        viewModelScope.launch {
            // Built from the current form values after validation. The token field is left unset
            // here, unlike in handleQuickLoginToken.
            val req = LoginReq(
                phone = _loginUiState.value.phone,
                smsCode = _loginUiState.value.smsCode
            )
            userRepository.login(req)
                .collect { state ->
                    if (state is LoadingState.Success) {
                        // 处理登录成功（保存token）
                        handleLoginSuccess(state.data)
                        // As with WeChat login, user data is saved and loginSuccessButNoScore decided
                        // before success is published.
                        _loginUiState.update { it.copy(loginState = state) }
                    } else {
                        // Loading and Error are mirrored into loginState, so the UI can show
                        // progress or failure; Error also shows a toast.
                        _loginUiState.update { it.copy(loginState = state) }
                        if (state is LoadingState.Error) {
                            showToast(state.message)
                        }
                    }
                }
        }
    }

    /**
     * 登录成功后的处理：保存token到本地
     */
    private suspend fun handleLoginSuccess(data: LoginResult) {
        // Only dateTime is logged, never the token.
        Timber.i("login result: dateTime=${data.dateTime}")
        // 重置 skip 标志
        AppConfig.scoreInputAutoRedirectSkipped = false
        val token = data.token
        // With a null token no save happens.
        if (token != null) {
            // 保存token
            dataStoreRepository.save(CommonPrefs.USER_TOKEN, token)
        }
        // 保存时间戳
        val dateTime = data.dateTime
        if (dateTime != null) {
            // 转换服务器返回的时间字符串为毫秒时间戳
            val lastLoginTimestamp =
                DateTimeUtils.convertToMillis(dateTime)
            Timber.i("login result: convert: lastLoginTimestamp=$lastLoginTimestamp")
            if (lastLoginTimestamp != null) {
                dataStoreRepository.save(
                    AppPrefs.LAST_LOGIN_TIME, lastLoginTimestamp
                )
            }
        }
        // 获取用户信息
        userRepository.fetchUserInfo()
        // 从本地缓存获取完整用户信息
        val userInfo = userRepository.getUserInfoFromLocal()?.let { cloud ->
            cloud.toUserInfo()
        }
        // 检查用户是否已填写分数
        val hasInputScore = userInfo != null && userInfo.hasInputScore()
        // loginSuccessButNoScore is only ever set to true here, never cleared, so it stays true for the
        // rest of this view model's life.
        if (!hasInputScore) {
            // 用户未填写分数，设置 loginSuccessButNoScore 标志，触发页面跳转逻辑
            _loginUiState.update { it.copy(loginSuccessButNoScore = true) }
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown() {
        // The countdown starts at 60 and drops by one after each 1000 ms delay: 60, 59, … 0, about
        // 60 seconds in all. Then isCountingDown turns false and sendSms accepts taps again.
        val start = 60
        _loginUiState.update { it.copy(isCountingDown = true, remainingSeconds = start) }

        // The loop runs in viewModelScope, so it stops if the view model is cleared.
        viewModelScope.launch {
            var current = start
            while (current > 0) {
                delay(1000)
                current--
                _loginUiState.update { it.copy(remainingSeconds = current) }
            }
            _loginUiState.update { it.copy(isCountingDown = false) }
        }
    }

    /*
    * 一键登录拉起授权页方法
    * onGetTokenComplete(int requestCode, JSONObject jsonObject)
    * requestCode：请求码
    * jsonObject：返回的Json结果集
    */

    fun loginByQuick() {
        // The listener is replaced on each call. Choosing "switch phone" shows the SMS form and
        // clears needAutoGoBack, so closing the auth page afterwards does not leave the screen.
        QuickLoginUtil.onSwitchPhoneListener = object : QuickLoginUtil.OnSwitchPhoneListener {
            override fun onSwitchPhoneClick() {
                // 走短信登录流程（显示手机号登录表格）
                _loginUiState.update { it.copy(useSmsLogin = true, needAutoGoBack = false) }
            }
        }

      // 如果预取号失败，直接显示短信登录表格
        _loginUiState.update { it.copy(useSmsLogin = !QuickLoginUtil.isPhoneInfoPrefetched) }
        // Without prefetched phone info, no auth page is opened and the SMS form set just above
        // stays visible.
        if (!QuickLoginUtil.isPhoneInfoPrefetched) return
        QuickLoginUtil.overTime = 5000L

        Timber.i("loginByQuick(): 开始执行一键登录流程")
        QuickLoginUtil.login(
            application,
            object : GenTokenListener {
                override fun onGetTokenComplete(requestCode: Int, jsonObject: JSONObject?) {
                    // Each SDK callback is handled in a viewModelScope coroutine, so the state
                    // updates and the later login calls are tied to the view model's life.
                    viewModelScope.launch {
                        try {
                            if (jsonObject != null) {
                                Timber.i("一键登录结果: resultCode=${jsonObject.optString("resultCode", "")}")
                                // optString with a default turns a missing resultCode into "",
                                // which falls to the else branch.
                                val resultCode = jsonObject.optString("resultCode", "")
                                val desc = jsonObject.optString("desc", "")
                                when (resultCode) {
                                    "200020" -> {
                                        Timber.i("登录页面关闭")
                                        // 如果用户从未点过切换手机号，则用户直接关闭授权页时自动返回上一页
                                        val goBack = if (!QuickLoginUtil.isSwitchPhoneClicked) true else false
                                        // Unlike the other failure branches, this one leaves
                                        // useSmsLogin unchanged and only records the error and the
                                        // go-back decision.
                                        _loginUiState.update {
                                            it.copy(
                                                quickLoginState = LoadingState.Error("登录页面关闭"),
                                                needAutoGoBack = goBack
                                            )
                                        }
                                    }
                                    "103000" -> {
                                        // 获取到了token，成功
                                        if (jsonObject.has("token")) {
                                            val token = jsonObject.optString("token")
                                            Timber.i("一键登录成功，获取到token")
                                            // 调用后端接口，使用token登录
                                            handleQuickLoginToken(token)
                                        } else {
                                            // token 不存在
                                            Timber.e("一键登录失败，未获取到token")
                                            _loginUiState.update {
                                                it.copy(
                                                    useSmsLogin = true,
                                                    quickLoginState = LoadingState.Error("一键登录失败，未获取到token")
                                                )
                                            }
                                        }
                                    }
                                    "200002" -> {
                                        // 一键登录失败，
                                        val errorMsg = "一键登录失败: $desc"
                                        Timber.e(errorMsg)
                                        // Each known failure code sets a fixed message (only this
                                        // one includes desc) and switches the screen to the SMS
                                        // form, so the user always has another way to log in.
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200003" -> {
                                        // 网络异常，
                                        val errorMsg = "网络异常，请检查网络连接后重试"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200004" -> {
                                        // 系统异常，
                                        val errorMsg = "系统异常，请稍后重试"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200005" -> {
                                        // 参数错误，
                                        val errorMsg = "参数错误，请检查配置"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200006" -> {
                                        // 应用未授权，
                                        val errorMsg = "应用未授权，请检查配置"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200007" -> {
                                        // 手机号不可用，
                                        val errorMsg = "手机号不可用，请使用其他登录方式"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200008" -> {
                                        // 运营商系统维护中，
                                        val errorMsg = "运营商系统维护中，请稍后重试"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    "200009" -> {
                                        // 登录超时，，
                                        val errorMsg = "登录超时，请检查网络连接后重试"
                                        Timber.e(errorMsg)
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                    else -> {
                                        // 其他错误码
                                        val errorMsg = "一键登录失败: $desc"
                                        // The log keeps both the raw code and desc, because the
                                        // user message shows only desc.
                                        Timber.e("一键登录错误: resultCode=$resultCode, desc=$desc")
                                        _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                                    }
                                }
                            } else {
                                // A null response is treated as a failure and also falls back to
                                // the SMS form.
                                val errorMsg = "一键登录失败，未获取到响应"
                                Timber.e(errorMsg)
                                _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            val errorMsg = "一键登录失败，解析响应异常"
                            Timber.e(errorMsg, e)
                            _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val errorMsg = "一键登录失败，请稍后重试"
                            Timber.e(errorMsg, e)
                            _loginUiState.update { it.copy(useSmsLogin = true, quickLoginState = LoadingState.Error(errorMsg)) }
                        }
                    }
                }
            },
            3333
        )
    }

    /**
     * 处理一键登录成功后获取的token
     */
    private fun handleQuickLoginToken(token: String) {
        viewModelScope.launch {
            Timber.i("开始处理一键登录token")
            // The phone-auth token is passed as token. The response runs through the same
            // handleLoginSuccess as the SMS and WeChat paths.
            userRepository.loginByToken(LoginReq(token = token)).collect { state ->
                if (state is LoadingState.Success) {
                    // 登录成功，保存token和用户信息
                    handleLoginSuccess(state.data)
                    // 退出授权页
                    QuickLoginUtil.quitAuthActivity()
                    // quickLoginState becomes Success only after the data is saved and the auth
                    // page is closed.
                    _loginUiState.update { it.copy(quickLoginState = state) }
                    showToast("登录成功")
                } else {
                    _loginUiState.update { it.copy(quickLoginState = state) }
                    if (state is LoadingState.Error) {
                        showToast(state.message)
                    }
                }
            }
        }
    }

}
