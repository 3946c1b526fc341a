/*
 * Checks an exam suit and one of its subject papers. The suit model loads the suit's name from its
 * id. The subject model, given the same suit id and a subject, loads that subject's paper, whose
 * size must equal its number of images.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationSubjectViewModelTest {
    private val graph = AppGraph()

    @Test
    fun examSuitAndOneOfItsSubjectPapers() {
        val suit = ExaminationDetailViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        suit.init("zt112025")
        graph.awaitUntil { suit.uiState.value.examinationPaperSuitDetail != null }
        assertEquals("2025年北京高考真题", suit.uiState.value.examinationPaperSuitDetail?.name)

        // A separate model loads the subject paper; it takes the suit id plus the subject name.
        val model = ExaminationSubjectViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        model.init("zt112025", "数学")
        graph.awaitUntil { model.uiState.value.examinationPaperDetail != null }
        assertEquals("数学", model.uiState.value.examinationPaperDetail?.paper?.subject)
        // Both sides are nullable, so this also passes if both are null, but the wait above has
        // already made the detail non-null.
        assertEquals(model.uiState.value.examinationPaperDetail?.size, model.uiState.value.examinationPaperDetail?.imgs?.size)
    }
}
