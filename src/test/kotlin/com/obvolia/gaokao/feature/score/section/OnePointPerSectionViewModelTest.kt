/*
 * Checks the score-rank table view model. On construction it loads a province's table and chart
 * and starts a search by itself. A province change starts another search. An explicit score search
 * returns the section for that score, or an error when the score is above the maximum. JUnit
 * creates a new instance per test, so each test gets a fresh model.
 */
package com.obvolia.gaokao.feature.score.section

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnePointPerSectionViewModelTest {
    private val graph = AppGraph()
    private val model = OnePointPerSectionViewModel(ScoreRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    /**
     * The search that a selection starts by itself has answered: an earlier search still running would update
     * the state after the test's own (each call collects on its own, as the model says).
     */
    private fun searched() = model.uiState.value.getScoreRankSearchState.let { it is LoadingState.Success || it is LoadingState.Error }

    @Test
    fun theTableAndChartOfAProvinceAndTheRankOfAScore() {
        graph.awaitUntil { model.uiState.value.scoreRankListResult != null && model.uiState.value.scoreRankChartList.isNotEmpty() && searched() }
        val jiangsu = model.uiState.value.allProvinceFilters.first { it.displayName == "江苏" }
        model.updateSelectedProvince(jiangsu)
        graph.awaitUntil { searched() }
        model.updateScore("600")
        model.searchScoreRank()
        // Waits on the score inside the result rather than on the state, so an older Success from
        // an automatic search cannot satisfy it.
        graph.awaitUntil { model.uiState.value.scoreRankSearchResult?.sectionVo?.score == 600 }
        val section = model.uiState.value.scoreRankSearchResult!!.sectionVo!!
        assertEquals(model.uiState.value.selectedYear!!.code, section.year.toString())
        // The returned section must belong to the selected year and have its minimum rank no
        // greater than its maximum.
        assertTrue(section.toString(), section.minRank!! <= section.maxRank!!)
    }

    @Test
    fun aScoreAboveTheMaximumIsRefused() {
        graph.awaitUntil { model.uiState.value.selectedSubject != null && searched() }
        // 800 is above the allowed maximum, so the model is expected to report an Error with the
        // out-of-range message instead of a section.
        model.updateScore("800")
        model.searchScoreRank()
        graph.awaitUntil { model.uiState.value.getScoreRankSearchState.let { it is LoadingState.Error && it.message == "分数超出范围" } }
    }
}
