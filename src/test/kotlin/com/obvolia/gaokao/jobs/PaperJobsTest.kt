/*
 * Checks the papers tab and its detail routes. Most tests start the app straight at a route with
 * no login and wait for text that the stub backend serves, while one logs a new user in first.
 * Routes carry ids and subjects as path segments, such as examinationSubject/zt112024/语文. Some
 * tests assert on app.texts(), the texts AppDriver reads off the screen, to check exact entries or
 * their order.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Papers tab, mock exams, expert data and materials, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PaperJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A new instance per test, so every test starts its own driver.
     */
    private val app = AppDriver(rule)

    @Test
    fun paperTabShowsExamPapers() {
        app.start("paper").waitFor("专家版志愿填报大数据").waitFor("860家长已下载")
        assertTrue("2025" in app.texts()) // the group header is the year
    }

    @Test
    fun expertDataDetailShowsTheItem() {
        app.start("expertDataDetail/7001?expertDataType=7").waitFor("历年各批次控制线与院校投档线汇总").waitFor("860家长已下载")
        assertTrue("院校投档线" in app.texts()) // the title of type 7
        // A touch, not a click action: the empty pull-up panel once lay over the page and took every touch.
        app.agreePrivacy()
        // onNodeWithText needs exactly one node containing the year, so the test fails if two
        // nodes hold it.
        rule.onNodeWithText("2024年", substring = true).performClick()
        app.waitFor("0.2万家长已下载") // 2024's entry (7006, 2,210 downloads)
        // opened in place: its 更多年份 starts at its own first year, 2025, whose card is 7001
        app.tap("0.2万家长已下载", settleMs = 3000)
        // Compares the whole filtered list, so a missing card, an extra card or a change of order
        // fails it.
        assertEquals(listOf("0.2万家长已下载", "0.1万家长已下载"), app.texts().filter { "家长已下载" in it })
    }

    @Test
    fun mockExamDetailShowsTheSuit() {
        app.start("mockExamDetail/9001").waitFor("2026届八省联考模拟卷")
    }

    @Test
    fun monthlyMockExamsListTheSuits() {
        app.start("mockExamMonthlyAll").waitFor("共1套")
        app.tap("共1套")
        app.waitFor("2026届北京市高三期末统考卷")
    }

    @Test
    fun sprintTopicsListTheTopics() {
        app.start("mockExamSprintTopicsAll").waitFor("新高考一卷冲刺专题")
    }

    @Test
    fun sprintTopicDetailShowsItsSuits() {
        app.start("mockExamSprintTopicsDetail/6001").waitFor("新高考一卷地区的联考与冲刺卷")
    }

    @Test
    fun subjectExamDetailShowsThePaper() {
        // The route gives suit 9001 and the subject; the page shows its upload progress and the
        // upload entry.
        app.start("subjectExamDetail/9001/数学").waitFor("持续更新(4/6)").waitFor("上传物理试卷")
    }

    @Test
    fun examinationDetailShowsTheSuitsSubjects() {
        app.start("examinationDetail/zt112024").waitFor("2024年北京高考真题")
    }

    @Test
    fun examinationSubjectShowsThePaper() {
        app.start("examinationSubject/zt112024/语文").waitFor("当前科目：语文").waitFor("1/13")
    }

    @Test
    fun aVisitorSeesTheMemberPromptForTheRestOfAPaper() {
        // No login is made in this test, so the paper is viewed as a visitor and the member prompt
        // covers the remaining pages.
        app.start("examinationSubject/zt112024/语文").waitFor("开通会员，查看剩余9页")
    }

    @Test
    fun examinationBookDetailShowsItsChapters() {
        app.start("examinationBookDetail/5001").waitFor("第一章 函数的性质")
    }

    @Test
    fun myMaterialsOfANewUserAreEmpty() {
        // A number used by no other test, so the download list is empty.
        AppGraph().login("13900000031")
        app.start("myMaterials").waitFor("暂无下载记录")
    }
}
