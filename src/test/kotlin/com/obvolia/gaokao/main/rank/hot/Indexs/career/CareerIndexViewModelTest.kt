/*
 * Fetches the career index by heat and checks it is ordered by sortNow ascending. It then opens
 * the second career's detail through CareerIndexDetailViewModel, which shares the same
 * RankRepository.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CareerIndexViewModelTest {
    private val graph = AppGraph()
    private val ranks = RankRepository(graph.remote, graph.dataStore)

    @Test
    fun careerIndexByHeatAndOneCareersDetail() {
        val model = CareerIndexViewModel(ranks)
        model.getCareerIndex(type = "1", date = null)
        graph.awaitUntil { model.uiState.value.careerList.isNotEmpty() }
        val list = model.uiState.value.careerList
        assertEquals(list.sortedBy { it.sortNow }, list)

        val detail = CareerIndexDetailViewModel(ranks)
        // list[1] needs at least two careers and a non-null careerId. The detail must then report
        // sort 2 and seven tendList entries.
        detail.getCareerIndexDetail("1", null, list[1].careerId!!)
        graph.awaitUntil { detail.uiState.value.detail != null }
        assertEquals(2, detail.uiState.value.detail?.sort)
        assertEquals(7, detail.uiState.value.detail?.tendList?.size)
    }
}
