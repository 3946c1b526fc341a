package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Same order as hideMemberPopupSheet: animate the sheet out, then drop the flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideCopyrightSheet(
    copyrightSheetState: SheetState,
    showCopyrightSheet: MutableState<Boolean>,
) {
    copyrightSheetState.hide()
    showCopyrightSheet.value = false
}
