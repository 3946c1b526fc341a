/*
 * Drives AiDetailViewModel through report and chat flows against the app's remote layer and a chat
 * history kept in DataStore. Each test first calls user() to log in a fresh phone number with a
 * saved score and an emptied history. It then builds the view model, starts a flow and polls with
 * graph.awaitUntil until uiState or chatRecords reach the expected point. The report tests save an
 * AiChatRecord by hand to reproduce what was kept when the app closed, then open it with
 * loadChatRecord. The last test checks that history trims to the ten newest chats.
 */
package com.obvolia.gaokao.main.ai.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessage
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.main.ai.detail.model.AiChatSession
import com.obvolia.gaokao.main.ai.detail.model.MessageType
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AiApi
import stubs.backend.Store

@RunWith(RobolectricTestRunner::class)
class AiDetailViewModelTest {
    private val graph = AppGraph()
    private val history = AiChatHistoryRepository(graph.dataStore)

    /** [phone] logged in with 600 points in Jiangsu, with no chat records kept (one DataStore serves all tests). */
    private fun user(phone: String) {
        graph.login(phone)
        runBlocking {
            // Calling .last() collects the save flow to its end, so the score is stored before any
            // view model reads it.
            ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            history.clearAllRecords()
        }
    }

    /**
     * Called after user(), so its repositories see the logged-in user; each call gives a new view
     * model with no chat in progress.
     */
    private fun detail() = AiDetailViewModel(UserRepository(graph.remote, graph.dataStore), AiRepository(graph.remote), history)

    @Test
    fun aNonMemberAskingForARiskDiagnosisIsRefusedAndNoReportIsMade() {
        user("13755000001")
        val tableId = runBlocking {
            val saved = AspirationRepository(graph.remote, graph.dataStore)
                .saveAspiration2026(mapOf("name" to "我的表", "specialIds" to listOf(mapOf("specialId" to "5002-1001", "acceptAdjustment" to 1)))).last()
            (saved as LoadingState.Success).data
        }
        val model = detail()
        model.initRiskDiagnosisFromVolunteerList("帮我诊断志愿表风险", tableId)
        // Waits for reportStatus 3, where the refused diagnosis ends here, before reading the
        // messages.
        graph.awaitUntil { model.uiState.value.reportStatus == 3 }
        val last = model.uiState.value.messages.last()
        assertEquals(MessageType.ERROR, last.contentType)
        assertEquals("请先升级会员", last.content)
        val userId = Store.users.getValue("13755000001").id
        // Reads the backend's report map directly: no report belongs to this user, so the refusal
        // came before any report was created.
        assertTrue(AiApi.reports.values.none { it.userId == userId })
    }

    @Test
    fun aReportLeftGeneratingIsPolledToItsCardWhenItsRecordIsOpened() {
        user("13755000002")
        // Created but never polled in this test, so the report is still unfinished when the record
        // is opened.
        val reportId = runBlocking { AiRepository(graph.remote).createAiReport().getOrThrow() }
        // As kept when the app closed while the report was still generating.
        val record = AiChatRecord(title = "生成志愿规划报告", sessions = listOf(AiChatSession(
            queryType = AiQueryType.REPORT.type, reportId = reportId, reportStatus = 1, isComplete = false,
            messages = listOf(AiChatMessage(content = "生成志愿规划报告", isFromUser = true)),
        )))
        runBlocking { history.saveRecord(record) }
        val model = detail()
        // Opening the record restarts polling for its unfinished report. The wait below ends when
        // reportStatus reaches 2.
        model.loadChatRecord(record)
        graph.awaitUntil { model.uiState.value.reportStatus == 2 }
        val card = model.uiState.value.messages.last()
        assertEquals(MessageType.REPORT_CARD, card.contentType)
        assertEquals("你的专属志愿规划分析报告", card.extraData!!.reportResult!!.title)
        assertTrue(model.uiState.value.isFinished)
    }

    @Test
    fun aFinishedReportSavedWithoutItsDurationGetsItInItsOwnSession() {
        user("13755000004")
        val reportId = runBlocking {
            val ai = AiRepository(graph.remote)
            // Returns the created id unchanged through also, after one status query for it, so the
            // status-2 record below points at a report that has already been polled.
            ai.createAiReport().getOrThrow().also { ai.getAiReportStatus(it) }
        }
        // As kept when the report finished but its duration was not recorded.
        val record = AiChatRecord(title = "生成志愿规划报告", sessions = listOf(AiChatSession(
            queryType = AiQueryType.REPORT.type, reportId = reportId, reportStatus = 2, queryStartTime = System.currentTimeMillis() - 60_000,
            messages = listOf(AiChatMessage(content = "生成志愿规划报告", isFromUser = true)),
        )))
        runBlocking { history.saveRecord(record) }
        val model = detail()
        model.loadChatRecord(record)
        graph.awaitUntil { model.chatRecords.value.firstOrNull()?.sessions?.any { it.queryEndTime != 0L } == true }
        val sessions = model.chatRecords.value.first().sessions
        // The same single session id shows that the duration was written into the existing session
        // rather than a new one, and its one message is untouched.
        assertEquals(listOf(record.sessions.single().id), sessions.map { it.id })
        assertEquals(listOf("生成志愿规划报告"), sessions.single().messages.map { it.content })
        assertTrue(sessions.single().duration > 0)
    }

    @Test
    fun onlyTheTenNewestChatsAreKept() {
        user("13755000003")
        val model = detail()
        (1..11).forEach { i ->
            model.clearCurrentChat()
            model.init("第${i}个问题")
            // Waits until the newest record has this question's title and a complete last session,
            // so the next round does not start while this chat is still being saved.
            graph.awaitUntil {
                val newest = model.chatRecords.value.firstOrNull()
                model.uiState.value.isFinished && newest?.title == "第${i}个问题" && newest.sessions.last().isComplete
            }
        }
        val titles = runBlocking { history.getAllRecordsSnapshot() }.map { it.title }
        // Eleven chats asked, ten kept, newest first from 11 down to 2; the first question is
        // dropped.
        assertEquals((11 downTo 2).map { "第${it}个问题" }, titles)
    }
}
