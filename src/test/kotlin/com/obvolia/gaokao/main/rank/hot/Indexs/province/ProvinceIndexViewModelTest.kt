/*
 * Requests the province index for candidates of 江苏 and checks that 江苏 itself heads the list and
 * that count never rises down it.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province

import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProvinceIndexViewModelTest {
    private val graph = AppGraph()

    @Test
    fun whereAProvincesCandidatesAimTheirOwnProvinceFirst() {
        val model = ProvinceIndexViewModel(RankRepository(graph.remote, graph.dataStore))
        model.getProvinceIndex(province = "江苏", year = "2025")
        graph.awaitUntil { model.uiState.value.provinceList.isNotEmpty() }
        val list = model.uiState.value.provinceList
        assertEquals("江苏", list.first().province)
        // Together with the check above, this requires 江苏 to have the highest count.
        assertEquals(list.sortedByDescending { it.count }, list)
    }
}
