/*
 * Loads the major ranking list for a year and major through the college API into the view model's
 * UI state. Success, failure and a thrown exception all clear isLoading.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.model.req.GetMajorRankListReq
import kotlinx.coroutines.flow.update

internal suspend fun SearchViewModelLoadMajorData(
    year: Int?,
    majorId: String?,
    viewModel: SearchViewModel
) {
    try {
        // The template turns a null year into the text "null", and a null majorId becomes an empty
        // string.
        val req = GetMajorRankListReq(
            year = "$year",
            majorId = majorId.orEmpty(),
            pageSize = "999",
            pageNum = "1"
        )

        val res = viewModel.apiCollege.getMajorRankList(req.toQueryMap())
        val result = res.result
        // Only success == true with a non-null result replaces cachedMajorList, and otherwise the
        // previous list stays.
        if (res.success == true && result != null) {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false, cachedMajorList = result)
            }
        } else {
            viewModel._uiState.update { state ->
                state.copy(isLoading = false)
            }
        }
    } catch (e: Exception) {
        viewModel._uiState.update { state ->
            state.copy(isLoading = false)
        }
    }
}
