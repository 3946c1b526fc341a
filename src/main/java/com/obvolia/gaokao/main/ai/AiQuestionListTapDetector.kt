/*
 * Installs a tap detector with an empty handler, so taps on the list are consumed and do nothing.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap 手势分发器。
 *
 * 等待 tap 手势，收到 tap 后直接消费事件，不做其他处理。
 */
object AiQuestionListTapDetector {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { }
        )
    }
}
