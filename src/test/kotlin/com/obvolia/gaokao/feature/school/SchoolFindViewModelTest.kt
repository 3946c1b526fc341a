/*
 * Drives the school-finder view model through a keyword search and then through province and label
 * filters, reading results from its list state. Each step changes the query and reloads
 * asynchronously. Every wait therefore needs refreshing to have stopped and the list to differ
 * from the previous step's result.
 */
package com.obvolia.gaokao.feature.school

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolFindViewModelTest {
    private val graph = AppGraph()

    private val model = SchoolFindViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore))

    /**
     * Recomputes the names from the current list state on each call.
     */
    private fun names() = model.listUiState.value.items.map { it.name }

    @Test
    fun searchByNameAndFilterByProvince() {
        graph.awaitUntil { model.uiState.value.hotSchoolList.isNotEmpty() && model.listUiState.value.items.size > 1 }
        model.onSearchValueChange("理工")
        graph.awaitUntil { names() == listOf("江淮理工大学") }
        // Clears the keyword so the province results are not limited to the earlier search match.
        model.onSearchValueChange("")
        model.onFilterResult(listOf(ProvinceFilter("北京", "11")))
        // The extra name check keeps the wait from passing on the stale search result before the
        // filtered load replaces it.
        graph.awaitUntil { !model.listUiState.value.isRefreshing && model.uiState.value.selectedFilterList.isNotEmpty() && names() != listOf("江淮理工大学") }
        assertTrue(names().isNotEmpty())
        assertTrue(model.listUiState.value.items.all { it.province == "北京" })
        assertEquals("北京", model.getFilterText("province"))
        model.onFilterResult(listOf(SchoolLabelFilter("985", "985")))
        graph.awaitUntil { !model.listUiState.value.isRefreshing && names() == listOf("北辰大学") }
    }
}
