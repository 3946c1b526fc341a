package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag only after hide() has finished animating; if cancelled, the flag stays true.
 */
suspend fun hideMemberPopupSheet(sheetState: SheetState, showMemberPopup: MutableState<Boolean>) {
    sheetState.hide()
    showMemberPopup.value = false
}
