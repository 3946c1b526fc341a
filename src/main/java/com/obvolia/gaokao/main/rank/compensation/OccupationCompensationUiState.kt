/*
 * Holds the immutable screen state for the compensation ranking: the filter choices, the city and
 * career lists, and the paged compensation results with their paging counters.
 */
package com.obvolia.gaokao.main.rank.compensation

import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetProfessionalCompensationResult

/**
 * professionalPageNum starts at 1, which the page content reads as a first-page refresh.
 * professionalHasMore starts true, so nothing blocks the first load-more.
 */
data class OccupationCompensationUiState(
    // 是否正在加载（首页或更多）
    val isLoading: Boolean = false,
    val careerList: List<GetAllFirstCareerResult> = emptyList(),
    val selectedIndustry: String = "全部行业",
    val industryCategories: List<String> = emptyList(),
    val selectedCity: String = "全国",
    val firstCityList: List<String> = emptyList(),
    val otherCityList: List<String> = emptyList(),
    val professionalList: List<GetProfessionalCompensationResult> = emptyList(),
    val professionalTotal: Int = 0,
    val professionalPageNum: Int = 1,
    val professionalPageSize: Int = 10,
    // 是否还有更多数据
    val professionalHasMore: Boolean = true,
    val selectedSearchCompensation: GetProfessionalCompensationResult? = null
)
