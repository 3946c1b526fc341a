/*
 * Wraps HotSpecialSection as a single lazy-list item. It passes the hot list and click callback
 * through unchanged, and supplies currentBatchIndex as HotSpecialSection's index argument.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.SpecialItemCloud

/**
 * 内容列表 - 热门区域
 */
class SpecialContentListHotSection(
    private val hotSpecialList: List<SpecialItemCloud>,
    private val onSpecialClick: (String) -> Unit,
    private val currentBatchIndex: Int
){
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HotSpecialSection(
            hotSpecialList = hotSpecialList,
            onSpecialClick = onSpecialClick,
            index = currentBatchIndex
        )
    }
}
