/*
 * Holds, as one immutable value with defaults, the screen state for grouped SpecialItemCloud lists
 * and a search returning SpecialSearchResult items.
 */
package com.obvolia.gaokao.feature.special

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.result.SpecialSearchResult

/**
 * A fresh instance shows the first load as Loading but the search as Initial; copy changes only
 * the named fields and keeps the rest.
 */
data class SpecialFindUiState(
    val searchValue: String = "",
    val initialLoadingState: LoadingState<Unit> = LoadingState.Loading,
    val hotSpecialListMap: Map<Int, List<SpecialItemCloud>> = emptyMap(),
    val specialListMap: Map<Int, List<SpecialItemCloud>> = emptyMap(),
    val grade2SpecialListMap: Map<Int, List<SpecialItemCloud>> = emptyMap(),
    val specialSearchState: LoadingState<List<SpecialSearchResult>> = LoadingState.Initial,
    val specialSearchResultList: List<SpecialSearchResult> = emptyList(),
    val currentBatchIndex: Int = 0,
    val selectedIndex: Int = 0,
    val expandedStates: Map<String, Boolean> = emptyMap()
)
