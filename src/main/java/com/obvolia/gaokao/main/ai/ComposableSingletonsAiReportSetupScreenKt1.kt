/*
 * Provides a composable that takes a callback, ignores it, and emits no UI.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.Composable

/**
 * 供AI报告设置页使用的内容-单例模式
 * */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAiReportSetupScreenKt1 {
    @Composable
    fun invoke(it: () -> Unit) {
        // 空内容
    }
}
