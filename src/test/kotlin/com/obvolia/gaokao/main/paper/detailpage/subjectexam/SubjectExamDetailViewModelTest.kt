/*
 * Checks that a mock exam's subject paper loads along with its suit, and that switchSubject loads
 * another subject's paper within the same suit.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubjectExamDetailViewModelTest {
    private val graph = AppGraph()
    private val model = SubjectExamDetailViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun subjectPaperOfAMockExamAndSwitchingSubject() {
        model.init("9001", "数学")
        // init must fill both the paper detail and the suit detail, so the wait needs both.
        graph.awaitUntil { model.uiState.value.mockExamSprintPaperDetail != null && model.uiState.value.mockExamSprintDetail != null }
        assertEquals("2026届八省联考模拟卷·数学", model.uiState.value.mockExamSprintPaperDetail?.paper?.name)
        model.switchSubject("英语")
        // The wait keys on the subject field, so the name check below reads the new paper and not
        // the old one.
        graph.awaitUntil { model.uiState.value.mockExamSprintPaperDetail?.subject == "英语" }
        assertEquals("2026届八省联考模拟卷·英语", model.uiState.value.mockExamSprintPaperDetail?.paper?.name)
    }
}
