/*
 * Waits for the first list OccupationRatingViewModel fills without being asked, then picks the
 * industry 教育培训. It checks two professions ranked "1" and "2" by falling score.
 */
package com.obvolia.gaokao.main.rank.rating

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OccupationRatingViewModelTest {
    private val graph = AppGraph()
    private val model = OccupationRatingViewModel(RankRepository(graph.remote, graph.dataStore))

    @Test
    fun ratingRankOfAnIndustry() {
        graph.awaitUntil { model.uiState.value.professionalList.isNotEmpty() }
        model.selectIndustry("教育培训")
        // Waiting on size 2 rather than on non-empty is needed, because the list is already
        // non-empty before the industry switch lands.
        graph.awaitUntil { model.uiState.value.professionalList.size == 2 }
        val list = model.uiState.value.professionalList
        assertEquals(listOf("1", "2"), list.map { it.rank })
        assertEquals(list.sortedByDescending { it.score!!.toDouble() }, list)
    }
}
