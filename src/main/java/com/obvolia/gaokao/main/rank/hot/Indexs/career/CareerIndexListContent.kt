/*
 * Renders the paged career index list from CareerIndexUiState, with pull-to-refresh and load-more
 * wired to CareerIndexViewModel. Clicking a row writes the item into selectedCareer, a state the
 * caller owns, which is how the selection leaves this list. The state is read through State
 * values, so the list recomposes when they change.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.CareerIndexItem
import com.obvolia.gaokao.widget.loading.PullRefreshList

internal class CareerIndexListContent(
    private val viewModel: CareerIndexViewModel,
    private val isScrollEnabled: Boolean,
    private val enablePullRefresh: Boolean,
    private val uiState: State<CareerIndexUiState>,
    private val selectedCareer: MutableState<CareerIndexItem?>,
) {
    @Composable
    operator fun invoke() {
        // The refresh spinner shows only while page 1 loads, and later pages use isLoadingMore
        // instead. The empty view appears only after loading ends with no items, so the empty text
        // does not flash during the first fetch.
        PullRefreshList(
            items = uiState.value.careerList,
            isRefreshing = uiState.value.isLoading && uiState.value.pageNum == 1,
            isLoadingMore = uiState.value.isLoadingMore,
            hasMore = uiState.value.hasMore,
            errorMessage = null,
            isEmpty = uiState.value.careerList.isEmpty() && !uiState.value.isLoading,
            emptyText = "暂无数据",
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            modifier = Modifier.fillMaxSize(),
            isScrollEnabled = isScrollEnabled,
            enablePullRefresh = enablePullRefresh,
        ) { _, item ->
            CareerIndexItemView(item = item, function = { selectedCareer.value = it })
            // A divider follows every row, including the last one.
            HorizontalDivider(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 15.dp),
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}
