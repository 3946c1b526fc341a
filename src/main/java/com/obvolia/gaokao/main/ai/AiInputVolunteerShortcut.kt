/*
 * Wraps a click callback as a lazy-list item that renders a shortcut chip; tapping it passes
 * AiQueryType.VOLUNTEER_REPORT to the callback.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * 一键生成志愿表快捷项。
 *
 * @param onAiReportClick 点击回调，参数为 AI 查询类型
 */
class AiInputVolunteerShortcut(private val onAiReportClick: (AiQueryType) -> Unit) {

    /**
     * Composable 入口，渲染志愿表入口。
     *
     * @receiver Lazy 列表 item scope
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The query type is fixed here, so a shared callback tells shortcuts apart only by its
        // argument.
        AiInputShortcutChip(
            label = "一键生成志愿表",
            iconRes = R.mipmap.ic_ai_volunteer_chat,
            onClick = { onAiReportClick.invoke(AiQueryType.VOLUNTEER_REPORT) }
        )
    }
}
