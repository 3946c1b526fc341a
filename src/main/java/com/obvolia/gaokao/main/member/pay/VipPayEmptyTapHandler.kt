/*
 * Consumes taps in a pointer input scope with a handler that does nothing.
 */
package com.obvolia.gaokao.main.member.pay

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** 空点击：消费点击事件，不做处理 */
private object VipPayEmptyTapHandler {
    /**
     * The empty onTap still makes detectTapGestures consume each tap.
     */
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectTapGestures(onTap = {})
}
