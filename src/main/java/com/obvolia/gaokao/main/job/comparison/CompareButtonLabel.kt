/*
 * Builds the compare button's label inside a Row from uiState.checkedJobIds, whose count appears
 * in the text.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class CompareButtonLabel(
    private val uiState: JobComparisonUiState
) {
    @Composable
    fun RowScope.invoke() {
        // The text turns white only at two or more checked ids; zero or one uses
        // Color(0xFF90A1B9).
        Text(
            text = "开始对比 (${uiState.checkedJobIds.size})",
            fontSize = 14.sp,
            color = if (uiState.checkedJobIds.size >= 2) Color.White else Color(0xFF90A1B9)
        )
    }
}
