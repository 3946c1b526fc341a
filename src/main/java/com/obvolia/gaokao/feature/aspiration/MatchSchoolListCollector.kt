/*
 * Applies each loading state of a paged school-list request to the UI state. On success it either
 * replaces the list or appends the new page, depending on isLoadingMore, and sets hasMoreData. On
 * error it clears the loading-more flag and records the message.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolListResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 匹配学校列表采集器
 */
internal class MatchSchoolListCollector(
    private val viewModel: AspirationInputViewModel,
    private val isLoadingMore: Boolean
) : FlowCollector<LoadingState<MatchSchoolListResult>> {

    override suspend fun emit(state: LoadingState<MatchSchoolListResult>) {
        viewModel._uiState.update {
            it.copy(matchSchoolListState = state)
        }
        when (state) {
            is LoadingState.Success -> {
                val school1List = state.data.list ?: emptyList()
                // A page counts as full when it has at least pageSize items: with pageSize 20, a
                // page of 20 gives hasMore=true and a page of 7 gives false, so an empty page also
                // ends paging.
                val hasMore = school1List.size >= viewModel._uiState.value.pageSize
                
                viewModel._uiState.update {
                    // Loading more keeps earlier pages; a first load or refresh drops them.
                    val newList = if (isLoadingMore) {
                        it.schoolList + school1List
                    } else {
                        school1List
                    }
                    it.copy(
                        initialState = LoadingState.Success(Unit),
                        schoolList = newList,
                        hasMoreData = hasMore,
                        isLoadingMore = false
                    )
                }
                Timber.i("getMatchSchoolList()：第 ${viewModel._uiState.value.currentPage} 页, 共 ${viewModel._uiState.value.schoolList.size} 条，" +
                        " hasMore=$hasMore")
            }

            is LoadingState.Error -> {
                Timber.e("getMatchSchoolList():加载院校失败：${state.message}")
                viewModel._uiState.update {
                    it.copy(isLoadingMore = false, loadMoreError = state.message)
                }
                // Only a first load shows a toast; a failed load-more only sets loadMoreError.
                if (!isLoadingMore) {
                    showToast("加载失败：${state.message}")
                }
            }

            else -> {
            }
        }
    }
}
