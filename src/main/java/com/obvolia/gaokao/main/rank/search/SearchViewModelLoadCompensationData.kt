/*
 * Fetches compensation rows for one industry and city from the rank repository and stores them in
 * the view model's UI state. It reads the flow only until the first Success or Error, then stops
 * collecting.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun SearchViewModelLoadCompensationData(
    industryId: String?,
    cityValue: String?,
    viewModel: SearchViewModel
) {
    try {
        // Asks for up to 999 rows on page 1, and no later page is fetched.
        val req = GetProfessionalCompensationReq(
            industryId = industryId,
            city = cityValue,
            pageSize = 999,
            pageNum = 1
        )

        // first with a predicate suspends until the lambda returns true, so later emissions are
        // never read.
        viewModel.rankRepository.getProfessionalCompensation(req).first { res ->
            when (res) {
                is LoadingState.Success -> {
                    viewModel._uiState.update { state ->
                        state.copy(isLoading = false, cachedCompensationList = res.data ?: emptyList())
                    }
                    true
                }

                is LoadingState.Error -> {
                    viewModel._uiState.update { state ->
                        state.copy(isLoading = false)
                    }
                    true
                }

                else -> {
                    // 保持loading状态直到结果返回
                    false
                }
            }
        }
    } catch (e: Exception) {
        // This also catches the NoSuchElementException that first throws if the flow completes
        // without a Success or Error, so isLoading is still cleared.
        viewModel._uiState.update { state ->
            state.copy(isLoading = false)
        }
    }
}
