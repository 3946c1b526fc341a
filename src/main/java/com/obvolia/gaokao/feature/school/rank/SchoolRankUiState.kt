package com.obvolia.gaokao.feature.school.rank

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolRank2Item

/**
 * UI 状态：管理各榜单数据与加载状态
 */
data class SchoolRankUiState(
    val rankDataMap: Map<String, List<GetSchoolRank2Item>> = emptyMap(),  // 榜单名称 -> 学校列表
    val rankLoadingMap: Map<String, LoadingState<*>> = emptyMap(),         // 榜单名称 -> 加载状态
    val selectedTab: String = "教育部"
)
