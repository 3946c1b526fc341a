/*
 * Runs the same hide-then-clear sequence for the member sheet, using showMemberPopup as the flag.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideMemberSheet(
    sheetState: SheetState,
    showMemberPopup: MutableState<Boolean>
) {
    sheetState.hide()
    // The flag is set only after hide() finishes, which keeps the sheet composed while it slides
    // away.
    showMemberPopup.value = false
}
