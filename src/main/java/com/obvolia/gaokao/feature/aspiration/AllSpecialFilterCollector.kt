/*
 * Turns a loaded special-filter list into the aspiration view model's full special list plus the
 * subset under the currently selected batch. Each item is converted once and then checked twice:
 * validity decides the full list, and a parentId match against currentBatch decides the subset.
 * Both lists are written in one state update before getHotSpecialFilterList is called, so the hot
 * lookup can match against allSpecialFilterList. On Error only a toast is shown.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.model.isValid
import com.obvolia.gaokao.model.toSpecialFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AllSpecialFilterCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.SpecialFilterCloud>>> {
    override suspend fun emit(specialListLoading: com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.SpecialFilterCloud>>) {
        if (specialListLoading is com.mj.data.college.common.LoadingState.Success) {
            val allFilterList = mutableSetOf<com.obvolia.gaokao.model.SpecialFilter>()
            val parentFilterList = mutableSetOf<com.obvolia.gaokao.model.SpecialFilter>()
            specialListLoading.data.forEach {
                val specialFilter = it.toSpecialFilter()
                if (specialFilter.isValid) {
                    // Only valid filters reach allSpecialFilterList, which is also what the hot
                    // special lookup searches.
                    allFilterList.add(specialFilter)
                }
                // Filters belonging to the currently selected batch
                if (specialFilter.parentId == viewModel._uiState.value.currentBatch.batchId.toString()) {
                    parentFilterList.add(specialFilter)
                }
            }
            viewModel._uiState.update {
                it.copy(
                    allSpecialFilterList = allFilterList.toList(),
                    allGrade2SpecialFilterList = parentFilterList.toList()
                )
            }
            // Requested only after allSpecialFilterList is in state.
            viewModel.getHotSpecialFilterList()
        } else if (specialListLoading is com.mj.data.college.common.LoadingState.Error) {
            showToast(specialListLoading.message)
        }
    }
}
