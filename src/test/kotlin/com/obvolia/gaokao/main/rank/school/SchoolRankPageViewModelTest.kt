/*
 * Takes the school filter from RankViewModel's filter options and hands it to
 * SchoolRankPageViewModel. It then checks the loaded page: the first available year is selected,
 * total covers the rows shown, and rows come ordered by sort.
 */
package com.obvolia.gaokao.main.rank.school

import com.mj.data.college.common.LoadingState
import com.mj.data.college.di.NetworkModule
import com.mj.data.college.network.ErrorHandlingInterceptor
import com.mj.data.college.network.HeaderInterceptor
import com.mj.data.college.network.OkHttpConfig
import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.main.rank.RankViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolRankPageViewModelTest {
    private val graph = AppGraph()
    /**
     * The ApiCollege is built from NetworkModule's provider functions: OkHttpConfig's client, with
     * header and error-handling interceptors over the graph's data store, is passed to
     * provideRetrofit and then to provideApiCollege.
     */
    private val api = NetworkModule.provideApiCollege(NetworkModule.provideRetrofit(
        OkHttpConfig(HeaderInterceptor(graph.dataStore), ErrorHandlingInterceptor(graph.dataStore)).createOkHttpClient()))
    private val ranks = RankRepository(graph.remote, graph.dataStore)

    @Test
    fun schoolRankWithTheRankCentresFilters() {
        val centre = RankViewModel(ranks)
        graph.awaitUntil { centre.uiState.value.filterOptions is LoadingState.Success }
        val filter = (centre.uiState.value.filterOptions as LoadingState.Success).data?.schoolFilter!!
        val model = SchoolRankPageViewModel(api, ranks)
        model.setSchoolFilter(filter)
        // rankList alone could be non-empty while isLoading is still true, so both conditions are
        // awaited before the state is read once.
        graph.awaitUntil { model.uiState.value.rankList.isNotEmpty() && !model.uiState.value.isLoading }
        val state = model.uiState.value
        assertEquals(state.availableYears.first(), state.selectedYear)
        assertTrue(state.total >= state.rankList.size)
        assertEquals(state.rankList.sortedBy { it.sort }, state.rankList)
    }
}
