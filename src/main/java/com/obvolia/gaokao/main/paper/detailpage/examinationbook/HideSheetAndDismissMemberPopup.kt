package com.obvolia.gaokao.main.paper.detailpage.examinationbook

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheetAndDismissMemberPopup(
    sheetState: SheetState,
    showMemberPopup: MutableState<Boolean>
) {
    // hide() suspends until the sheet has animated out, so the popup flag is cleared only
    // afterwards; if the hide is cancelled, the flag stays set.
    sheetState.hide()
    showMemberPopup.value = false
}

/**
 * Hides the sheet while it is shown, then runs onClosed (which clears the caller's flag).
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheetThenClose(
    sheetState: SheetState,
    shown: Boolean,
    onClosed: () -> Unit
) {
    if (shown) sheetState.hide()
    onClosed()
}
