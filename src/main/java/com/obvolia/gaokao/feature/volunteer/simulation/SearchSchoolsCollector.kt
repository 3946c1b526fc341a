/*
 * Turns school-search loading states into the view model's search result list. A success stores
 * the returned schools, an error shows a toast and empties the list, and other states leave the
 * list untouched.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud4Search
import com.obvolia.gaokao.util.showToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集器：处理学校搜索结果
 */
internal class SearchSchoolsCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<SchoolCloud4Search>>> {

    override suspend fun emit(value: LoadingState<List<SchoolCloud4Search>>) {
        when (value) {
            is LoadingState.Loading -> {
                // 加载中不处理
            }

            is LoadingState.Success -> {
                // A success without data becomes an empty list, so this never sets the result to
                // null.
                model._schoolSearchResult.value = value.data ?: emptyList()
            }

            is LoadingState.Error -> {
                showToast(value.message)
                // Emptying the list here means a failed search does not keep the earlier results.
                model._schoolSearchResult.value = emptyList()
            }

            else -> {}
        }
    }
}
