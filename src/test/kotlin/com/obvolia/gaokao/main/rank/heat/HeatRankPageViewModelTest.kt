/*
 * Runs HeatRankPageViewModel over a RankRepository built from AppGraph's remote and data store,
 * and checks the hotspot list it loads.
 */
package com.obvolia.gaokao.main.rank.heat

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeatRankPageViewModelTest {
    private val graph = AppGraph()
    private val model = HeatRankPageViewModel(RankRepository(graph.remote, graph.dataStore))

    @Test
    fun heatRankListsArticlesByReads() {
        model.loadHotspot()
        graph.awaitUntil { model.uiState.value.hotspotList.isNotEmpty() }
        val list = model.uiState.value.hotspotList
        assertTrue(list.all { !it.title.isNullOrEmpty() })
        // sortedByDescending is stable, so this holds only when num never rises from one item to
        // the next, and every title must also be non-empty.
        assertEquals(list.sortedByDescending { it.num }, list)
    }
}
