/*
 * Checks that the national exam screen loads the yearly comparison and the hot-category data as
 * soon as it is built, with no call from the test.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NationalExamViewModelTest {
    private val graph = AppGraph()
    private val model = NationalExamViewModel(JobRepository(graph.remote, graph.dataStore))

    @Test
    fun nationalExamByYearAndItsHottestCategories() {
        graph.awaitUntil { model.uiState.value.examCompareResult != null && model.uiState.value.hotExamCompareResult != null }
        // The years must come newest first.
        assertEquals(listOf(2026, 2025, 2024), model.uiState.value.examCompareResult!!.map { it.year })
        val regions = model.uiState.value.hotExamCompareResult!!.hotRegion!!
        assertTrue(regions.isNotEmpty() && regions.size <= 5)
        // There are at most five hot regions, and they must already be ordered by applyTotal from
        // highest to lowest. Comparing with a sorted copy checks the order without fixing any
        // values.
        assertEquals(regions.sortedByDescending { it.applyTotal }, regions)
    }
}
