package com.obvolia.gaokao.feature.special

import com.mj.data.college.repository.SpecialRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SpecialFindViewModelTest {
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

    @Test
    fun categoriesHotMajorsAndSearch() {
        val model = SpecialFindViewModel(SpecialRepository(graph.remote, graph.dataStore))
        awaitUntil {
            model.uiState.value.let { it.hotSpecialListMap[0].orEmpty().isNotEmpty() && it.specialListMap[0].orEmpty().isNotEmpty() && it.grade2SpecialListMap[0].orEmpty().isNotEmpty() }
        }
        model.onSearchValueChange("软件")
        awaitUntil { model.uiState.value.specialSearchResultList.isNotEmpty() }
        assertEquals(listOf("软件工程"), model.uiState.value.specialSearchResultList.map { it.name })
    }
}
