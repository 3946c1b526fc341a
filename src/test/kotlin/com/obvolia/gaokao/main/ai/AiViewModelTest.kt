/*
 * Checks that AiViewModel stops treating a locally kept report as pending once the server has
 * finished it. The test logs a user in, saves a score, clears the kept chat records and creates a
 * report through AiRepository. It then writes a record whose single report session still reads as
 * generating. A fresh AiViewModel, built on the same AppGraph remote and DataStore, must report
 * nothing pending, rewrite that session to status 2 and complete, and then accept a new report.
 */
package com.obvolia.gaokao.main.ai

import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessage
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.main.ai.detail.model.AiChatSession
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiViewModelTest {
    /**
     * The history repository and every repository built in ai() read and write this graph's
     * DataStore, so a record saved through history is the one the view model sees.
     */
    private val graph = AppGraph()
    private val history = AiChatHistoryRepository(graph.dataStore)

    private fun ai() = AiViewModel(
        UserRepository(graph.remote, graph.dataStore), history, AiRepository(graph.remote),
        AspirationRepository(graph.remote, graph.dataStore), PreferenceRepository(graph.remote, graph.dataStore),
        graph.dataStore, VolunteerUIHelper(history, graph.remote),
    )

    @Test
    fun aKeptReportFinishedOnTheServerNoLongerBlocksANewOne() {
        graph.login("13755000011")
        val reportId = runBlocking {
            ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            // Removes records left by other tests that share the DataStore, so the only kept
            // record afterwards is the one saved below.
            history.clearAllRecords()
            AiRepository(graph.remote).createAiReport().getOrThrow()
        }
        // As kept when the app closed while the report was still generating.
        val record = AiChatRecord(title = "生成志愿规划报告", sessions = listOf(AiChatSession(
            queryType = AiQueryType.REPORT.type, reportId = reportId, reportStatus = 1, isComplete = false,
            messages = listOf(AiChatMessage(content = "生成志愿规划报告", isFromUser = true)),
        )))
        runBlocking {
            history.saveRecord(record)
            val model = ai()
            // False means the kept generating session did not block a new report. By the time this
            // returns, the record in history already holds the server's finished state, which the
            // next lines read back.
            assertFalse(model.checkPendingReportBeforeCreate())
            val kept = history.getRecordById(record.id)!!.sessions.single()
            assertEquals(2, kept.reportStatus)
            assertTrue(kept.isComplete)
            // Succeeds only because the kept session no longer counts as pending.
            assertTrue(model.createAiReport().isSuccess)
        }
    }
}
