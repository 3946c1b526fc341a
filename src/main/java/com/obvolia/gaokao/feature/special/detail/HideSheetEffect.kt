/*
 * Turns hiding a sheet into a suspend function of a CoroutineScope, so it can be passed as an
 * effect block; hide suspends the caller.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
private class HideSheetEffect(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
