/*
 * Checks what happens at launch: the privacy dialog, agreeing or refusing, its two links, the
 * version check and the bottom bar. Tests start the app with no route and no login. The update
 * test edits the shared config JSON in Data before launch and puts it back afterward. Links are
 * clicked by reading the dialog's annotated text and calling the matching link's listener.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.LinkAnnotation
import com.obvolia.gaokao.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Data

/** The program's start: privacy dialog, its links, the version check and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = AppDriver(rule)

    @Test
    fun agreeingHidesThePrivacyDialogForGood() {
        app.start().waitFor("用户协议与隐私政策")
        app.tap("同意")
        // After agreeing, no screen text holds the dialog's title.
        assertFalse(app.texts().any { "用户协议与隐私政策" in it })
        // Leaving for another route and popping back must not bring the dialog back.
        app.navController.navigate("mine")
        app.settle(1000)
        app.navController.popBackStack()
        app.settle(1000)
        assertFalse(app.texts().any { "用户协议与隐私政策" in it })
    }

    @Test
    fun refusingClosesTheActivity() {
        app.start().waitFor("不同意并退出")
        app.tap("不同意并退出")
        // Refusing finishes the activity.
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun theDialogsLinksOpenTheAgreementAndThePolicy() {
        app.start().waitFor("用户协议与隐私政策")
        clickLink("userAgreement")
        assertEquals("userAgreement", app.navController.currentDestination?.route)
        app.navController.popBackStack()
        app.settle(1000)
        clickLink("privacyPolicy")
        assertEquals("privacyPolicy", app.navController.currentDestination?.route)
    }

    @Test
    fun aNewerVersionAtTheServerShowsTheUpdateDialog() {
        // The app's entry in the config served by the backend; it is edited in place, so later
        // launches in this process read the change.
        val config = Data.obj("config").getAsJsonObject("sys_config").getAsJsonObject("com_obvolia_gaokao_newblue")
        config.addProperty("versionCode", 20260624)
        config.addProperty("version", "4.1.2")
        // The finally puts back the version fields even when waitFor fails, so later tests see the
        // unchanged config. The test's version code is one above the restored one.
        try {
            app.start().waitFor("版本: 4.1.2")
        } finally {
            config.addProperty("versionCode", 20260623)
            config.addProperty("version", "4.1.1")
        }
    }

    @Test
    fun theSameVersionShowsNoUpdateDialog() {
        // Gives the version check 3000 ms to answer before asserting no dialog.
        app.start().settle(3000)
        assertFalse(app.texts().any { "更新内容" in it })
    }

    @Test
    fun theBottomBarSwitchesTabs() {
        app.start().tap("同意")
        // Pairs each tab label with its route; the last pair returns to the home tab.
        for ((tab, route) in listOf("就业" to "job", "资料" to "paper", "我的" to "mine", "高考" to "home")) {
            app.tap(tab)
            assertEquals(route, app.navController.currentDestination?.route)
        }
    }

    /** Clicks the dialog's link with this tag, as a user's tap on it does. */
    private fun clickLink(tag: String) {
        // Takes the first node whose text contains the agreement mark and, from its Text
        // semantics, the AnnotatedString that carries the link annotations.
        val text = rule.onAllNodes(hasText("《用户协议》", substring = true)).fetchSemanticsNodes()
            .first().config[SemanticsProperties.Text].first { it.text.contains("《用户协议》") }
        // Collects the clickable annotations over the whole text and picks the one whose tag
        // matches; first throws if none does.
        val link = text.getLinkAnnotations(0, text.length).map { it.item }.filterIsInstance<LinkAnnotation.Clickable>().first { it.tag == tag }
        // Calls the listener on the UI thread, as a real tap would; the !! throws if the link has
        // no listener.
        rule.runOnUiThread { link.linkInteractionListener!!.onClick(link) }
        app.settle(1000)
    }
}
