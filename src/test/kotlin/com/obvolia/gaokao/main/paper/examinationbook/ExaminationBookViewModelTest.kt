/*
 * Checks that the score book list, asked for all subjects of one type, returns books 5001 and 5003
 * in that order.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import com.mj.data.college.repository.PaperRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationBookViewModelTest {
    private val graph = AppGraph()
    private val papers = PaperRepository(graph.remote, graph.dataStore)

    @Test
    fun scoreBooksByType() {
        val model = ExaminationBookViewModel(papers)
        // Here the list is loaded only through getList, called with a subject filter and a type.
        model.getList("全部科目", "专题突破")
        graph.awaitUntil { model.uiState.value.items.isNotEmpty() }
        assertEquals(listOf("5001", "5003"), model.uiState.value.items.map { it.id })
    }
}
