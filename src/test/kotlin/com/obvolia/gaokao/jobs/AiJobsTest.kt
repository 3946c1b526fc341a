package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store

/** The AI tab, the chat and the three reports, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiJobsTest {
    // Composition coroutines resume on the test's main thread (a queue the clock runs), as on a
    // device's main dispatcher, not on the OkHttp thread that answered.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())
    /**
     * AppDriver shares the rule above, so its taps, waits and settles run on the same test
     * dispatcher.
     */
    private val app = AppDriver(rule)

    /**
     * A user logged in with 600 points in Jiangsu (physics, chemistry + biology), a member (vipType 2
     * in the stand-in) where [vip]; privacy agreed.
     */
    private fun user(phone: String, vip: Boolean = false): AppGraph = AppGraph().apply {
        login(phone)
        if (vip) Store.users.getValue(phone).vipType = 2
        runBlocking {
            ScoreRepository(remote, dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            // Fetched after the score save, so the cached profile has both the score and any
            // membership set above.
            UserRepository(remote, dataStore).getUserInfoFromServer()
            // With privacy already agreed, app.start lands on the route without the privacy
            // dialog.
            dataStore.save(CommonPrefs.IS_PRIVACY_AGREED, true)
        }
    }

    @Test
    fun askingAQuestionShowsTheStreamedAnswer() {
        user("13800001901")
        app.start("ai")
        app.tap("有什么问题尽管问我")
        app.type("北辰大学怎么样")
        // The send button is an icon, found by its content description rather than by text.
        rule.onNodeWithContentDescription("发送").performClick()
        app.waitFor("北辰大学位于")
    }

    @Test
    fun aChatIsKeptAndShownAgainFromTheRecords() {
        user("13800001902")
        app.start("ai")
        app.tap("有什么问题尽管问我")
        app.type("江淮理工大学怎么样")
        rule.onNodeWithContentDescription("发送").performClick()
        app.waitFor("江淮理工大学位于")
        app.settle(3000) // the stream's last save, and the AI tab's exit
        // Back is pressed through the activity's dispatcher, leaving the chat just as the system
        // back key would.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(1000)
        app.tap("记录")
        app.tap("江淮理工大学怎么样")
        app.waitFor("江淮理工大学位于")
    }

    @Test
    fun generatingAReportFromTheSetupShowsItsCardInTheChat() {
        user("13800001907", vip = true)
        app.start("aiReportSetup?reportType=2")
        app.tap("确认无误，下一步")
        app.tap("确认无误，提交")
        // Generation takes longer than a plain answer, so the wait is raised to 20 seconds.
        app.waitFor("你的专属志愿规划分析报告", 20_000)
    }

    @Test
    fun comingBackFromTheSetupDoesNotAskTheQuestionAgain() {
        user("13800001909")
        app.start("aiDetail?query=东岳大学怎么样&queryType=1")
        app.waitFor("东岳大学位于")
        app.tap("一键生成志愿表")
        // After the setup is left, the chat must not send its query a second time; the count below
        // is 1, not 2.
        app.back(3000)
        assertEquals(1, app.texts().count { "关于「东岳大学怎么样」" in it })
    }

    @Test
    fun aNonMembersSubmitFromTheChatsSetupShowsTheMemberPopup() {
        user("13800001910")
        app.start("aiDetail?query=东岳大学怎么样&queryType=1")
        app.tap("一键生成志愿表")
        app.tap("确认无误，下一步")
        app.tap("确认无误，提交")
        // This user was built without vip, so submitting stops at the membership popup instead of
        // generating.
        app.waitFor("成为SVIP超级会员")
    }

    @Test
    fun theVolunteerReportIsAddedToMyTables() {
        val graph = user("13800001908")
        val ai = AiRepository(graph.remote)
        // The report is created and its status read once before the screen opens, so the detail
        // route finds an existing report.
        val id = runBlocking { ai.createVolunteerReport().getOrThrow().also { ai.getVolunteerReportStatus(it) } }
        app.start("volunteerReportDetail/$id")
        // The button is clicked through its semantics action, which works whether or not it lies
        // on screen.
        rule.onNodeWithText("加入志愿填报表").performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("我的志愿表1")
    }

    @Test
    fun thePlanningReportShowsTheSchoolsNearTheScore() {
        val graph = user("13800001903")
        val ai = AiRepository(graph.remote)
        val id = runBlocking { ai.createAiReport().getOrThrow().also { ai.getAiReportStatus(it) } }
        app.start("planningReportDetail/$id")
        app.waitFor("江淮理工大学")
    }

    @Test
    fun theVolunteerReportShowsItsAnalysis() {
        val graph = user("13800001904")
        val ai = AiRepository(graph.remote)
        val id = runBlocking { ai.createVolunteerReport().getOrThrow().also { ai.getVolunteerReportStatus(it) } }
        app.start("volunteerReportDetail/$id")
        app.tap("解读")
        app.waitFor("按你的分数600分")
    }

    @Test
    fun theRiskDiagnosisReportJudgesTheTable() {
        val graph = user("13800001905", vip = true)
        val id = runBlocking {
            val table = AspirationRepository(graph.remote, graph.dataStore)
                .saveAspiration2026(mapOf("name" to "风险表", "specialIds" to listOf(mapOf("specialId" to "5002-1001", "acceptAdjustment" to 1)))).last()
            // The table's id comes from the Success state of the last emission; any other state
            // fails the cast.
            val tableId = (table as com.mj.data.college.common.LoadingState.Success).data
            val ai = AiRepository(graph.remote)
            ai.createRiskDiagnosisReport(tableId).getOrThrow().also { ai.getRiskDiagnosisReportStatus(it) }
        }
        app.start("riskDiagnosisReportDetail/$id")
        // The table holds a single major, and the summary counts it as one 冲 and no 稳 or 保.
        app.waitFor("志愿表共填报1个志愿，冲1个、稳0个、保0个")
    }

    @Test
    fun theSampleReportOpensInTheImageViewer() {
        user("13800001906")
        app.start("ai")
        // The card lies under the input bar on Robolectric's small screen: its click action is run.
        rule.onNodeWithText("查看样例").performSemanticsAction(SemanticsActions.OnClick)
        app.settle(1000)
        // The sample report's caption proves the image viewer opened.
        app.waitFor("(报告样例)")
    }
}
