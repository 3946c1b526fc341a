/*
 * Checks the province-line view model, first for the user's own province and then for another one
 * picked from its filters. The model is expected to start from the user's province, which is why
 * the score is saved and the user info fetched before the model is built. It must show the batch
 * lines and the history for province 32. After the switch to 11, it must show a 本科批 line of 434.
 */
package com.obvolia.gaokao.feature.score.line

import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProvinceLineViewModelTest {
    private val graph = AppGraph()

    @Test
    fun theUsersProvinceLinesAndTheirHistory() {
        graph.login("13200000003")
        val scores = ScoreRepository(graph.remote, graph.dataStore)
        val users = UserRepository(graph.remote, graph.dataStore)
        // the score input saves the score, then fetches the user's info, as here
        runBlocking {
            scores.saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            users.fetchUserInfo()
        }
        val model = ProvinceLineViewModel(scores, users, SchoolRepository(graph.remote, graph.dataStore))
        graph.awaitUntil { model.uiState.value.selectedProvince?.code == "32" && model.uiState.value.provinceScoreItemList.isNotEmpty() && model.uiState.value.provinceScoreHistoryListResult != null }
        assertTrue(model.uiState.value.provinceScoreItemList.any { it.name == "本科批" })
        val beijing = model.uiState.value.allProvinceFilters.first { it.code == "11" }
        model.updateSelectedProvince(beijing)
        // Waits for that exact score, because the list still holds the first province's lines
        // until the new request answers, and both sets contain a line with that name.
        graph.awaitUntil { model.uiState.value.provinceScoreItemList.any { it.name == "本科批" && it.score == "434" } }
        assertEquals("11", model.uiState.value.selectedProvince!!.code)
    }
}
