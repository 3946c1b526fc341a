/*
 * Closes the member popup by first awaiting the sheet's hide, then clearing the flag that shows
 * it.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideMemberPopupSheet(
    sheetState: SheetState,
    showMemberPopup: MutableState<Boolean>,
) {
    sheetState.hide()
    // This line runs only after hide() returns, so if the hide is cancelled the flag stays true.
    showMemberPopup.value = false
}
