/*
 * Suspends until the given Material 3 sheet state finishes hiding, then returns to the caller.
 */
package com.obvolia.gaokao.main.mine.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSettingSheet10(sheetState: SheetState) {
    sheetState.hide()
}
