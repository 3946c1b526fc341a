/*
 * Checks that the exam analysis model loads breakdowns by education and by category for its
 * default year. It also checks that changing the tab or the year reloads the category items.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam

import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NationalExamAnalysisViewModelTest {
    private val graph = AppGraph()
    private val model = NationalExamAnalysisViewModel(JobRepository(graph.remote, graph.dataStore))

    @Test
    fun analysisByEducationAndByCategoryOfTheChosenYear() {
        graph.awaitUntil { model.uiState.value.examCompareDetailResult != null && model.uiState.value.jobAnalysisItems.isNotEmpty() }
        // The detail result must hold five education levels.
        assertEquals(5, model.uiState.value.examCompareDetailResult!!.educational!!.size)
        assertEquals(6, model.uiState.value.jobAnalysisItems.size) // 2026's six major categories
        model.updateJobAnalysisTab(3) // 职位
        // Switching to tab 3 replaces the six items with four.
        graph.awaitUntil { model.uiState.value.jobAnalysisItems.size == 4 }
        // A year with no data must end with the refresh finished, an empty list and hasMore false,
        // so there is nothing more to page in.
        model.updateJobAnalysisYear("2030")
        graph.awaitUntil { !model.uiState.value.isRefreshing && model.uiState.value.jobAnalysisItems.isEmpty() }
        assertTrue(!model.uiState.value.hasMore)
    }
}
