/*
 * Builds the school type filter options from dictionary entries on Success and replaces the whole
 * list in the ui state. Error is only logged, and Loading changes nothing.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetDictDataResult
import com.obvolia.gaokao.model.SchoolTypeFilter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import timber.log.Timber

/** [LoadingState] for [List<GetDictDataResult>], updating [PreferenceGuideUiState.schoolFilterList]. */
internal class SchoolFilterListCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<List<GetDictDataResult>>> {
    override suspend fun emit(value: LoadingState<List<GetDictDataResult>>) {
        when (value) {
            is LoadingState.Success -> {
                // A mutable set skips any filter equal to one already added and keeps insertion
                // order, which toList later preserves.
                val newList = mutableSetOf<SchoolTypeFilter>()
                value.data.forEach { data ->
                    if (data.key != null && data.value != null)
                        // Entries missing either a key or a value are skipped. The dictionary
                        // value becomes the name and the key becomes the code.
                        newList.add(SchoolTypeFilter(name = data.value!!, code = data.key!!))
                }
                viewModel._uiState.update { it.copy(schoolFilterList = newList.toList()) }
            }

            is LoadingState.Error -> {
                Timber.e("getSchoolFilterLists error: ${value.message}")
            }

            is LoadingState.Loading -> {}
        }
    }
}
