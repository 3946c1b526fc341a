/*
 * Checks that the school detail view model loads a school and toggles its collected flag. It also
 * checks that an unknown school id leaves the header empty and the header state in Error.
 * Collection persists outside the model, so each new model from detail() must read back what the
 * previous one set: collected after the first toggle and uncollected after the second.
 */
package com.obvolia.gaokao.feature.school.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolDetailViewModelTest {
    private val graph = AppGraph()

    /**
     * Builds a fresh view model over the same graph, so later models see persisted state rather
     * than another model's memory.
     */
    private fun detail() = SchoolDetailViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore))

    @Test
    fun showsTheSchoolAndCollectsAndUncollectsIt() {
        graph.login("13400000001")
        val model = detail()
        model.refreshData("5003")
        graph.awaitUntil { model.uiState.value.schoolHeard != null && model.uiState.value.schoolDetail != null && model.uiState.value.loadCollectState is LoadingState.Success }
        assertEquals("江淮理工大学", model.uiState.value.schoolHeard!!.name)
        assertFalse(model.uiState.value.isCollected)
        model.collectSchool()
        graph.awaitUntil { model.uiState.value.isCollected }

        val again = detail()
        again.refreshData("5003")
        graph.awaitUntil { again.uiState.value.loadCollectState is LoadingState.Success && again.uiState.value.isCollected }
        // collectSchool toggles, so on a school that is already collected it uncollects; the wait
        // for isCollected turning false confirms this.
        again.collectSchool()
        graph.awaitUntil { again.uiState.value.collectState is LoadingState.Success && !again.uiState.value.isCollected }
        val third = detail()
        third.refreshData("5003")
        // Reads only the loaded collect result; its data being false means the school is no longer
        // collected.
        graph.awaitUntil { third.uiState.value.loadCollectState.let { it is LoadingState.Success && !it.data } }
    }

    @Test
    fun anUnknownSchoolShowsTheServersRefusal() {
        val model = detail()
        model.refreshData("9999")
        graph.awaitUntil { model.uiState.value.getSchoolHeardState is LoadingState.Error }
        assertTrue(model.uiState.value.schoolHeard == null)
    }
}
