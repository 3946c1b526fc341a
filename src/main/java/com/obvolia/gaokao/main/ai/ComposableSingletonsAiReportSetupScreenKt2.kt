package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.Composable
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData

/**
 * 供AI报告设置页使用的内容-单例模式
 * */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAiReportSetupScreenKt2 {
    @Composable
    fun invoke() {
        // Fixed inputs: an empty Score and UserPreferenceData on the SCORE step, and step changes
        // are ignored.
        AiReportSetupContent(
            score = Score(),
            userPreference = UserPreferenceData(),
            currentStep = SetupStep.SCORE,
            onStepChange = { }
        )
    }
}
