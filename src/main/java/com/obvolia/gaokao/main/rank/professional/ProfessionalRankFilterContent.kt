/*
 * Draws the year and specialty filter boxes of the specialty ranking screen in a flow row. The two
 * expanded flags are owned by the caller and shared by both click handlers. When one box opens,
 * its handler first clears the other box's flag, so opening one box closes the other.
 */
package com.obvolia.gaokao.main.rank.professional

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.obvolia.gaokao.main.rank.school.FilterBox

@Composable
internal fun FlowRowScope.ProfessionalRankFilterContent(
    uiState: State<ProfessionalRankUiState>,
    yearExpanded: MutableState<Boolean>,
    specialExpanded: MutableState<Boolean>,
) {
    FilterBox(
        text = uiState.value.selectedYear?.toString() ?: "年份",
        expanded = yearExpanded.value,
        onClick = remember {
            {
                // 展开年份筛选前先收起专业筛选
                if (!yearExpanded.value) {
                    specialExpanded.value = false
                }
                yearExpanded.value = !yearExpanded.value
            }
        }
    )

    FilterBox(
        text = if (uiState.value.isFirstTime) "点击选择专业" else
            uiState.value.specialFilterState.selectedLevel3?.name ?: "点击选择专业",
        expanded = specialExpanded.value,
        onClick = remember(uiState) {
            {
                // 展开专业筛选前先收起年份筛选
                if (!specialExpanded.value) {
                    yearExpanded.value = false
                }
                // On a first visit with no third-level specialty chosen, a click only opens the
                // box, so tapping it again does not close it. In every other case the click
                // toggles.
                if (uiState.value.isFirstTime && !uiState.value.hasSelectedLevel3) {
                    specialExpanded.value = true
                } else {
                    specialExpanded.value = !specialExpanded.value
                }
            }
        }
    )
}
