/*
 * Checks that the enterprise detail model reads its id from SavedStateHandle and loads the
 * enterprise and its job openings. It also checks that setting a city reloads only the openings.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.lifecycle.SavedStateHandle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.EnterpriseRepository
import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnterpriseDetailViewModelTest {
    private val graph = AppGraph()
    /**
     * The model learns which enterprise to load only from the "enterpriseId" key; both
     * repositories share the graph's remote and dataStore.
     */
    private val model = EnterpriseDetailViewModel(
        SavedStateHandle(mapOf("enterpriseId" to "6001")),
        EnterpriseRepository(graph.remote, graph.dataStore), JobRepository(graph.remote, graph.dataStore))

    @Test
    fun enterpriseDetailWithItsOpeningsFilteredByCity() {
        graph.awaitUntil { model.uiState.value.detailState is LoadingState.Success && model.uiState.value.totalCount > 0 }
        assertEquals("星河云计算有限公司", (model.uiState.value.detailState as LoadingState.Success).data?.name)
        assertEquals(7, model.uiState.value.totalCount)
        model.onCitySelected("上海")
        // The range 1..6 requires the filtered total to be below the unfiltered 7 but not zero.
        // Waiting for isRefreshing to clear keeps the check from reading a list in the middle of a
        // reload.
        graph.awaitUntil { model.uiState.value.totalCount in 1..6 && !model.listUiState.value.isRefreshing }
        assertTrue(model.listUiState.value.items.all { it.city == "上海" })
    }
}
