/*
 * Splits a flat list of specialty records into two lists for one tab. It stores them in per-tab
 * maps keyed by tabIndex, so each tab's fetch replaces only its own entries.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.model.SpecialFilter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** [LoadingState] for [List<SpecialItemCloud>], updating [PreferenceGuideUiState.allSpecialListMap]. */
internal class FetchSpecialListCollector(
    private val viewModel: PreferenceGuideViewModel,
    private val tabIndex: Int,
) : FlowCollector<LoadingState<List<SpecialItemCloud>>> {
    override suspend fun emit(value: LoadingState<List<SpecialItemCloud>>) {
        if (value is LoadingState.Success) {
            val grade1SpecialList = mutableListOf<SpecialFilter>()
            val grade2SpecialList = mutableListOf<SpecialFilter>()
            // The first record whose parentId is "0" supplies the id whose children go to the
            // second list, and "1" is used if there is no such record.
            val grade1Id = value.data.find { it.parentId == "0" }?.id ?: "1"
            value.data.forEach { data ->
                val specialListItem = SpecialFilter(
                    name = data.name ?: "",
                    shortName = data.code ?: "",
                    id = data.id ?: "",
                    parentId = data.parentId ?: ""
                )
                // Example: with grade1Id "7", a record with parentId "7" goes to
                // grade2SpecialList, one with "3" goes to grade1SpecialList, and one with "0" goes
                // to neither. A null parentId matches neither test, so it lands in
                // grade1SpecialList.
                if (data.parentId == grade1Id) grade2SpecialList.add(specialListItem)
                else if (data.parentId != "0") grade1SpecialList.add(specialListItem)
            }
            // Both maps are copied before put, so the previous state's maps are never modified
            // while update compares and retries.
            viewModel._uiState.update { current ->
                current.copy(
                    allSpecialListMap = current.allSpecialListMap.toMutableMap().apply {
                        put(tabIndex, grade1SpecialList.toList())
                    },
                    grade2SpecialListMap = current.grade2SpecialListMap.toMutableMap().apply {
                        put(tabIndex, grade2SpecialList.toList())
                    }
                )
            }
        }
    }
}
