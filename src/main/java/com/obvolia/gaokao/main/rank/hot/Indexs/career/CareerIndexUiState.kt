package com.obvolia.gaokao.main.rank.hot.Indexs.career

import com.mj.data.college.model.result.CareerIndexItem

/**
 * 职业专业指数相关UI状态
 */
data class CareerIndexUiState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val careerList: List<CareerIndexItem> = emptyList(),
    val total: Int = 0,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val hasMore: Boolean = true,
    val type: String? = null,
    val date: String? = null,
    val selectedSearchCareerIndex: CareerIndexItem? = null
)
