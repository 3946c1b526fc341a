/*
 * Applies each match index loading state to the view model. A success with data stores the result,
 * the batch list and the counts, an error shows a toast, and other states are ignored.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchIndexResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector

/**
 * 匹配指数服务 Flow 收集器
 */
class MatchIndexCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MatchIndexResult>> {
    override suspend fun emit(value: LoadingState<MatchIndexResult>) {
        when (value) {
            is LoadingState.Success -> {
                value.data?.let { result ->
                    viewModel._matchIndexResult.value = result
                    viewModel._batchList.value = result.batchList ?: emptyList()
                    viewModel._volunteer.value.updateCount(result.getMaxCountAndUnitCount())
                    // The flag is set only after data arrives, so an error or a success with null
                    // data lets loadMatchIndexIfNeeded fetch again later.
                    viewModel.isMatchIndexLoaded = true
                }
            }
            is LoadingState.Error -> {
                showToast(value.message)
            }
            else -> {}
        }
    }
}
