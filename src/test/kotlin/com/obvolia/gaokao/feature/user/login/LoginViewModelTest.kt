package com.obvolia.gaokao.feature.user.login

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.util.ToastEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val graph = AppGraph()
    private val users = UserRepository(graph.remote, graph.dataStore)
    private val model = LoginViewModel(graph.app, users, graph.dataStore)

    /** The texts the screen's toast host would show from now on. */
    private fun toasts(): List<String> {
        val seen = mutableListOf<String>()
        CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { ToastEventBus.toastFlow.collect { seen += it } }
        return seen
    }

    private fun loginFinished() = model.loginUiState.value.loginState.let { it !is LoadingState.Initial && it !is LoadingState.Loading }

    @Test
    fun smsLoginStoresTheUser() {
        model.onPhoneChange("13700000001")
        model.sendSms()
        graph.awaitUntil { BackendServer.smsCode("13700000001") != null }
        model.onSmsCodeChange(BackendServer.smsCode("13700000001")!!)
        model.loginBySms()
        graph.awaitUntil { loginFinished() }
        assertTrue(model.loginUiState.value.loginState.toString(), model.loginUiState.value.loginState is LoadingState.Success)
        assertEquals("13700000001", runBlocking { users.getUserInfoFromLocal() }?.phone)
        // a new user has no score yet: the screen goes on to the score input
        assertTrue(model.loginUiState.value.loginSuccessButNoScore)
    }

    @Test
    fun oneKeyLoginIsUnavailableSoTheSmsFormShows() {
        graph.awaitUntil { model.loginUiState.value.useSmsLogin }
    }

    @Test
    fun anEmptyPhoneAndAWrongCodeAreRefused() {
        val shown = toasts()
        model.sendSms()
        graph.awaitUntil { shown.isNotEmpty() }
        assertEquals(listOf("请填入手机号"), shown)
        assertTrue(model.loginUiState.value.smsSendState is LoadingState.Initial)

        model.onPhoneChange("13700000002")
        model.sendSms()
        graph.awaitUntil { BackendServer.smsCode("13700000002") != null }
        model.onSmsCodeChange(BackendServer.smsCode("13700000002")!!.reversed() + "9")
        model.loginBySms()
        graph.awaitUntil { loginFinished() }
        assertEquals("验证码错误", (model.loginUiState.value.loginState as LoadingState.Error).message)
        assertNotEquals("13700000002", runBlocking { users.getUserInfoFromLocal() }?.phone)
    }

    @Test
    fun weChatLoginWithoutWeChatShowsTheAppsMessage() {
        val shown = toasts()
        model.loginByWechat()
        graph.awaitUntil { shown.isNotEmpty() }
        assertEquals(listOf("未安装微信，请先安装"), shown)
    }
}
