/*
 * Turns a loaded major list into the major filters of the aspiration view model's UI state, split
 * into top-level categories and all other majors. On Success each cloud item is converted and kept
 * only if it passes isValid. Both groups are written in a single state update, and only after that
 * is getHotMajorFilterList called, so allMajorFilterList is already filled when the hot list is
 * requested. On Error the message is shown as a toast, and other loading states change nothing.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.model.isValid
import com.obvolia.gaokao.model.toMajorFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AllMajorFilterCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.MajorCloud>>> {
    override suspend fun emit(majorListLoading: com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.MajorCloud>>) {
        if (majorListLoading is com.mj.data.college.common.LoadingState.Success) {
            // mutableSetOf drops filters that compare equal and keeps insertion order, so the
            // lists follow the order of the source data.
            val allFilterList = mutableSetOf<com.obvolia.gaokao.model.MajorFilter>()
            val parentFilterList = mutableSetOf<com.obvolia.gaokao.model.MajorFilter>()
            majorListLoading.data.forEach {
                val majorFilter = it.toMajorFilter()
                // Items that fail isValid go into neither list.
                if (majorFilter.isValid) {
                    // A parent code of "0" marks a top-level major category
                    if (majorFilter.parentCode != "0") {
                        allFilterList.add(majorFilter)
                    } else {
                        parentFilterList.add(majorFilter)
                    }
                }
            }
            // Both lists are replaced in one atomic update, so observers never see one refreshed
            // without the other.
            viewModel._uiState.update {
                it.copy(
                    allMajorFilterList = allFilterList.toList(),
                    allMajorTypeList = parentFilterList.toList()
                )
            }
            viewModel.getHotMajorFilterList()
        } else if (majorListLoading is com.mj.data.college.common.LoadingState.Error) {
            // The error leaves the previously stored filter lists untouched.
            showToast(majorListLoading.message)
        }
    }
}
