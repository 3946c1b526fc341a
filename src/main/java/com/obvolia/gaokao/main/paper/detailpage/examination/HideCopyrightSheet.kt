package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideCopyrightSheet(
    sheetState: SheetState,
    showCopyrightSheet: MutableState<Boolean>
){
    sheetState.hide()
    // This line is not reached if hide() is cancelled, so in that case the flag stays true.
    showCopyrightSheet.value = false
}
