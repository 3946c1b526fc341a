package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 专业历年分数表格，整表放在一个 lazy item 里 */
@Composable
internal fun LazyItemScope.MajorAdmissionScoreItems(data: List<MajorAdmissionScoreItem>) {
    with(MajorScoreColumns(data)) { invoke() }
}

/** 加载更多行：isLoadingMore 为 true 时显示转圈 */
@Composable
internal fun LoadingMoreItem(isLoadingMore: Boolean) {
    if (isLoadingMore) {
        LoadingIndicator()
    }
}
