package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * AI 志愿规划报告入口快捷项。
 *
 * @param onAiReportClick 点击回调，参数为 AI 查询类型
 */
class AiInputReportShortcut(private val onAiReportClick: (AiQueryType) -> Unit) {

    /**
     * Composable 入口，渲染报告快捷入口。
     *
     * @receiver Lazy 列表 item scope
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Every tap reports AiQueryType.REPORT. The chip holds no other state, so the callback
        // alone decides what this entry opens.
        AiInputShortcutChip(
            label = "AI志愿规划报告",
            iconRes = R.mipmap.ic_ai_plainning_report,
            onClick = { onAiReportClick.invoke(AiQueryType.REPORT) }
        )
    }
}
