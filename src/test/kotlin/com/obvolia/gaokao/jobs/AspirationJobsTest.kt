package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Aspiration tables (school matching by score), through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AspirationJobsTest {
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

    /** Saves a table named [name] holding 江淮理工大学's 2025 major for physics in Jiangsu; returns its id. */
    private fun AppGraph.table(name: String): String = runBlocking {
        val saved = AspirationRepository(remote, dataStore)
            .saveAspiration(SaveAspirationReq(batchNo = "本科批", specialId = "5003-1002-2025-32-物理类", name = name)).last()
        (saved as LoadingState.Success).data
    }

    private fun waitGone(text: String) {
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
        app.start("sendEmail?aspirationId=$id&aspName=邮件表&alreadyCount=1&allCount=40&batchNo=本科批&simpleSub=物化生&score=600&createTime=2026-06-25")
        app.tap("请输入邮箱地址")
        app.type("kaosheng@example.com")
        app.tap("立即发送")
        app.waitFor("文件正在发送中")
        app.tap("我知道了")
        app.waitFor("kaosheng@example.com")
    }

    @Test
    fun theTableDetailShowsItsSchools() {
        val id = user("13800001104").table("详情表")
        app.start("aspirationDetail?aspirationId=$id&aspName=详情表&batchNo=本科批&simpleSub=物化生&score=600")
        app.waitFor("江淮理工大学")
    }
}
