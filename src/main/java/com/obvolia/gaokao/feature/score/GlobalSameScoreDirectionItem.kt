package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.GetSameDetailResult

/**
 * 高考同分去向截面.
 *
 * @property getSameDetailResult 去向数据模型.
 */
class GlobalSameScoreDirectionItem(private val getSameDetailResult: GetSameDetailResult) {

    /** 内容. */
    @Composable
    internal fun LazyItemScope.Content() {
        // 高考同分去向
        GlobalSameScoreDirection(
            getSameDetailResult
        )
    }
}
