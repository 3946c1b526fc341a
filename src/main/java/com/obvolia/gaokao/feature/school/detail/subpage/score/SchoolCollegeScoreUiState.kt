/*
 * Holds screen state for a school's year-by-year subject selection and score ranking data, along
 * with paging fields and province, subject and batch filters. Every property is a val, so a
 * changed state comes from the data class copy.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolOverYearRankItem
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import com.obvolia.gaokao.model.Filter

/**
 * The defaults give a blank start: both loads are Initial with null data, paging is at page 1 with
 * size 20 and hasMoreData true, and the filter lists are empty with nothing selected.
 */
data class SchoolCollegeScoreUiState(
    /**历年选科*/
    val getSchoolScoreSelectionRed1State: LoadingState<SchoolScoreSelectionRed1Result> = LoadingState.Initial,
    val schoolScoreSelectionRed1: SchoolScoreSelectionRed1Result? = null,

    /**历年分数*/
    val getSchoolOverYearRankRedState: LoadingState<List<SchoolOverYearRankItem>> = LoadingState.Initial,
    val schoolOverYearRankRed: List<SchoolOverYearRankItem>? = null,
    /*分页*/
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val isLoadingMore: Boolean = false,
    val hasMoreData: Boolean = true,
    /**省份筛选*/
    val allProvinceFilters: List<Filter> = emptyList(),
    val selectedProvince: Filter? = null,
    /**科目筛选*/
    val allSubjectFilters: List<Filter> = emptyList(),
    val selectedSubject: Filter? = null,
    /**批次筛选*/
    val allBatchFilters: List<Filter> = emptyList(),
    val selectedBatch: Filter? = null,
)
