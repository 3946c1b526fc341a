/*
 * Loads professional ratings for one industry from rankRepository and stores the first finished
 * result in the view model's _uiState.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProfessionalRatingReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * SearchViewModel 的专业评级加载逻辑
 */

/**
 * 加载专业评级数据
 */
internal suspend fun SearchViewModel.loadRatingData(industryId: String) {
    try {
        val req = GetProfessionalRatingReq(industryId, 999, 1)
        // first with a predicate suspends past Loading states (false) and stops collecting at the
        // first Success or Error. If the flow ends without either, it throws, and the catch below
        // clears isLoading.
        rankRepository.getProfessionalRating(req)
            .first { state ->
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(isLoading = false, cachedRatingList = state.data ?: emptyList())
                        }
                        true
                    }
                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                        true
                    }
                    else -> false
                }
            }
    } catch (e: Exception) {
        // Any exception only clears the loading flag and leaves the cached ratings unchanged.
        _uiState.update { it.copy(isLoading = false) }
    }
}
