/*
 * Hides the member popup sheet, then clears its visibility flag only after the suspending hide
 * returns, so callers must run it inside a coroutine.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideMemberPopupSheet(sheetState: SheetState, showMemberPopup: MutableState<Boolean>) {
    sheetState.hide()
    showMemberPopup.value = false
}
