/*
 * Turns each career string into one option item, shown as selected when any selection in the set
 * has the same name; a tap hands that exact career string to the callback, and an empty list draws
 * nothing.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.obvolia.gaokao.model.PreferenceSelection

class CareerOptionsContent(
    private val careers: List<String>,
    private val selectedCareers: Set<PreferenceSelection>,
    private val onCareerSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        careers.forEach { career ->
            val selected = selectedCareers.any { it.name == career }
            MajorOptionItem(
                text = career,
                isSelected = selected,
                onClick = { onCareerSelect(career) }
            )
        }
    }
}
