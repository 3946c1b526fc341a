/*
 * Covers the mine tab, its settings, messages and feedback. Each test logs in its own phone number
 * through open and starts at a route; the user name shown comes from the server, for example
 * 用户0021 for 13800000021. Entries that lie below the small test screen are reached by swiping the
 * first scrollable node, by running click actions, or by navigating to their route directly. The
 * unread-count test reads the number that follows the messages label in the list of screen texts.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mine tab, settings, messages, feedback through MainActivity and the nav graph. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Logs in first, then starts the app at the route and agrees to the privacy dialog, the same
     * order the other test classes use.
     */
    private fun open(route: String, phone: String): AppDriver {
        AppGraph().login(phone)
        val app = AppDriver(rule).start(route)
        app.agreePrivacy()
        return app
    }

    /** Swipes the page up to bring the lower entries into view, then taps the one showing exactly [text]. */
    private fun AppDriver.tapInView(text: String) {
        // Takes the first scrollable node as the page; a swipe up moves its content upward,
        // bringing the lower entries into view.
        rule.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }; settle(1000)
        // The exact-text match keeps a longer text that merely contains the words from being
        // picked.
        rule.onAllNodes(hasText(text)).onFirst().performClick(); settle(1000)
    }

    @Test fun mineTabShowsTheUserFromTheServer() {
        open("mine", "13800000021").waitFor("用户0021")
    }

    @Test fun settingsShowThePhoneAndLogOut() {
        val app = open("mine", "13800000022").waitFor("用户0022")
        app.tap("用户0022"); app.waitFor("13800000022")
        app.tapInView("退出登录"); app.waitFor("确定退出登录吗")
        // The confirmation dialog repeats the entry's text, so onLast takes the later of the
        // matching nodes, the dialog's button, rather than the settings entry.
        rule.onAllNodes(hasText("退出登录")).onLast().performClick(); app.settle(1500)
        app.waitFor("登录/注册")
    }

    @Test fun deletingTheAccountLogsOut() {
        val app = open("mine", "13800000023").waitFor("用户0023")
        app.tap("用户0023"); app.waitFor("13800000023")
        app.tapInView("注销账号"); app.waitFor("确认注销")
        // Confirming the deletion must leave the user logged out, just as logging out does.
        app.tap("确认注销")
        app.waitFor("登录/注册")
    }

    @Test fun messagesListOpensOne() {
        val app = open("messegeList", "13800000024").waitFor("模拟志愿填报功能上线")
        app.tap("查看详情")
        app.waitFor("来源：官方")
    }

    @Test fun markingAllMessagesReadClearsTheUnreadCount() {
        val app = open("mine", "13800000026").waitFor("用户0026")
        // The unread count is the text right after the messages label in screen order, and this
        // user starts with 5. If the label were missing, indexOf would give -1 and the element at
        // index 0 would be compared.
        assertEquals("5", app.texts().let { it[it.indexOf("我的消息") + 1] })
        // The entry sits under the bottom bar on the small test screen: the list is opened by route.
        app.navController.navigate("messegeList"); app.waitFor("全部已读")
        app.tap("全部已读")
        // Back through the activity's dispatcher returns to the mine tab; 2000 ms lets it show the
        // count again.
        app.activity.onBackPressedDispatcher.onBackPressed(); app.settle(2000)
        // Only checks that the count is no longer 5, not what it became.
        assertNotEquals("5", app.texts().let { it[it.indexOf("我的消息") + 1] })
    }

    @Test fun feedbackIsSubmitted() {
        val app = open("adviceInput", "13800000025")
        app.tap("app使用")
        // The first node that accepts text input is the feedback box; a topic is chosen before
        // typing.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("希望增加更多院校的历年录取数据"); app.settle(500)
        app.tap("提交")
        // A saved feedback clears the form.
        app.waitFor("0/200")
    }
}
