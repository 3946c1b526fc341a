/*
 * Checks the mock exam detail model in two ways. A known id loads the suit and its topic, and an
 * unknown id sets an error message. A reload through updateMockExamSprintDetail keeps the
 * signed-in user's id.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MockExamDetailViewModelTest {
    private val graph = AppGraph()
    /**
     * Each call builds a new view model with new repositories, so two models in one test share no
     * state.
     */
    private fun model() = MockExamDetailViewModel(PaperRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun mockExamDetailWithItsTopicAndAnUnknownOneRefused() {
        val model = model()
        model.init("9001")
        graph.awaitUntil { model.uiState.value.mockExamSprintDetail != null }
        assertEquals("2026届八省联考模拟卷", model.uiState.value.mockExamSprintDetail?.name)
        assertEquals("八省联考专题", model.uiState.value.mockExamSprintDetail?.topic?.name)

        val unknown = model()
        unknown.init("1")
        graph.awaitUntil { unknown.uiState.value.errorMessage != null }
        assertEquals("套卷不存在", unknown.uiState.value.errorMessage)
    }

    @Test
    fun retryKeepsTheSignedInUser() {
        graph.login("13900000205")
        val model = model()
        // The user is signed in before the model is built, and waiting for userId makes sure the
        // model has read the user before the reload starts.
        graph.awaitUntil { model.uiState.value.userInfo.userId.isNotEmpty() }
        // The detail is loaded here through updateMockExamSprintDetail alone, without init.
        model.updateMockExamSprintDetail("9001")
        graph.awaitUntil { model.uiState.value.mockExamSprintDetail != null }
        // The retry reloads the detail but keeps the user, so the download button still knows who is signed in.
        assertTrue(model.uiState.value.userInfo.userId.isNotEmpty())
    }
}
