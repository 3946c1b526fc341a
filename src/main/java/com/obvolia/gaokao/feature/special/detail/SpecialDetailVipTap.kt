/*
 * Suspends inside a pointer-input block and calls onOpenVipClick on each tap that
 * detectTapGestures recognizes.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.specialDetailVipTap(
    onOpenVipClick: () -> Unit
) {
    detectTapGestures(onTap = { onOpenVipClick() })
}
