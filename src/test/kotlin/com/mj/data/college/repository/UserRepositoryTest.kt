/*
 * Exercises UserRepository and ScoreRepository over a real OkHttp client and Retrofit service
 * against BackendServer. One test requests an SMS code, reads it back from the server, logs in
 * with it, stores the token, saves a score and reads the profile back. The other checks that a
 * wrong code is refused with the server's message. The server starts once for the whole class, and
 * its address is in gaokao.server before any test instance builds its client.
 */
package com.mj.data.college.repository

import androidx.test.core.app.ApplicationProvider
import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.di.NetworkModule
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.network.ErrorHandlingInterceptor
import com.mj.data.college.network.HeaderInterceptor
import com.mj.data.college.network.OkHttpConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The data layer as NetworkModule joins it: OkHttp and Retrofit to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val dataStore = DataStoreRepository(ApplicationProvider.getApplicationContext())
    /**
     * Both interceptors are given the same dataStore that the token is saved to below.
     */
    private val client = OkHttpConfig(HeaderInterceptor(dataStore), ErrorHandlingInterceptor(dataStore)).createOkHttpClient()
    private val remote = RemoteDataSource(NetworkModule.provideApiCollege(NetworkModule.provideRetrofit(client)))
    private val users = UserRepository(remote, dataStore)
    private val scores = ScoreRepository(remote, dataStore)

    @Test
    fun smsLoginThenSaveScoreAndReadItBack() = runBlocking {
        val phone = "13800000001"
        assertTrue(users.sendSms(phone).last() is LoadingState.Success)
        // The code is taken from the server's record for this phone rather than guessed, as a user
        // would read it from the SMS.
        val login = users.login(LoginReq(phone = phone, smsCode = BackendServer.smsCode(phone))).last()
        val token = (login as LoadingState.Success).data.token!!
        // Saved where the app keeps the login token; the save-score request below needs a token.
        dataStore.save(CommonPrefs.USER_TOKEN, token)

        // The score is sent as the string "600", and the profile read below must report it as the
        // number 600.
        val saved = scores.saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
        assertTrue(saved.toString(), saved is LoadingState.Success)
        // hasLogin() reads the repository's cached token, which its collector updates after the save.
        withTimeout(5000) { while (dataStore.getToken() != token) delay(20) }
        // The !! fails the test if no user info comes back.
        val user = users.getUserInfoFromServer()!!
        assertEquals(600, user.score)
        assertEquals(phone, user.phone)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() = runBlocking {
        val phone = "13800000002"
        users.sendSms(phone).last()
        // Reversing the real code and appending a digit makes the result one character longer, so
        // it differs from the real code even when that code reads the same backwards.
        val wrong = BackendServer.smsCode(phone)!!.reversed() + "9"
        val login = users.login(LoginReq(phone = phone, smsCode = wrong)).last()
        assertEquals("验证码错误", (login as LoadingState.Error).message)
    }

    companion object {
        /**
         * One server serves both tests: it starts before any test instance exists and stops after
         * the last test.
         */
        @BeforeClass @JvmStatic fun start() { System.setProperty("gaokao.server", BackendServer.start()) }
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
