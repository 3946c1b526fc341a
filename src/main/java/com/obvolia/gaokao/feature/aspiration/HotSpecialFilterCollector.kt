/*
 * Maps the server's hot special-filter ids onto the special filters already held in UI state and
 * stores the matches as hotGrade3SpecialFilterList. Only a Success changes state, and an Error is
 * shown as a toast. Matching reads allSpecialFilterList from the current state, which holds only
 * valid filters, so an id is matched only if a valid filter with that id is already loaded.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HotSpecialFilterCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.SpecialFilterCloud>>> {
    override suspend fun emit(hotSpecialFilterList: com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.SpecialFilterCloud>>) {
        if (hotSpecialFilterList is com.mj.data.college.common.LoadingState.Success) {
            // Set on any Success, even if nothing matches.
            viewModel.hasGetHotSpecial = true
            // A set, so repeated ids yield one entry.
            val hotFilterList = mutableSetOf<com.obvolia.gaokao.model.SpecialFilter>()
            // Map each hot special to the first known filter with the same id
            hotSpecialFilterList.data.forEach { specialCloud ->
                viewModel._uiState.value.allSpecialFilterList.firstOrNull { specialFilter ->
                    specialFilter.id == specialCloud.id
                }?.let { hotFilterList.add(it) }
            }
            // Replaces the previous hot list, so an empty response clears it.
            viewModel._uiState.update {
                it.copy(
                    hotGrade3SpecialFilterList = hotFilterList.toList()
                )
            }
        } else if (hotSpecialFilterList is com.mj.data.college.common.LoadingState.Error) {
            showToast(hotSpecialFilterList.message)
        }
    }
}
