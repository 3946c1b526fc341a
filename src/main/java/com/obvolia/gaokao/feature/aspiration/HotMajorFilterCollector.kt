/*
 * Resolves the server's hot-major response against the major filters already held in UI state and
 * stores the matches as hotMajorFilterList. Only a Success changes state, and an Error is shown as
 * a toast. The lookup reads allMajorFilterList from the current state, so hot majors can be found
 * only once that list has been loaded.
 */
package com.obvolia.gaokao.feature.aspiration

import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class HotMajorFilterCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.GetHotMajorListResult>> {
    override suspend fun emit(hotMajorFilterList: com.mj.data.college.common.LoadingState<com.mj.data.college.model.result.GetHotMajorListResult>) {
        if (hotMajorFilterList is com.mj.data.college.common.LoadingState.Success) {
            // Set on any Success, even when no hot code matches a known filter.
            viewModel.hasGetHotMajor = true
            // A set, so two hot entries with the same code add that filter once.
            val hotFilterList = mutableSetOf<com.obvolia.gaokao.model.MajorFilter>()
            // Map each hot major to the first known filter with the same code
            hotMajorFilterList.data.list?.forEach { majorCloud ->
                viewModel._uiState.value.allMajorFilterList.firstOrNull { majorFilter ->
                    majorFilter.code == majorCloud.majorCode
                }?.let { hotFilterList.add(it) }
            }
            Timber.i("getHotMajorFilterList: hotFilterList-cloud=${hotMajorFilterList.data}")
            Timber.i("getHotMajorFilterList: hotFilterList=$hotFilterList")
            // Replaces the previous hot list outright, so codes not found in allMajorFilterList
            // simply drop out.
            viewModel._uiState.update {
                it.copy(
                    hotMajorFilterList = hotFilterList.toList()
                )
            }
        } else if (hotMajorFilterList is com.mj.data.college.common.LoadingState.Error) {
            showToast(hotMajorFilterList.message)
        }
    }
}
