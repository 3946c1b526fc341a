/*
 * Builds ExamIndexViewModel with rank and user repositories, checks the province it starts on, and
 * checks that switching the province reloads the exam data.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam

import com.mj.data.college.repository.RankRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamIndexViewModelTest {
    private val graph = AppGraph()

    @Test
    fun examIndexOfAProvinceAndTheNationwideFigures() {
        val model = ExamIndexViewModel(RankRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))
        // No load call comes first, so construction alone must fill both examData and
        // examDetailData.
        graph.awaitUntil { model.uiState.value.examData != null && model.uiState.value.examDetailData != null }
        assertEquals("北京", model.uiState.value.examData?.qs?.province)
        model.getExamIndex("山东")
        graph.awaitUntil { model.uiState.value.examData?.qs?.province == "山东" }
        // The !! turns a missing gkList into a NullPointerException instead of an assertion
        // failure.
        assertTrue(model.uiState.value.examDetailData?.rs?.gkList!!.isNotEmpty())
    }
}
