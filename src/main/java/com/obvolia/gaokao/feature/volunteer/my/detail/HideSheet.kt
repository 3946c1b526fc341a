/*
 * Private helper that suspends until the bottom sheet finishes hiding.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.material3.SheetState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
