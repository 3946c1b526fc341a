/*
 * Checks the admission-plan view model. It loads a year and a first page on its own. Selecting a
 * province and then a keyword narrows the plans to one school, whose plan year must match the
 * selected year and whose enrollment count must be positive.
 */
package com.obvolia.gaokao.feature.school.admission

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmissionPlanViewModelTest {
    private val graph = AppGraph()

    @Test
    fun plansOfAProvinceSearchedByName() {
        val model = AdmissionPlanViewModel(UserRepository(graph.remote, graph.dataStore), SchoolRepository(graph.remote, graph.dataStore))
        graph.awaitUntil { model.uiState.value.selectedYear != null && model.listUiState.value.items.isNotEmpty() }
        // Takes the province from the model's own filter list, so the object passed in is one the
        // model produced.
        model.updateSelectedProvince(model.uiState.value.allProvinceFilters.first { it.code == "32" })
        graph.awaitUntil { !model.listUiState.value.isRefreshing && model.listUiState.value.items.size > 1 }
        model.updateSearchKeyword("理工")
        // Also waits for refreshing to stop, so the single-item list is the keyword result and not
        // a page that is still loading.
        graph.awaitUntil { !model.listUiState.value.isRefreshing && model.listUiState.value.items.map { it.name } == listOf("江淮理工大学") }
        val plan = model.listUiState.value.items.single()
        assertEquals(model.uiState.value.selectedYear!!.code, plan.year.toString())
        assertTrue(plan.enrollmentNum!! > 0)
    }
}
