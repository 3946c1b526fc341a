/*
 * Displays the paged professional rating list by mapping OccupationRatingUiState fields onto
 * PullRefreshList flags and sending refresh and load-more requests to the view model. Each row is
 * a ProfessionalRatingItemView followed by a thin divider.
 */
package com.obvolia.gaokao.main.rank.rating

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.PullRefreshList

/** 职业评级分页列表内容。 */
@Composable
internal fun OccupationRatingListContent(
    uiState: OccupationRatingUiState,
    viewModel: OccupationRatingViewModel,
    isScrollEnabled: Boolean,
    enablePullRefresh: Boolean,
    navActions: AppNavigationActions?,
) {
    // The single isLoading flag is split by page number: loading on page 1 shows the refresh
    // indicator, while loading on page 2 or later shows the load-more indicator. Callbacks are
    // remembered per viewModel so recompositions reuse the same lambdas.
    PullRefreshList(
        items = uiState.professionalList,
        isRefreshing = uiState.isLoading && uiState.professionalPageNum == 1,
        isLoadingMore = uiState.isLoading && uiState.professionalPageNum > 1,
        hasMore = uiState.professionalHasMore,
        isEmpty = uiState.professionalList.isEmpty(),
        emptyText = "暂无数据",
        onRefresh = remember(viewModel) { { viewModel.refresh() } },
        onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
        isScrollEnabled = isScrollEnabled,
        enablePullRefresh = enablePullRefresh,
    ) { _, item ->
        ProfessionalRatingItemView(item = item, actions = navActions)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            thickness = 0.5.dp,
            color = Color(0xFFCAD5E2),
        )
    }
}
