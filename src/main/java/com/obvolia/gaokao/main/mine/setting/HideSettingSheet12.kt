/*
 * Hides the passed sheet state; must be called from a coroutine because hide suspends.
 */
package com.obvolia.gaokao.main.mine.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSettingSheet12(sheetState: SheetState) {
    sheetState.hide()
}
