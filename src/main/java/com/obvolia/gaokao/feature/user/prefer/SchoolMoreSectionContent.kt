/*
 * Places the school-type filter grid in a top-aligned column with fixed spacing above and below
 * it. The filter list, the selected strings and the callback go to the grid section unchanged.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obvolia.gaokao.model.SchoolTypeFilter

class SchoolMoreSectionContent(
    private val schoolTypeFilterList: List<SchoolTypeFilter>,
    private val selectedSchoolMore: Set<String>,
    private val onSchoolMoreSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // This class holds no selection state of its own. Whatever the grid section reports
            // goes to the caller's callback, and the caller must pass a new set for the highlight
            // to change.
            SchoolTypeGridSection(schoolTypeFilterList, selectedSchoolMore, onSchoolMoreSelect)
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
