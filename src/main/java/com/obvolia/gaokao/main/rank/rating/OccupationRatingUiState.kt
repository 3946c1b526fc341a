/*
 * Immutable screen state combining industry filter data, the paged professional rating list with
 * its counters, and an optional rating picked from search.
 */
package com.obvolia.gaokao.main.rank.rating

import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetProfessionalRatingResult

/**
 * Defaults describe an empty, idle state at page 1 with ten items per page.
 */
data class OccupationRatingUiState(
    val isLoading: Boolean = false,
    val careerList: List<GetAllFirstCareerResult> = emptyList(),
    val selectedIndustry: String = "全部行业",
    val industryCategories: List<String> = emptyList(),

    val professionalList: List<GetProfessionalRatingResult> = emptyList(),
    val professionalTotal: Int = 0,
    val professionalPageNum: Int = 1,
    val professionalPageSize: Int = 10,

    val professionalHasMore: Boolean = true,

    // 搜索选中的职业评级
    val selectedSearchRating: GetProfessionalRatingResult? = null,
)
