package com.obvolia.gaokao.feature.school

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.model.ProvinceFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SchoolFindViewModelTest {
    private val graph = AppGraph()

    /** As [AppGraph.awaitUntil], and lets the main looper's clock run too, so the view model's delay() calls end. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
    private val model = SchoolFindViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore))

    private fun names() = model.listUiState.value.items.map { it.name }

    @Test
    fun searchByNameAndFilterByProvince() {
        awaitUntil { model.uiState.value.hotSchoolList.isNotEmpty() && model.listUiState.value.items.size > 1 }
        model.onSearchValueChange("理工")
        awaitUntil { names() == listOf("江淮理工大学") }
        model.onSearchValueChange("")
        model.onFilterResult(listOf(ProvinceFilter("北京", "11")))
        awaitUntil { !model.listUiState.value.isRefreshing && model.uiState.value.selectedFilterList.isNotEmpty() && names() != listOf("江淮理工大学") }
        assertTrue(names().isNotEmpty())
        assertTrue(model.listUiState.value.items.all { it.province == "北京" })
        assertEquals("北京", model.getFilterText("province"))
    }
}
