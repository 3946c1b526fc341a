package com.obvolia.gaokao.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Aspiration tables (school matching by score), through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough that every matched school and its buttons are on screen
class AspirationJobsTest {
    // Composition coroutines resume on the test's main thread, as on a device (添加志愿 navigates after an IO save).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())
    /**
     * AppDriver shares the rule, so its settle advances the same dispatcher that composition
     * coroutines resume on.
     */
    private val app = AppDriver(rule)

    /** A user logged in with [score] points in Jiangsu (physics, chemistry + biology); privacy agreed. */
    private fun user(phone: String, score: String = "600"): AppGraph = AppGraph().apply {
        // The user helper takes the score as a parameter, and
        // majorsAddedToTheTableArePreviewedAndSaved passes 620 instead of the default.
        login(phone)
        runBlocking {
            ScoreRepository(remote, dataStore).saveScore(SaveScoreReq(score = score, province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            UserRepository(remote, dataStore).getUserInfoFromServer()
            // Privacy is agreed in advance so no dialog covers the first screen.
            dataStore.save(CommonPrefs.IS_PRIVACY_AGREED, true)
        }
    }

    /** Saves a table named [name] holding the given schools' 2025 majors for physics in Jiangsu (江淮理工大学's by default); returns its id. */
    private fun AppGraph.table(name: String, vararg majors: String = arrayOf("5003-1002")): String = runBlocking {
        // Each major becomes "<major>-2025-32-物理类" and they are joined by commas, so five majors
        // make one comma-separated specialId string.
        val saved = AspirationRepository(remote, dataStore).saveAspiration(SaveAspirationReq(batchNo = "本科批",
            specialId = majors.joinToString(",") { "$it-2025-32-物理类" }, name = name)).last()
        (saved as LoadingState.Success).data
    }

    /** The schools of table [id] in the order the stand-in keeps them. */
    private fun AppGraph.schoolsOf(id: String): List<String?> = runBlocking {
        (AspirationRepository(remote, dataStore).getAspirationDetail(id).last() as LoadingState.Success).data.list.orEmpty().map { it.schoolName }
    }

    /** Waits until the stand-in keeps table [id]'s schools in the order given. */
    private fun AppGraph.awaitSchools(id: String, vararg schools: String) {
        repeat(100) { if (schoolsOf(id) == schools.toList()) return; this@AspirationJobsTest.app.settle(100) }
        assertEquals(schools.toList(), schoolsOf(id))
    }

    /** Taps the [index]th element showing [text] (or described as it, for icons). */
    private fun tapNth(text: String, index: Int, described: Boolean = false) {
        // Text matches as a substring, so a label like "可报专业" inside longer text still counts;
        // icons match on their whole description.
        rule.onAllNodes(if (described) hasContentDescription(text) else hasText(text, substring = true))[index].performClick()
        app.settle(1000)
    }

    /** Opens the detail of a table of four schools: 江淮理工大学 (two majors), 临海海洋大学, 东岳大学, 青川农业大学. */
    private fun detailOfFourSchools(phone: String): Pair<AppGraph, String> {
        val graph = user(phone)
        // 5003-1002 and 5003-1005 both belong to 江淮理工大学, which makes its two majors; the other
        // three schools have one each.
        val id = graph.table("详情表", "5003-1002", "5003-1005", "5007-1024", "5002-1001", "5010-1023")
        app.start("aspirationDetail?aspirationId=$id&aspName=详情表&batchNo=本科批&simpleSub=物化生&score=600")
        // 青川农业大学 is the last school, so seeing it means the whole table has rendered.
        app.waitFor("青川农业大学")
        return graph to id
    }

    private fun waitGone(text: String) {
        // This waits up to about 10 seconds for the text to leave every shown node, then fails
        // with the texts still on screen.
        repeat(100) { if (app.texts().none { text in it }) return; app.settle(100) }
        assertTrue("'$text' still shown: ${app.texts()}", false)
    }

    @Test
    fun schoolsAreMatchedToTheUsersScore() {
        user("13800001101")
        app.start("aspirationInput")
        app.waitFor("江淮理工大学")
    }

    @Test
    fun aSavedTableIsListedAndDeleted() {
        user("13800001102").table("冲刺表")
        app.start("myAspiration")
        app.waitFor("冲刺表")
        app.tap("删除")
        app.tap("确定")
        waitGone("冲刺表")
    }

    @Test
    fun aTableIsSentByEmailAndTheSendIsRecorded() {
        val id = user("13800001103").table("邮件表")
        // The route carries the table's name, counts and creation time as arguments, so the screen
        // shows them without loading the table.
        app.start("sendEmail?aspirationId=$id&aspName=邮件表&alreadyCount=1&allCount=40&batchNo=本科批&simpleSub=物化生&score=600&createTime=2026-06-25")
        app.tap("请输入邮箱地址")
        app.type("kaosheng@example.com")
        app.tap("立即发送")
        app.waitFor("文件正在发送中")
        app.tap("我知道了")
        // Seeing the address after the dialog closes shows the send was recorded in the table's
        // send history.
        app.waitFor("kaosheng@example.com")
    }

    @Test
    fun theTableDetailShowsItsSchools() {
        val id = user("13800001104").table("详情表")
        app.start("aspirationDetail?aspirationId=$id&aspName=详情表&batchNo=本科批&simpleSub=物化生&score=600")
        app.waitFor("江淮理工大学")
    }

    @Test
    fun aMatchedSchoolsDetailPopupShowsItsMajors() {
        user("13800001105")
        app.start("aspirationInput")
        app.waitFor("江淮理工大学")
        app.tap("详情")
        app.waitFor("最低分 612（我的分数 600）")
    }

    @Test
    fun majorsAddedToTheTableArePreviewedAndSaved() {
        user("13800001106", score = "620")
        app.start("aspirationInput")
        app.waitFor("临海海洋大学")
        // Each pass opens the next school's majors by index, adds one and confirms, which leaves
        // three entries.
        for (i in 0..2) {
            tapNth("可报专业", i)
            app.tap("加入志愿表")
            app.tap("确定（已选")
        }
        app.tap("预览志愿表")
        // Three majors added out of 45 places.
        app.waitFor("已填 3/45")
        app.tap("保存志愿表")
        app.tap("确定")
        app.waitFor("本科批 物/化/生 620分")
        app.waitFor("3/45")
    }

    @Test
    fun aTableIsExportedToTheBrowser() {
        val id = user("13800001107").table("导出表")
        // A browser-like activity is registered with the shadow package manager. Without a handler
        // for VIEW on http, the export intent would resolve to nothing.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        app.start("myAspiration")
        app.waitFor("导出表")
        app.tap("导出")
        app.tap("浏览器下载")
        // Reads the intent the export button started, without launching any activity.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${BackendServer.baseUrl}scApi/aspiration/export?memberAspirationId=$id", opened.dataString)
    }

    @Test
    fun addingToTheTableOpensTheInputWithItsEntries() {
        val (_, id) = detailOfFourSchools("13800001112")
        app.tap("添加志愿")
        app.waitFor("预览志愿表 (4)") // the table's four schools (院校优先 counts major groups)
        val entry = app.navController.currentBackStackEntry!!
        // The route pattern, not its filled values, identifies the input screen; the arguments are
        // checked on the next line.
        assertEquals("aspirationInput?from={from}&aspirationId={aspirationId}", entry.destination.route)
        assertEquals("detail" to id, entry.arguments?.getString("from") to entry.arguments?.getString("aspirationId"))
    }

    @Test
    fun aSchoolMovedDownIsSavedInItsNewPlace() {
        val (graph, id) = detailOfFourSchools("13800001108")
        // The first 下移 moves 江淮理工大学 below 临海海洋大学; the other two schools stay in place.
        tapNth("下移", 0, described = true)
        app.tap("保存志愿表")
        graph.awaitSchools(id, "临海海洋大学", "江淮理工大学", "东岳大学", "青川农业大学")
    }

    @Test
    fun aMajorGroupIsDeletedFromTheTable() {
        val (graph, id) = detailOfFourSchools("13800001109")
        // Index 1 is the second school's delete icon, 临海海洋大学's, which the confirm removes.
        tapNth("删除", 1, described = true)
        app.tap("确定")
        waitGone("临海海洋大学")
        graph.awaitSchools(id, "江淮理工大学", "东岳大学", "青川农业大学")
    }

    @Test
    fun aSchoolRemovedInTheEditorIsSaved() {
        val (graph, id) = detailOfFourSchools("13800001110")
        app.tap("编辑管理")
        app.waitFor("编辑志愿表")
        tapNth("删除", 4 + 3, described = true) // the editor's icons and button follow the screen's own
        tapNth("保存志愿表", 1)
        graph.awaitSchools(id, "江淮理工大学", "临海海洋大学", "东岳大学")
    }

    @Test
    fun aSchoolsMajorsReorderedInTheEditorAreSaved() {
        val (graph, id) = detailOfFourSchools("13800001111")
        app.tap("编辑管理")
        app.waitFor("编辑志愿表")
        // This is a long press of one second followed by ten downward steps of half the row's
        // height, about five rows in all. It drags 江淮理工大学's first major below its second.
        rule.onAllNodes(hasContentDescription("拖动专业"))[0].performTouchInput {
            down(center); advanceEventTime(1000)
            repeat(10) { moveBy(androidx.compose.ui.geometry.Offset(0f, height * 0.5f)); advanceEventTime(50) }
            up()
        }
        app.settle(1000)
        tapNth("保存志愿表", 1)
        repeat(100) { if (graph.majorsOfFirst(id) == listOf("电子信息工程", "软件工程")) return; app.settle(100) }
        assertEquals(listOf("电子信息工程", "软件工程"), graph.majorsOfFirst(id))
    }

    private fun AppGraph.majorsOfFirst(id: String): List<String?> = runBlocking {
        (AspirationRepository(remote, dataStore).getAspirationDetail(id).last() as LoadingState.Success).data.list.orEmpty()
            .first().specialList.orEmpty().map { it.specialName }
    }
}
