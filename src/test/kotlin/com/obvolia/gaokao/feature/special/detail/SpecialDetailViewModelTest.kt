/*
 * Checks the major detail view model. initData loads the top section, the zy section and the
 * school list, switching to tab 1 brings in the job section, and toggleCollect flips the collected
 * flag. A second model for the same major must read the flag back as collected, which proves it
 * was persisted, and toggling there clears it.
 */
package com.obvolia.gaokao.feature.special.detail

import com.mj.data.college.repository.SpecialRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpecialDetailViewModelTest {
    private val graph = AppGraph()

    /**
     * Each call builds a new model, so any state it shows must come from the repositories rather
     * than from another model's memory.
     */
    private fun detail() = SpecialDetailViewModel(SpecialRepository(graph.remote, graph.dataStore), UserRepository(graph.remote, graph.dataStore))

    @Test
    fun showsTheMajorItsSchoolsAndJobsAndCollectsIt() {
        graph.login("13300000001")
        val model = detail()
        model.initData("1001")
        graph.awaitUntil { model.uiState.value.specialDetailTop != null && model.uiState.value.specialDetailZy != null && model.listUiState.value.items.isNotEmpty() }
        assertEquals("计算机科学与技术", model.uiState.value.specialDetailTop!!.name)
        assertEquals(false, model.uiState.value.specialDetailTop!!.isCollect)
        model.updateCurrentTabIndex(1)
        graph.awaitUntil { model.uiState.value.specialDetailJob != null }

        model.toggleCollect()
        graph.awaitUntil { model.uiState.value.specialDetailTop?.isCollect == true }
        val again = detail()
        again.initData("1001")
        graph.awaitUntil { again.uiState.value.specialDetailTop?.isCollect == true }
        again.toggleCollect()
        graph.awaitUntil { again.uiState.value.specialDetailTop?.isCollect == false }
    }
}
