/*
 * Draws the white filter bar above the job list: it shows the current sort order and industry from
 * JobUiState, and tapping either item asks the caller to open the matching sheet.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Both callbacks are only ever called with true, so this row opens sheets but never closes them.
 */
@Composable
fun JobFilterRow(
    state: JobUiState,
    onShowSortSheet: (Boolean) -> Unit,
    onShowIndustrySheet: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 14.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically  // 垂直居中
    ) {
        // Only the exact value "salary" picks the salary label; any other moreJobSort value shows
        // the rating label.
        FilterItem(
            text = if (state.moreJobSort == "salary") "薪酬从高到低" else "评分从高到低",
            label = "排序",
            onClick = { onShowSortSheet(true) }
        )
        Spacer(Modifier.width(24.dp))
        FilterItem(
            text = state.selectedIndustry,
            label = "行业",
            onClick = { onShowIndustrySheet(true) }
        )
    }
}
