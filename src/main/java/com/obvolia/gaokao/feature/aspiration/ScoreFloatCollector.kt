/*
 * Stores each emission as scoreFloatState. On success it sets the range drag bar from the result,
 * refreshes the view model and keeps the result. On error it shows a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.ScoreFloatResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ScoreFloatCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<ScoreFloatResult>> {
    override suspend fun emit(value: LoadingState<ScoreFloatResult>) {
        viewModel._uiState.update {
            it.copy(scoreFloatState = value)
        }
        when (value) {
            is LoadingState.Success -> {
                // Null fields fall back to 200–650 for the current range and 100–750 for the outer
                // bounds, so a minStart of 480 with the rest null gives 480, 650, 100, 750.
                viewModel._rangeDragBarState.update {
                    it.copy(
                        currentStart = value.data.minStart?.toFloat() ?: 200f,
                        currentEnd = value.data.minEnd?.toFloat() ?: 650f,
                        maxStart = value.data.maxStart?.toFloat() ?: 100f,
                        maxEnd = value.data.maxEnd?.toFloat() ?: 750f,
                    )
                }
                // refresh runs after the drag bar is updated but before scoreFloatResult is
                // assigned.
                viewModel.refresh()
                viewModel.scoreFloatResult = value.data
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
