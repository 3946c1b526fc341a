/*
 * Walks the login page through MainActivity: SMS login, refused input, the one-key fallback and
 * WeChat without the app. openLogin agrees to privacy and waits for the SMS form. sendCode fills
 * the phone and requests a code, then focuses the code field for the following type(). Toasts are
 * read from Robolectric's shadow, since they are not composed nodes.
 */
package com.obvolia.gaokao.jobs

import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.obvolia.gaokao.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = AppDriver(rule)

    /** Opens the login page and agrees to the privacy dialog, as a user would. */
    private fun openLogin() {
        app.start("login")
        app.agreePrivacy()
        app.waitFor("获取验证码")
    }

    /** Clicks by the node's click action: the agreement box and the WeChat icon sit below the screen's edge. */
    private fun tapDescribed(description: String) {
        rule.onNodeWithContentDescription(description).performSemanticsAction(SemanticsActions.OnClick)
        app.settle(1000)
    }

    /** Settles until the app's toast shows [message]. */
    private fun waitForToast(message: String) {
        // The budget is 10 seconds, spent in 100 ms settles until the latest toast shows the
        // message.
        var left = 10_000
        fun latest() = ShadowToast.getLatestToast()
            ?.let { ((it.view as LinearLayout).getChildAt(0) as TextView).text.toString() }
        while (latest() != message) {
            // On timeout, the failure reports the toast count, the latest toast text and the texts
            // on screen.
            check(left > 0) { "toast '$message' not shown (${ShadowToast.shownToastCount()}: ${latest()}); ${app.texts()}" }
            app.settle(100)
            left -= 100
        }
    }

    private fun sendCode(phone: String) {
        app.tap("请输入手机号码")
        app.type(phone)
        app.tap("获取验证码")
        // The countdown label appears only once a code has been sent.
        app.waitFor("S后重发")
        // The code field is focused so the caller's type() goes into it.
        app.tap("请输入验证码")
    }

    @Test
    fun smsLoginOfAUserWithoutAScoreGoesOnToScoreInput() {
        openLogin()
        sendCode("13800000011")
        app.type(BackendServer.smsCode("13800000011")!!)
        // The agreement box starts unchecked and must be ticked before login proceeds.
        tapDescribed("未勾选")
        app.tap("验证并登录")
        app.waitFor("选择高考地区")
        assertEquals("scoreInput", app.navController.currentDestination?.route)
    }

    @Test
    fun anEmptyPhoneAndAWrongCodeAreRefused() {
        openLogin()
        app.tap("获取验证码")
        waitForToast("请填入手机号")
        sendCode("13800000012")
        app.type(if (BackendServer.smsCode("13800000012") == "111111") "222222" else "111111")
        tapDescribed("未勾选")
        app.tap("验证并登录")
        waitForToast("验证码错误")
        // The refusal leaves the login form in place.
        app.waitFor("验证并登录")
    }

    @Test
    fun oneKeyLoginUnavailableFallsBackToTheSmsForm() {
        openLogin()
        // One-key login is unavailable here, so the SMS code field shows instead.
        app.waitFor("请输入验证码")
    }

    @Test
    fun weChatLoginWithoutWeChatShowsTheAppsMessage() {
        openLogin()
        tapDescribed("未勾选")
        tapDescribed("微信登录")
        waitForToast("未安装微信，请先安装")
    }
}
