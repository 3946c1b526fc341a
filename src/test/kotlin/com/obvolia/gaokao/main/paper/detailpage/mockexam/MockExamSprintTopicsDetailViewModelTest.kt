/*
 * Checks that the sprint topic detail, loaded from the topicId in SavedStateHandle, names its
 * topic, groups its suits by year and preselects the first year.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.repository.PaperRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockExamSprintTopicsDetailViewModelTest {
    private val graph = AppGraph()

    @Test
    fun sprintTopicDetailListsItsSuitsByYear() {
        val model = MockExamSprintTopicsDetailViewModel(PaperRepository(graph.remote, graph.dataStore), SavedStateHandle(mapOf("topicId" to "6002")))
        graph.awaitUntil { model.uiState.value.mockExamSprintTopicsDetail != null }
        val detail = model.uiState.value.mockExamSprintTopicsDetail!!
        assertEquals("八省联考专题", detail.feature?.name)
        // Suits are grouped per year in nullable lists of nullable items, so orEmpty and it?.id
        // flatten them into one set of ids that ignores order.
        assertEquals(setOf("9001", "9020"), detail.suites!!.values.flatMap { it.orEmpty() }.map { it?.id }.toSet())
        // selectedYear must equal the first key of the suites map.
        assertEquals(detail.suites!!.keys.first(), model.uiState.value.selectedYear)
    }
}
