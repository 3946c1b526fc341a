/*
 * Renders the special-index list inside PullRefreshList. Refresh and load-more are wired to the
 * view model, and a tapped item is written into selectedSpecial so the caller can react to it. The
 * list state is read from uiState on every recomposition. Each row is an item view followed by a
 * thin divider.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.special

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.SpecialIndexItem
import com.obvolia.gaokao.widget.loading.PullRefreshList

@Composable
fun SpecialIndexListContent(
    viewModel: SpecialIndexViewModel,
    isScrollEnabled: Boolean,
    enablePullRefresh: Boolean,
    uiState: State<SpecialIndexUiState>,
    selectedSpecial: MutableState<SpecialIndexItem>
) {
    val ui = uiState.value
    // The refresh spinner shows only while page 1 is loading, because later pages report progress
    // through isLoadingMore. The empty text appears only once no load is running, so the list is
    // not shown as empty during the first fetch.
    PullRefreshList(
        items = ui.specialList,
        isRefreshing = ui.isLoading && ui.pageNum == 1,
        isLoadingMore = ui.isLoadingMore,
        hasMore = ui.hasMore,
        isEmpty = ui.specialList.isEmpty() && !ui.isLoading,
        emptyText = "暂无数据",
        onRefresh = remember(viewModel) { { viewModel.refresh() } },
        onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
        modifier = Modifier.fillMaxSize(),
        itemKey = null,
        isScrollEnabled = isScrollEnabled,
        enablePullRefresh = enablePullRefresh
    ) { _, item: SpecialIndexItem ->
        // 使用remember避免每次重组时重新创建lambda
        val onItemClick = remember {
            { item: SpecialIndexItem ->
                selectedSpecial.value = item
            }
        }
        SpecialIndexItemView(
            item = item,
            onItemClick = onItemClick
        )
        // The divider is inset 20dp on each side and leaves 15dp of space before the next row.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 15.dp
            ),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )
    }
}
