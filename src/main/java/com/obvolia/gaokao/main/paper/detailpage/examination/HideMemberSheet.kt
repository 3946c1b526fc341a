package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideMemberSheet(
    sheetState: SheetState,
    showMemberPopup: MutableState<Boolean>
) {
    sheetState.hide()
    // Cleared only after hide() returns, so the sheet animates out first.
    showMemberPopup.value = false
}
