/*
 * Takes a successful member card load, keeps only the cards labelled "svip", publishes them as the
 * super VIP package list and sets the flag that loadPrecondition checks. Errors and other states
 * are dropped without any message.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MemberCardCloud
import kotlinx.coroutines.flow.FlowCollector

internal class MemberCardCollector(
    private val viewModel: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<List<MemberCardCloud>>> {
    override suspend fun emit(state: LoadingState<List<MemberCardCloud>>) {
        when (state) {
            is LoadingState.Success -> {
                // A null list becomes empty, so a success without data publishes an empty list and
                // still counts as loaded.
                viewModel._superVipPackages.value = state.data
                    .orEmpty()
                    .filter { it.label == "svip" }
                viewModel.isMemberCardListLoadedForRefresh = true
            }

            is LoadingState.Error -> Unit
            else -> Unit
        }
    }
}
