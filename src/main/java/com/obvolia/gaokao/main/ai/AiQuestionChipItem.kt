package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

/**
 * 问题卡片项。
 *
 * 封装列表数据和点击回调，向 LazyStaggeredGrid 提供 invoke 调用，
 * 用于渲染可点击的问题卡片。
 *
 * @param questions 问题列表
 * @param onQuestionClick 问题点击回调
 */
class AiQuestionChipItem(
    private val questions: List<String>,
    private val onQuestionClick: (String) -> Unit
) {
    /**
     * 渲染单个问题卡片。
     *
     * @param index LazyStaggeredGrid item index
     */
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
        // The modulo wraps indices for an endlessly repeating grid. For example, index 7 with 5
        // questions shows questions[2]. An empty list throws ArithmeticException.
        val question = questions[index % questions.size]
        QuestionChip(
            text = question,
            onClick = { onQuestionClick.invoke(question) },
        )
    }
}
