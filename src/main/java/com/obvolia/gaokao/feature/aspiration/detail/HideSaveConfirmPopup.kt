/*
 * Suspend block that hides the save-confirmation bottom sheet through its SheetState; hide()
 * suspends until the sheet has finished hiding.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
private class HideSaveConfirmPopup(
    private val saveConfirmPopupState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        saveConfirmPopupState.hide()
    }
}
