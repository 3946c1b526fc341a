/*
 * Shows the paged compensation list from one UI state snapshot and hands pull-to-refresh and
 * load-more to the view model. A single isLoading flag is split by page number to pick which
 * spinner shows. Each row draws an item view and then a divider.
 */
package com.obvolia.gaokao.main.rank.compensation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.PullRefreshList

class OccupationCompensationPageContent(
    private val uiState: OccupationCompensationUiState,
    private val viewModel: OccupationCompensationViewModel,
    private val isScrollEnabled: Boolean,
    private val enablePullRefresh: Boolean,
    private val navActions: AppNavigationActions?
) {
    @Composable
    fun Content() {
        // The two spinners never show together. If isLoading is true and professionalPageNum is 1,
        // only the refresh indicator shows. If it is true and the page is 3, only the load-more
        // footer shows.
        PullRefreshList(
            items = uiState.professionalList,
            isRefreshing = uiState.isLoading && uiState.professionalPageNum == 1,
            isLoadingMore = uiState.isLoading && uiState.professionalPageNum > 1,
            hasMore = uiState.professionalHasMore,
            errorMessage = null,
            isEmpty = uiState.professionalList.isEmpty(),
            emptyText = "暂无数据",
            onRefresh = remember(viewModel) {
                {
                    // The callback is remembered per view model instance, so recompositions pass
                    // the same lambda unless the view model changes.
                    viewModel.refresh()
                }
            },
            onLoadMore = remember(viewModel) {
                {
                    viewModel.loadMore()
                }
            },
            isScrollEnabled = isScrollEnabled,
            enablePullRefresh = enablePullRefresh
        ) {  index,item ->
            ProfessionalCompensationItemView(item, navActions)
            // A divider follows every item, including the last one.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                thickness = 0.5.dp,
                color = Color(0xFFCAD5E2)
            )
        }
    }
}
