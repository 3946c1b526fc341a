/*
 * Drives the major screens from start to finish. Each test logs a phone number in through
 * AppGraph, launches the app at a navigation route with AppDriver, agrees to the privacy dialog,
 * and then waits for text that the stub backend serves. The open helper keeps that order, login
 * before start, so the first screen loads as the logged-in user. Tests that only read data share
 * the default number, and the collect test passes its own.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Majors through MainActivity and the nav graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MajorJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Login must come before start so the launched screens already carry the user; agreePrivacy
     * then clears the dialog that would cover the page.
     */
    private fun open(route: String, phone: String = "13600000001"): AppDriver {
        AppGraph().login(phone)
        val app = AppDriver(rule).start(route)
        app.agreePrivacy()
        return app
    }

    /**
     * The hot list shows first, the category tap replaces it, and typing into the name field
     * narrows the list to a match.
     */
    @Test fun findMajorsByHotListCategoryAndName() {
        val app = open("specialFind").waitFor("计算机科学与技术")
        app.tap("理学"); app.waitFor("数学类")
        app.tap("请输入专业名称"); app.type("知识")
        app.waitFor("知识产权")
    }

    @Test fun majorDetailShowsTheMajorAndCollectsIt() {
        val app = open("specialDetail/1001", "13600000002").waitFor("后端开发工程师")
        // The collect icon has no text: it sits at the title bar's end, level with the back arrow.
        val y = rule.onNode(hasContentDescription("返回")).fetchSemanticsNode().boundsInRoot.center.y
        // The tap point is 24dp in from the root's right edge, on the back arrow's row. On a
        // screen 360dp wide that is x = 336dp, at the same y as the arrow's centre.
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width - 24.dp.toPx(), y)) }
        // Waits 1500 ms so the collect request can finish before the test navigates away.
        app.settle(1500)
        // The collection list is opened by route, and its tabs are switched from schools to
        // majors, where the collected major must appear.
        app.navController.navigate("collectionList"); app.settle(1500)
        app.tap("院校"); app.tap("专业")
        app.waitFor("计算机科学与技术")
    }

    @Test fun majorInformationShowsTheGraduateScale() {
        open("specialInfoDetail?specialId=1001").waitFor("2025年本专业毕业生规模")
    }

    @Test fun employmentAndHealthShowTheComputedIndexes() {
        // The index shown is computed from the data that the backend serves for major 1001, so the
        // exact figure checks that computation.
        open("specialJobHealthDetail/1001").waitFor("83.26")
    }
}
