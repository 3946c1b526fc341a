/*
 * Checks that the score book detail, given the id in SavedStateHandle, loads the book's name and
 * its chapters in order.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationBookDetailViewModelTest {
    private val graph = AppGraph()

    @Test
    fun scoreBookDetail() {
        val detail = ExaminationBookDetailViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore),
            SavedStateHandle(mapOf("examinationBookDetailId" to "5001")))
        graph.awaitUntil { detail.uiState.value.detail != null }
        assertEquals("高考数学提分宝典·函数与导数", detail.uiState.value.detail?.name)
        assertEquals(listOf("第一章 函数的性质", "第二章 导数的应用"), detail.uiState.value.detail?.totalList?.map { it.name })
    }
}
