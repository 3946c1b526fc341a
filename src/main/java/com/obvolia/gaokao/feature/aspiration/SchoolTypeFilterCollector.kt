/*
 * Turns dictionary results into a deduplicated SchoolTypeFilter list and stores it as
 * schoolTypeFilterList in the view model's UI state. An error shows a toast, and other
 * LoadingState variants change nothing.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetDictDataResult
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SchoolTypeFilterCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<List<GetDictDataResult>>> {
    override suspend fun emit(value: LoadingState<List<GetDictDataResult>>) {
        when (value) {
            is LoadingState.Success -> {
                // Insertion-ordered set drops duplicate entries
                val schoolTypeFilterList = mutableSetOf<SchoolTypeFilter>()
                // Entries without both a key and a value are skipped. The value is passed first,
                // so {key "3", value "C"} becomes SchoolTypeFilter("C", "3").
                value.data.forEach { result ->
                    if (result.key != null && result.value != null) {
                        schoolTypeFilterList.add(
                            SchoolTypeFilter(result.value!!, result.key!!)
                        )
                    }
                }
                // The whole list is replaced, so a success with no usable entries clears the
                // earlier filters.
                viewModel._uiState.update {
                    it.copy(schoolTypeFilterList = schoolTypeFilterList.toList())
                }
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
