/*
 * Draws the major ranking section of a lazy list from a detail result that may be null, passing a
 * null list through, then closes it with a divider.
 */
package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.GetSameDetailResult

/**
 * 专业排名列表截面.
 *
 * @property result 去向结果.
 */
class SpecialRankItem(private val result: GetSameDetailResult?) {

    /** 内容. */
    @Composable
    internal fun LazyItemScope.Content() {
        // 专业排名列表
        SpecialRankList(result?.specialList)

        // Uses the same 1 dp, near-white divider as the school section.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFF9F9F9)
        )
    }
}
