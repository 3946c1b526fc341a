/*
 * Checks the major-finder view model. On construction it fills the hot, general and grade2 major
 * lists for key 0, and a keyword search then yields exactly one matching major.
 */
package com.obvolia.gaokao.feature.special

import com.mj.data.college.repository.SpecialRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpecialFindViewModelTest {
    private val graph = AppGraph()


    @Test
    fun categoriesHotMajorsAndSearch() {
        val model = SpecialFindViewModel(SpecialRepository(graph.remote, graph.dataStore))
        graph.awaitUntil {
            model.uiState.value.let { it.hotSpecialListMap[0].orEmpty().isNotEmpty() && it.specialListMap[0].orEmpty().isNotEmpty() && it.grade2SpecialListMap[0].orEmpty().isNotEmpty() }
        }
        model.onSearchValueChange("软件")
        // The search result list is replaced asynchronously, so the test waits until it is
        // non-empty before comparing.
        graph.awaitUntil { model.uiState.value.specialSearchResultList.isNotEmpty() }
        assertEquals(listOf("软件工程"), model.uiState.value.specialSearchResultList.map { it.name })
    }
}
