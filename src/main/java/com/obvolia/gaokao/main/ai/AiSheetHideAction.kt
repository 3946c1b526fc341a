package com.obvolia.gaokao.main.ai

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * 底部 sheet 隐藏动作。
 *
 * 异步隐藏 modal sheet。
 *
 * @param sheetState modal sheet 状态
 */
@OptIn(ExperimentalMaterial3Api::class)
class AiSheetHideAction(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        // This suspends until the hide animation finishes, so run follow-up work after it returns.
        sheetState.hide()
    }
}
