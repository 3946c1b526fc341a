/*
 * Checks the same-score destination view model for a user with a saved score and for a user
 * without one. The model loads on construction, so the score is saved first. For a score of 600
 * the initial range is the ten-point band 600-609. Selecting another band by index reloads the
 * detail, and the test waits until the result itself reports that band.
 */
package com.obvolia.gaokao.feature.score

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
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
class SameScoreDirectionViewModelTest {
    private val graph = AppGraph()
    private val scores = ScoreRepository(graph.remote, graph.dataStore)

    /**
     * Builds a new model on each call; the shared score repository field keeps the saved score
     * visible to it.
     */
    private fun model() = SameScoreDirectionViewModel(UserRepository(graph.remote, graph.dataStore), scores)

    @Test
    fun whereStudentsOfTheUsersScoreWentByRange() {
        graph.login("13200000001")
        runBlocking { scores.saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last() }
        val model = model()
        graph.awaitUntil { model.uiState.value.loadingState is LoadingState.Success }
        assertEquals("600-609", model.uiState.value.selectedRange)
        val ranges = model.uiState.value.scoreRanges
        assertTrue(ranges.toString(), "620-629" in ranges)
        // The index comes from the same ranges list the model holds, so it points at 620-629.
        model.onScoreRangeSelected(ranges.indexOf("620-629"))
        graph.awaitUntil { model.uiState.value.getSameDetailResult?.select == "620-629" }
        assertEquals("620-629", model.uiState.value.selectedRange)
    }

    @Test
    fun aUserWithoutAScoreIsToldToEnterOne() {
        // This account never saves a score, so loading ends in Error with the enter-your-score
        // message.
        graph.login("13200000002")
        val model = model()
        graph.awaitUntil { model.uiState.value.loadingState is LoadingState.Error }
        assertEquals("请先填写高考成绩", (model.uiState.value.loadingState as LoadingState.Error).message)
    }
}
