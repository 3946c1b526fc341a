/*
 * Hides the member bottom sheet through SheetState. Because hide suspends, it must be called from
 * a coroutine.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** 用[SheetState]隐藏成员底部弹窗。 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideMemberSheet(memberSheetState: SheetState) {
    memberSheetState.hide()
}
