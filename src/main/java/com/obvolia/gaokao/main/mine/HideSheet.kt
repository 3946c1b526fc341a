package com.obvolia.gaokao.main.mine

import androidx.compose.material3.SheetState

/** Hide Sheet */
private suspend fun hideSheet(sheetState: SheetState) = sheetState.hide()
