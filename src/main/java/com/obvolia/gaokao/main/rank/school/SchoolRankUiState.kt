/*
 * Bundles a school ranking view's filter choices, option lists, paged rank results, loading flags
 * and trend data into one immutable value, so that as a data class a changed state is made with
 * copy and compared by value.
 */
package com.obvolia.gaokao.main.rank.school

import com.mj.data.college.model.result.GetSchoolTrendResult
import com.mj.data.college.model.result.SchoolFilter
import com.mj.data.college.model.result.SchoolRankItem

/**
 * The defaults form an empty, idle state: every selection is null, option and result lists are
 * empty, total is 0, neither loading flag is set, and paging starts at page 1 with 10 items.
 */
data class SchoolRankUiState(
    val selectedTab: Int = 0,
    val schoolFilter: SchoolFilter? = null,
    val selectedYear: Int? = null,
    val availableYears: List<Int> = emptyList(),
    val availableBatchTypes: List<Int> = emptyList(),
    val selectedBatchType: Int? = null,
    val availableRankTypes: List<String> = emptyList(),
    val selectedRankType: String? = null,
    val availableProvinces: List<String> = emptyList(),
    val selectedProvince: String? = null,
    val rankList: List<SchoolRankItem> = emptyList(),
    val total: Int = 0,
    val isLoading: Boolean = false,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val schoolTrendResult: GetSchoolTrendResult? = null,
    val trendLoading: Boolean = false,
    val selectedSearchSchool: SchoolRankItem? = null
)
