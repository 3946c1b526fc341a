/*
 * Loads an article through ArticleDetailViewModel over AppGraph's wiring and checks the title, the
 * source and the read count that the server returns.
 */
package com.obvolia.gaokao.feature.article

import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleDetailViewModelTest {
    private val graph = AppGraph()

    @Test
    fun anArticleShowsWithItsSourceAndReads() {
        val model = ArticleDetailViewModel(SchoolRepository(graph.remote, graph.dataStore))
        model.init("9502", "gk_kepu")
        // The load runs on the main looper, so the test runs that looper until a title appears,
        // for 30 s at most.
        graph.awaitUntil { model.uiState.value.articleTitle.isNotEmpty() }
        assertEquals("江苏新高考志愿填报：院校专业组怎么选", model.uiState.value.articleTitle)
        assertEquals("高考志愿编辑部", model.uiState.value.comeFrom)
        assertEquals("19157", model.uiState.value.readCount)
    }
}
