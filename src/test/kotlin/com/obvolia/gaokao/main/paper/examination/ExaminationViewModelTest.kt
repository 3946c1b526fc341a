/*
 * Checks that the exam paper list loads as soon as it is built, with the newest year first. It
 * also checks that choosing a province from the model's own list reloads it with only that
 * province's papers.
 */
package com.obvolia.gaokao.main.paper.examination

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationViewModelTest {
    private val graph = AppGraph()
    private val model = ExaminationViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun examPapersOfTheChosenProvinceNewestFirst() {
        graph.awaitUntil { !model.uiState.value.examinationPaperPage.rows.isNullOrEmpty() }
        assertEquals(listOf(2025, 2024), model.uiState.value.examinationPaperPage.rows!!.map { it.year })
        // The province object is taken from uiState.provinces, so the test depends on code 37
        // being in that list.
        model.onProvinceChange(model.uiState.value.provinces.first { it.code == "37" })
        graph.awaitUntil { model.uiState.value.examinationPaperPage.rows!!.all { it.province == "37" } }
        // total counts only province 37's papers after the reload.
        assertEquals(2, model.uiState.value.examinationPaperPage.total)
    }
}
