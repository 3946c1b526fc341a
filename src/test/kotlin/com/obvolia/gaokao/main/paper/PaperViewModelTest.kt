/*
 * Checks that the papers tab loads expert data for a visitor as soon as it is built, limited to
 * province 11. It also checks that switching to tab 1 loads the mock exam sprint topics and the
 * recent monthly exam.
 */
package com.obvolia.gaokao.main.paper

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaperViewModelTest {
    private val graph = AppGraph()
    private val model = PaperViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun papersTabShowsExpertDataAndMockExams() {
        // Both the grouped expert data and dataCount must be set before currentDataType is
        // checked.
        graph.awaitUntil { model.uiState.value.experDataList.isNotEmpty() && model.uiState.value.dataCount > 0 }
        assertEquals("4", model.uiState.value.currentDataType) // the dictionary's first type
        // A visitor sees Beijing's (11) expert data.
        assertTrue(model.uiState.value.experDataList.values.flatten().all { it.province == "11" })

        model.onTabChange(1)
        // Tab 1 needs two loads to finish: the sprint topics and the recent monthly entry.
        graph.awaitUntil { model.uiState.value.mockExamSprintTopics.isNotEmpty() && model.uiState.value.mockExamMonthlyList.recent != null }
        // The topics must come in this order.
        assertEquals(listOf("新高考一卷冲刺专题", "八省联考专题"), model.uiState.value.mockExamSprintTopics.map { it.name })
    }
}
