/*
 * Checks that the monthly mock exam list takes its province from the user's saved score and lists
 * exams by tab. Tab 1 shows exam 9020, and tab 0 shows an empty message.
 */
package com.obvolia.gaokao.main.paper.mockexam

import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockExamMonthlyViewModelTest {
    private val graph = AppGraph()

    @Test
    fun monthlyMockExamsOfTheUsersProvinceByMonth() {
        graph.login("13900000203")
        // Saving a score first gives the user province 32, which the model must read as
        // userProvince; last() makes the save finish before the model is built.
        runBlocking { ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last() }
        val model = MockExamMonthlyViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        model.onMockExamMonthlyTabChange(1)
        graph.awaitUntil { model.uiState.value.currentList.isNotEmpty() }
        assertEquals("32", model.uiState.value.userProvince?.code)
        assertEquals(listOf("9020"), model.uiState.value.currentList.map { it.id })
        model.onMockExamMonthlyTabChange(0)
        // Tab 0 is checked without waiting, so its empty message must be set as soon as the tab
        // changes.
        assertEquals("暂无往期试题", model.uiState.value.emptyMessage)
    }
}
