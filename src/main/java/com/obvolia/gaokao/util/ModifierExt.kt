/*
 * Two small helpers: a Modifier click handler that shows no press indication, and a nullable Int
 * formatter that falls back to "0".
 */
package com.obvolia.gaokao.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// ==================== Modifier 扩展函数 ====================

/**
 * 无波纹点击效果
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {
    // Remembered so the same interaction source survives recompositions of this composed modifier
    // instead of being recreated on each pass.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
// ==================== Int 扩展函数 ====================

/**
 * 格式化数字，添加千位分隔符
 * 
 * @return 格式化后的字符串，例如 "1,234"；为 null 时返回 "0"
 */
fun Int?.toFormattedString(): String {
    return if (this == null) {
        "0"
    } else {
        // Locale.US fixes the grouping separator as a comma on any device locale, e.g. 1234567
        // becomes "1,234,567".
        java.text.NumberFormat.getNumberInstance(java.util.Locale.US).format(this)
    }
}
