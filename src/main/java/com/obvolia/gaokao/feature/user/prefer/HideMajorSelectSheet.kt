/*
 * Animates the given bottom sheet hidden and suspends until it finishes.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Being suspend, this can only run inside a coroutine.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideMajorSelectSheet(sheetState: SheetState) = sheetState.hide()
