/*
 * Draws the school ranking section of a lazy list from a detail result that may be null, then a
 * thin divider below it.
 */
package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.GetSameDetailResult

/**
 * 学校排名列表截面.
 *
 * @property result 去向结果.
 */
class SchoolRankItem(private val result: GetSameDetailResult?) {

    /** 内容. */
    @Composable
    internal fun LazyItemScope.Content() {
        // If result is null, null is passed on as the list.
        SchoolRankList(result?.schoolList)

        // Placed after the list, so the 1 dp light divider closes the section.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFF9F9F9)
        )
    }
}
