/*
 * Hides the bottom sheet, then clears the member popup flag; hide() suspends, so the flag changes
 * only once the hide finishes without cancellation.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal class ExpertDataDetailSheetHide(
    private val sheetState: SheetState,
    private val showMemberPopup: MutableState<Boolean>
) {
    suspend fun invokeSuspend() {
        sheetState.hide()
        showMemberPopup.value = false
    }
}
