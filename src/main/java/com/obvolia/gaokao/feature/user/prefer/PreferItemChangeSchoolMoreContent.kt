/*
 * Shows the school-type grid between two spacers and toggles string keys in a shared set held by a
 * MutableState. The click handler builds a new set from the current value and assigns it.
 * Assigning that new set is how the change reaches readers of the state and the grid's
 * selectedSchoolMore.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Expanded school-type grid; tapping a type toggles it in the selection.
@Composable
internal fun AnimatedVisibilityScope.SchoolTypeOptions(
    uiState: PreferItemChangeUiState,
    selectedSchoolMoreState: MutableState<Set<String>>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The handler is remembered with no keys, so it is created once and keeps the first
        // selectedSchoolMoreState passed in. It reads that state's current value on each tap.
        SchoolTypeGridSection(
            schoolTypeFilterList = uiState.schoolTypeFilterList,
            selectedSchoolMore = selectedSchoolMoreState.value,
            onSchoolMoreSelect = remember {
                { key: String ->
                    val current = selectedSchoolMoreState.value.toMutableSet()
                    // For example, with {"a"} selected, tapping "a" gives an empty set and tapping
                    // "b" gives {"a", "b"}. Unlike the majors, there is no limit and no fallback
                    // entry.
                    if (key in current) {
                        current.remove(key)
                    } else {
                        current.add(key)
                    }
                    selectedSchoolMoreState.value = current
                }
            }
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
