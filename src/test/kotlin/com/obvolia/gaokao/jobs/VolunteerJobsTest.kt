/*
 * Exercises the volunteer tables against the stub backend. user logs a phone in, saves a score,
 * loads the user info and stores privacy as agreed, all through the repositories before the app
 * starts. table saves a table through AspirationRepository and returns its id, which tests put
 * into the volunteerDetail route, and schoolsOf reads a table back to check the stored order after
 * edits. Because Robolectric's default screen shows little, many steps use click actions or
 * swipes, and waits are loops around settle that stop once the expected state shows.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 2026 volunteer tables: simulation, list, detail, edit and the analyses, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class VolunteerJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A new instance per test, so no driver state crosses tests.
     */
    private val app = AppDriver(rule)

    /** A user logged in with [score] points in Jiangsu (physics, chemistry + biology); privacy agreed. */
    private fun user(phone: String, score: String = "600"): AppGraph = AppGraph().apply {
        login(phone)
        runBlocking {
            ScoreRepository(remote, dataStore).saveScore(SaveScoreReq(score = score, province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            // Loads the user info from the server before launch; its return value is not used
            // here.
            UserRepository(remote, dataStore).getUserInfoFromServer()
            // With privacy stored as agreed, no test in this class needs to dismiss the dialog.
            dataStore.save(CommonPrefs.IS_PRIVACY_AGREED, true)
        }
    }

    /** Saves a 2026 table named [name] holding [majors] (东岳大学's 计算机科学与技术 by default); returns its id. */
    private fun AppGraph.table(name: String, vararg majors: String = arrayOf("5002-1001")): String = runBlocking {
        val saved = AspirationRepository(remote, dataStore)
            .saveAspiration2026(mapOf("name" to name, "specialIds" to majors.map { mapOf("specialId" to it, "acceptAdjustment" to 1) })).last()
        (saved as LoadingState.Success).data
    }

    @Test
    fun theSimulationMatchesSchoolsAndWantsThreeBeforeSaving() {
        user("13800001201")
        app.start("volunteerSimulation")
        app.waitFor("江淮理工大学")
        // A matched school shows its risk label with the bare rate plus a percent sign.
        app.waitFor("冲 32%")
        // The refusal comes as a toast (a window outside Compose): it is read from the app's toast bus.
        val toasts = CopyOnWriteArrayList<String>()
        // Collecting starts before the tap so that the toast cannot be emitted unseen.
        val listening = CoroutineScope(Dispatchers.Main).launch { ToastEventBus.toastFlow.collect { toasts += it } }
        app.tap("保存志愿表")
        // Polls at most 50 times, 100 ms each, about 5 s in all, and stops settling once the
        // message has arrived.
        repeat(50) { if ("至少填报三个院校" !in toasts) app.settle(100) }
        // Cancels the collector so it does not outlive the test.
        listening.cancel()
        // The message lists every toast received, to show what came instead.
        assertTrue(toasts.toString(), "至少填报三个院校" in toasts)
    }

    @Test
    fun mySavedTablesAreListedAndDeleted() {
        user("13800001202").table("模拟表甲")
        app.start("myVolunteerList")
        app.waitFor("模拟表甲")
        app.tap("删除")
        // onNodeWithText needs exactly one confirm button on screen.
        rule.onNodeWithText("确定").performClick()
        // Deleting the only table leaves the empty state.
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
        app.start("admissionAnalysis/docId:5003/true")
        // waitFor returns the driver, so texts() reads the screen once the rate shows.
        assertTrue("冲 32%" in app.waitFor("32%").texts()) // the rate comes bare; the screen adds the "%"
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

    @Test
    fun theMajorTabListsOneRowPerMatchedMajor() {
        user("13800001207")
        app.start("volunteerSimulation")
        app.waitFor("江淮理工大学")
        app.tap("专业优先")
        // The major tab lists one row per matched major, each with its planned number.
        app.waitFor("计划111人")
    }

    @Test
    fun theHeaderCountsTheMatchedSchoolsByRisk() {
        user("13800001208")
        app.start("volunteerSimulation")
        app.waitFor("江淮理工大学")
        // Takes eight texts starting at the 全部 label: label and count pairs for all, 冲, 稳 and 保.
        // It throws if fewer than eight follow.
        fun counts() = app.texts().let { it.subList(it.indexOf("全部"), it.indexOf("全部") + 8) }
        // Polls at most 100 × 100 ms while the total still reads 0.
        repeat(100) { if (counts()[1] == "0") app.settle(100) }
        // The total is the sum of the three risk counts: 2 + 1 + 6 = 9.
        assertEquals(listOf("全部", "9", "冲", "2", "稳", "1", "保", "6"), counts())
    }

    @Test
    fun majorsOfThreeSchoolsSaveATableShownInMyTables() {
        // A score of 620 here, so the matching differs from the default 600.
        user("13800001209", "620")
        app.start("volunteerSimulation")
        app.waitFor("东岳大学")
        app.tap("专业优先")
        app.waitFor("+ 加入志愿表")
        // Robolectric's small screen shows about one row: each is added through its button's click
        // action, and the list is swiped on to the next.
        repeat(30) {
            if (app.texts().none { "已选 3 所院校" in it }) {
                val add = rule.onAllNodes(hasText("+ 加入志愿表"))
                if (add.fetchSemanticsNodes().isNotEmpty()) add.onFirst().performSemanticsAction(SemanticsActions.OnClick)
                else rule.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText("录取分析"))).onFirst().performTouchInput { swipeUp() }
                app.settle(500)
            }
        }
        // Saving with three schools passes the check the first test hit, and the table gets a
        // default name.
        app.tap("保存志愿表")
        app.waitFor("我的志愿表1")
        app.waitFor("冲 1  稳 2  保 0") // 东岳大学's 电子信息工程 (冲 8%) and two 稳 majors, read back with the rows the matching showed
    }

    @Test
    fun theFillableMajorSheetAddsAMajorOfTheGroup() {
        val id = user("13800001210").table("可填表")
        app.start("volunteerDetail/$id")
        app.waitFor("已填专业1个")
        // A click action on the count text opens the group's sheet of majors that can be filled.
        rule.onNode(hasText("已填专业1个", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
        app.settle(1000)
        app.waitFor("专业组可填专业")
        // The sheet shows one major at a time on the small screen: the group's other one is swiped to.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("专业分析"))).performTouchInput { swipeUp() }
        app.settle(1000)
        // After the swipe, the first fill button belongs to the group's other major.
        rule.onAllNodes(hasText("填报")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        app.settle(500)
        // onLast takes the last save button, the sheet's, rather than another on the page.
        rule.onAllNodes(hasText("保存")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The count goes from 1 to 2 once the sheet is saved.
        app.waitFor("已填专业2个")
    }

    @Test
    fun theTableExportsToADownloadLink() {
        val id = user("13800001211").table("导出表")
        app.start("volunteerDetail/$id")
        app.waitFor("东岳大学")
        app.tap("导出")
        app.waitFor("导出志愿表")
        // onLast takes the dialog's export button, not the page's own.
        rule.onAllNodes(hasText("导出")).onLast().performClick()
        // The download link names the table's id as a csv file.
        app.waitFor("exportFile/$id.csv")
    }

    @Test
    fun theEditorRemovesASchoolAndTheSavedTableReadsBackWithoutIt() {
        // Two majors at two different schools, so removing one school still leaves a table.
        val id = user("13800001212").table("改表", "5002-1001", "5003-1002")
        app.start("volunteerDetail/$id")
        app.waitFor("东岳大学")
        app.tap("编辑志愿表")
        app.waitFor("东岳大学")
        // The first delete icon in the editor belongs to the first school.
        rule.onAllNodes(hasContentDescription("删除")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        app.settle(500)
        rule.onAllNodes(hasText("保存")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        app.waitFor("已填写")
        app.waitFor("江淮理工大学")
        // Polls at most 50 × 100 ms while the removed school still shows.
        repeat(50) { if (app.texts().any { "东岳大学" in it }) app.settle(100) }
        assertTrue(app.texts().none { "东岳大学" in it })
    }

    /** The schools of 2026 table [id] in the order the stand-in keeps them. */
    private fun AppGraph.schoolsOf(id: String): List<String?> = runBlocking {
        (AspirationRepository(remote, dataStore).getAspiration2026Detail(id).last() as LoadingState.Success).data
            .schoolScores.orEmpty().map { it.schoolName }
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp") // tall enough that both schools and their handles are on screen
    fun theEditorDragsASchoolBelowTheNextAndTheSavedTableReadsBackReordered() {
        val graph = user("13800001214")
        val id = graph.table("拖动表", "5002-1001", "5003-1002")
        // Checks the stored order before editing, so the later comparison proves the drag changed
        // it.
        assertEquals(listOf("东岳大学", "江淮理工大学"), graph.schoolsOf(id))
        app.start("volunteerDetail/$id")
        app.waitFor("东岳大学")
        app.tap("编辑志愿表")
        app.waitFor("保存")
        app.waitFor("江淮理工大学")
        // The handle ("拖动") of the first school is long-pressed, then moved in small steps one and
        // a half rows down, so the dragged row's bottom passes the second row's (each row is far
        // taller than the handle, and the second row holds its major's own handle).
        val rows = rule.onAllNodes(hasContentDescription("序号")).fetchSemanticsNodes().map { it.boundsInRoot.top }
        val rowHeight = rows[1] - rows[0]
        rule.onAllNodes(hasContentDescription("拖动")).onFirst().performTouchInput {
            // Pressing down and holding 1000 ms without moving makes a long press, which starts
            // the drag.
            down(center); advanceEventTime(1000)
            // 30 moves of a twentieth of a row each add up to 1.5 rows; with 200 px rows that is
            // 10 px per step, 300 px in all, 50 ms apart.
            repeat(30) { moveBy(Offset(0f, rowHeight * 1.5f / 30)); advanceEventTime(50) }
            up()
        }
        app.settle(1000)
        rule.onAllNodes(hasText("保存")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // Polls the backend at most 100 × 100 ms until the saved order reads reversed.
        repeat(100) { if (graph.schoolsOf(id) != listOf("江淮理工大学", "东岳大学")) app.settle(100) }
        assertEquals(listOf("江淮理工大学", "东岳大学"), graph.schoolsOf(id))
    }

    @Test
    fun theCareerTabListsMajorsWithTheCareersTheyLeadTo() {
        user("13800001213")
        app.start("volunteerSimulation")
        app.waitFor("江淮理工大学")
        app.tap("职业优先")
        // The career tab lists majors with the careers they lead to.
        app.waitFor("后端开发工程师")
    }
}
