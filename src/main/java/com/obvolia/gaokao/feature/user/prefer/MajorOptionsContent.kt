/*
 * Draws one option item per major, in list order, and marks it selected when a selection with the
 * same name is in the set. A tap passes that major's string to the callback, which owns any state
 * change.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.obvolia.gaokao.model.PreferenceSelection

class MajorOptionsContent(
    private val majors: List<String>,
    private val selectedMajors: Set<PreferenceSelection>,
    private val onMajorSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        majors.forEach { major ->
            val selected = selectedMajors.any { it.name == major }
            MajorOptionItem(
                text = major,
                isSelected = selected,
                onClick = { onMajorSelect(major) },
            )
        }
    }
}
