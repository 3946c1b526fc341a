/*
 * Checks HotNewsViewModel's two lists, which load as soon as it is built and need no login. The
 * most-read list holds five items ordered by read count, highest first, and the latest list is
 * ordered by createTime, newest first.
 */
package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotNewsViewModelTest {
    private val graph = AppGraph()

    @Test
    fun mostReadAndLatestArticles() {
        val model = HotNewsViewModel(GaoKaoRepository(graph.remote, graph.dataStore), RankRepository(graph.remote, graph.dataStore))
        graph.awaitUntil { model.uiState.value.everyoneWatchingList.size == 5 && model.uiState.value.latestNewsList.isNotEmpty() }
        val reads = model.uiState.value.everyoneWatchingList.map { it.num!! }
        assertEquals(reads.sortedDescending(), reads)
        val times = model.uiState.value.latestNewsList.map { it.createTime!! }
        assertEquals(times.sortedDescending(), times)
        // The total equals the number loaded, so the first page already holds every article and
        // latestNewsHasMore is false.
        assertEquals(times.size, model.uiState.value.latestNewsTotal)
        assertFalse(model.uiState.value.latestNewsHasMore)
    }
}
