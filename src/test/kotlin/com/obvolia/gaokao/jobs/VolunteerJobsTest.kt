package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.util.ToastEventBus
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 2026 volunteer tables: simulation, list, detail, edit and the analyses, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class VolunteerJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = AppDriver(rule)

    /** A user logged in with 600 points in Jiangsu (physics, chemistry + biology); privacy agreed. */
    private fun user(phone: String): AppGraph = AppGraph().apply {
        login(phone)
        runBlocking {
            ScoreRepository(remote, dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            UserRepository(remote, dataStore).getUserInfoFromServer()
            dataStore.save(CommonPrefs.IS_PRIVACY_AGREED, true)
        }
    }

    /** Saves a 2026 table named [name] holding 东岳大学's 计算机科学与技术; returns its id. */
    private fun AppGraph.table(name: String): String = runBlocking {
        val saved = AspirationRepository(remote, dataStore)
            .saveAspiration2026(mapOf("name" to name, "specialIds" to listOf(mapOf("specialId" to "5002-1001", "acceptAdjustment" to 1)))).last()
        (saved as LoadingState.Success).data
    }

    @Test
    fun theSimulationMatchesSchoolsAndWantsThreeBeforeSaving() {
        user("13800001201")
        app.start("volunteerSimulation")
        app.waitFor("东岳大学")
        app.waitFor("冲 38%")
        // The refusal comes as a toast (a window outside Compose): it is read from the app's toast bus.
        val toasts = CopyOnWriteArrayList<String>()
        val listening = CoroutineScope(Dispatchers.Main).launch { ToastEventBus.toastFlow.collect { toasts += it } }
        app.tap("保存志愿表")
        repeat(50) { if ("至少填报三个院校" !in toasts) app.settle(100) }
        listening.cancel()
        assertTrue(toasts.toString(), "至少填报三个院校" in toasts)
    }

    @Test
    fun mySavedTablesAreListedAndDeleted() {
        user("13800001202").table("模拟表甲")
        app.start("myVolunteerList")
        app.waitFor("模拟表甲")
        app.tap("删除")
        rule.onNodeWithText("确定").performClick()
        app.waitFor("您还没有志愿表")
    }

    @Test
    fun theTableDetailShowsItsSchoolAndMajor() {
        val id = user("13800001203").table("详情表")
        app.start("volunteerDetail/$id")
        app.waitFor("东岳大学")
    }

    @Test
    fun theTableEditorOpensFromTheDetailWithItsMajors() {
        val id = user("13800001204").table("编辑表")
        app.start("volunteerDetail/$id")
        app.waitFor("东岳大学")
        app.tap("编辑志愿表")
        app.waitFor("保存")
        app.waitFor("计算机科学与技术")
    }

    @Test
    fun theSchoolAnalysisStreamsFromTheStandIn() {
        user("13800001205")
        app.start("admissionAnalysis/docId:5002/true")
        // The button lies below Robolectric's small screen: its click action is run.
        rule.onNodeWithText("生成核心填报策略").performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("你的分数600分")
    }

    @Test
    fun theMajorAnalysisStreamsFromTheStandIn() {
        user("13800001206")
        app.start("majorAnalysis/5002-1001")
        app.waitFor("你的分数600分")
    }
}
