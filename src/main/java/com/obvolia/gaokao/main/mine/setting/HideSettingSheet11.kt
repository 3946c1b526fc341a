/*
 * Suspends the calling coroutine while the given sheet state runs its hide, returning afterward.
 */
package com.obvolia.gaokao.main.mine.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSettingSheet11(sheetState: SheetState) {
    sheetState.hide()
}
