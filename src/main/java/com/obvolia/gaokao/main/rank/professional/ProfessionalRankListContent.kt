/*
 * Passes the ranking rows and paging flags from the UI state to a pull-to-refresh list, which
 * sends refresh and load-more requests back to the view model. The page number splits the single
 * loading flag into two spinners.
 */
package com.obvolia.gaokao.main.rank.professional

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.widget.loading.PullRefreshList

@Composable
internal fun ProfessionalRankListContent(
    viewModel: ProfessionalRankPageViewModel,
    isScrollEnabled: Boolean,
    enablePullRefresh: Boolean,
    uiState: State<ProfessionalRankUiState>,
) {
    PullRefreshList(
        items = uiState.value.rankList,
        isRefreshing = uiState.value.isLoading && uiState.value.pageNum == 1,
        isLoadingMore = uiState.value.isLoading && uiState.value.pageNum > 1,
        hasMore = uiState.value.hasMore,
        isEmpty = uiState.value.rankList.isEmpty(),
        emptyText = "暂无数据",
        onRefresh = remember(viewModel) { { viewModel.refresh() } },
        onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
        isScrollEnabled = isScrollEnabled,
        enablePullRefresh = enablePullRefresh,
        itemContent = { _, item ->
            MajorRankItemView(item)
            HorizontalDivider(
                thickness = 0.5.dp,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                color = Color(0xFFCAD5E2)
            )
        }
    )
}
