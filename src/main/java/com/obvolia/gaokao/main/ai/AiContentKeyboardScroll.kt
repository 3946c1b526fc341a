package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.ScrollState

/**
 * 键盘滚动策略。
 *
 * 键盘弹出（偏移大于 0）时平滑滚动到底部，否则不滚动。
 *
 * @param keyboardOffsetPx 键盘偏移像素值
 * @param scrollState 滚动状态
 */
class AiContentKeyboardScroll(
    private val keyboardOffsetPx: Int,
    private val scrollState: ScrollState
) {
    suspend fun scrollToEnd() {
        when {
            // keyboardOffsetPx is fixed at construction. A zero or negative offset leaves the
            // scroll position unchanged.
            keyboardOffsetPx > 0 -> {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }
}
