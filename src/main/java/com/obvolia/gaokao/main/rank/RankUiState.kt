package com.obvolia.gaokao.main.rank

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.RankingListFilterOptionsResult

/**
 * 排行榜 UI 状态
 */
data class RankUiState(
    // 选中的榜单 Tab 索引
    val selectedTab: Int = 0,
    // 榜单筛选项
    val filterOptions: LoadingState<RankingListFilterOptionsResult?> = LoadingState.Initial,
)
