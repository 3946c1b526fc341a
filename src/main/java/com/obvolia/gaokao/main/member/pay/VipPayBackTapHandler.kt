/*
 * Turns each tap in a pointer input scope into a call to the back callback.
 */
package com.obvolia.gaokao.main.member.pay

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** 返回点击：触发 [onBackClick] */
private class VipPayBackTapHandler(private val onBackClick: () -> Unit) {
    /**
     * Suspends inside detectTapGestures until the pointer input is cancelled.
     */
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectTapGestures(onTap = { onBackClick() })
}
