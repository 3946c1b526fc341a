package com.obvolia.gaokao.feature.school

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.GetSchoolHotRankResult
import com.mj.data.college.model.result.HotSchoolItem
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.provinceList

/**
 * Both load states start as Loading, so a fresh state shows loading before any request; the
 * default province requires a non-empty provinceList, else first() throws.
 */
data class SchoolFindUiState(
    val province: Province = provinceList.first(),
    val searchValue: String = "",
    val getSchoolHotRankState: LoadingState<GetSchoolHotRankResult> = LoadingState.Loading,
    val hotSchoolList: List<HotSchoolItem> = emptyList(),
    val selectedFilterList: List<Filter> = emptyList(),
    val getSchoolListState: LoadingState<List<SchoolCloud4Search>> = LoadingState.Loading
)
