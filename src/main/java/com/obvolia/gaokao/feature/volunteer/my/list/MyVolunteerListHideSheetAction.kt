/*
 * Wraps a bottom sheet state as a suspend function, so a caller can hide that sheet by invoking
 * the object inside a coroutine.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class MyVolunteerListHideSheetAction(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
