/*
 * Exposes AiReportGuideContent through one parameterless composable on a shared object.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.Composable

/**
 * 供AI报告引导页使用的内容-单例模式
 * */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAiReportGuideScreenKt1 {
    @Composable
    fun invoke() {
        AiReportGuideContent()
    }
}
