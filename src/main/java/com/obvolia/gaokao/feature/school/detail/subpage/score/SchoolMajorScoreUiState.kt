/*
 * Holds, as one immutable value, the UI state for a school's major scores: the loading state and
 * result of two red-list requests, paging counters, and six filter dimensions. Each dimension
 * keeps all its options plus the selected one. Being a data class, it is changed with copy, so
 * each update produces a new snapshot.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import com.mj.data.college.model.result.SpecialRankSelectionRedResult
import com.obvolia.gaokao.model.Filter

/**
 * Defaults describe the state before any load: both requests Initial with null results, paging at
 * page 1 with 20 items, hasMoreData true and isLoadingMore false, and every filter list empty with
 * nothing selected.
 */
data class SchoolMajorScoreUiState(
    // 红榜数据
    val getSpecialRankSelectionRedState: LoadingState<SpecialRankSelectionRedResult> = LoadingState.Initial,
    val specialRankSelectionRed: SpecialRankSelectionRedResult? = null,
    
    val getSchoolSpecialRankDetailRedState: LoadingState<List<SchoolSpecialRankDetailItem>> = LoadingState.Initial,
    val schoolSpecialRankDetailRed: List<SchoolSpecialRankDetailItem>? = null,
    
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val isLoadingMore: Boolean = false,
    val hasMoreData: Boolean = true,

    // 数据过滤器
    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,

    val allYearFilters: List<Filter> = emptyList(),
    val selectedYear: Filter? = null,

    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,

    val allBatchFilters: List<Filter> = emptyList(),
    val selectedBatch: Filter? = null,

    val allSpecialGroupFilters: List<Filter> = emptyList(),
    val selectedSpecialGroup: Filter? = null,

    val allSubjectRequirementFilters: List<Filter> = emptyList(),
    val selectedSubjectRequirement: Filter? = null,
)
