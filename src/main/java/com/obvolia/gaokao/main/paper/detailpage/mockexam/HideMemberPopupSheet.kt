/*
 * Same ordered dismissal for the member popup: showMemberPopup becomes false only once
 * SheetState.hide completes, otherwise it stays true.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideMemberPopupSheet(
    sheetState: SheetState,
    showMemberPopup: MutableState<Boolean>,
) {
    sheetState.hide()
    showMemberPopup.value = false
}
