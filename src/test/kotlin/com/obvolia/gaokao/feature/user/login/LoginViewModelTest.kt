package com.obvolia.gaokao.feature.user.login

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val graph = AppGraph()
    private val model = LoginViewModel(graph.app, UserRepository(graph.remote, graph.dataStore), graph.dataStore)

    @Test
    fun smsLoginStoresTheUser() {
        model.onPhoneChange("13700000001")
        model.sendSms()
        graph.awaitUntil { BackendServer.smsCode("13700000001") != null }
        model.onSmsCodeChange(BackendServer.smsCode("13700000001")!!)
        model.loginBySms()
        graph.awaitUntil { model.loginUiState.value.loginState !is LoadingState.Initial && model.loginUiState.value.loginState !is LoadingState.Loading }
        assertTrue(model.loginUiState.value.loginState.toString(), model.loginUiState.value.loginState is LoadingState.Success)
    }
}
