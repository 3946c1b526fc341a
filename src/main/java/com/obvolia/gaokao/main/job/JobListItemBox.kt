/*
 * Wraps one job entry in a full-width white box with side padding and tells MoreJobItem whether it
 * is the list's final row.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.MoreJobResult

@Composable
fun JobListItemBox(
    index: Int,
    job: MoreJobResult,
    listUiState: ListUiState<MoreJobResult>,
    onJobClick: (String, String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth().background(Color.White)
            .padding(horizontal = 14.dp)
    ) {
        // For a list of 5 items, only index 4 counts as last; an out-of-range index never matches.
        val isLastItem = index == listUiState.items.size - 1
            MoreJobItem(
                job,
                isLastItem, onJobClick
            )
    }
}
