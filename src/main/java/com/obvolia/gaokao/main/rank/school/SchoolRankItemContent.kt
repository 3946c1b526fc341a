/*
 * Renders one ranking row followed by a divider. Tapping the row writes that school's id and name
 * into caller-owned state, then sets the flag that shows the trend bottom sheet.
 */
package com.obvolia.gaokao.main.rank.school

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.result.SchoolRankItem

internal class SchoolRankItemContent(
    private val selectedSchoolId: MutableState<Int?>,
    private val selectedSchoolName: MutableState<String>,
    private val showTrendBottomSheet: MutableState<Boolean>,
) {
    @Composable
    fun Content(
        index: Int,
        item: SchoolRankItem,
    ) {
        // Remembered per item, so recomposing with the same item reuses the lambda, and a new item
        // gets a lambda that captures it.
        val onClick = remember(item) {
            {
                selectedSchoolId.value = item.schoolId
                // A null schoolName is stored as an empty string because the name state is
                // non-nullable.
                selectedSchoolName.value = item.schoolName ?: ""
                showTrendBottomSheet.value = true
            }
        }
        SchoolRankItemView(item = item, onClick = onClick)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            thickness = 0.5.dp,
            color = Color(0xFFCAD5E2)
        )
    }
}
