/*
 * Gets the major index by heat and checks that its sort values run 1, 2, 3 and so on with no gaps,
 * and that count never rises. It then loads the first major's detail through
 * SpecialIndexDetailViewModel on the same repository.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpecialIndexViewModelTest {
    private val graph = AppGraph()
    private val ranks = RankRepository(graph.remote, graph.dataStore)

    @Test
    fun majorIndexByHeatAndOneMajorsDetail() {
        val model = SpecialIndexViewModel(ranks)
        model.getSpecialIndex(type = "1", date = null)
        graph.awaitUntil { model.uiState.value.specialList.isNotEmpty() }
        val list = model.uiState.value.specialList
        assertEquals((1..list.size).toList(), list.map { it.sort })
        assertEquals(list.sortedByDescending { it.count }, list)

        val detail = SpecialIndexDetailViewModel(ranks)
        detail.getSpecialIndexDetail("1", null, list.first().specialId!!)
        graph.awaitUntil { detail.uiState.value.detail != null }
        // The detail must name the same major and hold sort 1, which ties it to the head of the
        // index list.
        assertEquals(list.first().specialName, detail.uiState.value.detail?.specialName)
        assertEquals(1, detail.uiState.value.detail?.sort)
    }
}
