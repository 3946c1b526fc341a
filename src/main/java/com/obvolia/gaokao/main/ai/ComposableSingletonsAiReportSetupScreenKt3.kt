/*
 * Renders the report setup content on its PREFER step with fixed sample preferences and an empty
 * score, while step changes are dropped.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.Composable
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData

/**
 * 供AI报告设置页使用的内容-单例模式
 * */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAiReportSetupScreenKt3 {
    @Composable
    fun invoke() {
        // These positional arguments follow UserPreferenceData's parameter order, so reordering
        // those parameters could move these strings into other fields without an error.
        AiReportSetupContent(
            score = Score(),
            userPreference =
                UserPreferenceData(
                    "",
                    "",
                    "北京市",
                    "上海市",
                    "双一流高校",
                    "",
                    emptyList(),
                    emptyList(),
                    "院校优先",
                    "适中"
                ),
            currentStep = SetupStep.PREFER,
            onStepChange = { }
        )
    }
}
