/*
 * Drives SearchViewModel, built with an ApiCollege from NetworkModule and a RankRepository,
 * through initWithParams for two tabs. On the compensation tab it searches the cached list by
 * keyword. On the rating tab the cached list must hold only the chosen industry's professions.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.di.NetworkModule
import com.mj.data.college.network.ErrorHandlingInterceptor
import com.mj.data.college.network.HeaderInterceptor
import com.mj.data.college.network.OkHttpConfig
import com.mj.data.college.repository.RankRepository
import com.obvolia.gaokao.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val graph = AppGraph()
    private val api = NetworkModule.provideApiCollege(NetworkModule.provideRetrofit(
        OkHttpConfig(HeaderInterceptor(graph.dataStore), ErrorHandlingInterceptor(graph.dataStore)).createOkHttpClient()))
    private val model = SearchViewModel(api, RankRepository(graph.remote, graph.dataStore))

    @Test
    fun searchTheCompensationTabByName() {
        // Between the two tests only the first argument and the last string differ: 2 with 全部行业
        // here, and 3 with 教育培训 below.
        model.initWithParams(2, 0, null, null, null, null, null, null, "全部行业", "全国", "全部行业")
        graph.awaitUntil { model.uiState.value.cachedCompensationList.isNotEmpty() }
        model.setSearchKeyword("工程师")
        // The results are read right after search() returns, with no wait, so this test needs the
        // search to finish synchronously over the cached list.
        model.search()
        val found = model.uiState.value.searchResults.map { (it as SearchItem.CompensationItem).data.name }
        assertTrue(found.toString(), found.isNotEmpty() && found.all { it!!.contains("工程师") })
        model.setSearchKeyword("  ")
        // A keyword made only of spaces must give an empty result, not every cached item.
        model.search()
        assertEquals(emptyList<SearchItem>(), model.uiState.value.searchResults)
    }

    @Test
    fun ratingTabLoadsOnlyTheChosenIndustry() {
        model.initWithParams(3, 0, null, null, null, null, null, null, "全部行业", "全国", "教育培训")
        graph.awaitUntil { model.uiState.value.cachedRatingList.isNotEmpty() }
        assertEquals(listOf("高中数学教师", "小学教师"), model.uiState.value.cachedRatingList.map { it.name })
    }
}
