package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * 志愿风险诊断入口快捷项。
 *
 * @param onAiReportClick 点击回调，参数为 AI 查询类型
 */
class AiInputRiskShortcut(private val onAiReportClick: (AiQueryType) -> Unit) {

    /**
     * Composable 入口，渲染风险诊断快捷入口。
     *
     * @receiver Lazy 列表 item scope
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // RISK_DIAGNOSIS goes through the same callback shape as the other shortcuts. The handler
        // can tell the entries apart only by this type.
        AiInputShortcutChip(
            label = "志愿风险诊断",
            iconRes = R.mipmap.ic_ai_risk,
            onClick = { onAiReportClick.invoke(AiQueryType.RISK_DIAGNOSIS) }
        )
    }
}
