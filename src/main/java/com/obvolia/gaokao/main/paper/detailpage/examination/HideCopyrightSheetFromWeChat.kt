package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideCopyrightSheetFromWeChat(
    sheetState: SheetState,
    showCopyrightSheet: MutableState<Boolean>
) {
    sheetState.hide()
    // The flag is cleared after the animation, so the sheet is not removed while it is still
    // hiding.
    showCopyrightSheet.value = false
}
