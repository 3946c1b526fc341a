package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.model.result.GetIndexFilterOptionsResult

/**
 * 专业热度指数 UI 状态
 */
data class IndexHeatUiState(
    val isLoading: Boolean = false,
    val selectedTab: Int = 0,
    val filterOptions: GetIndexFilterOptionsResult? = null,  // 筛选选项
    val errorMessage: String? = null
)
