/*
 * Builds the enterprise detail screen as a top bar above a pull-to-refresh job list, and the
 * list's scroll position decides whether the bar is shown. One LazyListState is shared by the list
 * and by a derived visibility flag, so scrolling past the header reveals the enterprise name in
 * the bar. The name and header data come only from a successful detail load. Refresh, paging and
 * filter actions go straight to the caller's callbacks.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.mj.common.base.ListUiState
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.EnterpriseJobPageItem
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.loading.PullRefreshList

@Composable
fun EnterpriseDetailScreenContent(
    uiState: EnterpriseDetailUiState,
    onBackClick: () -> Unit,
    listUiState: ListUiState<EnterpriseJobPageItem>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onFilterClick: (FilterType) -> Unit,
) {
    val density = LocalDensity.current
    // The 60dp threshold is turned into pixels because firstVisibleItemScrollOffset is measured in
    // pixels; at density 3 it becomes 180px.
    val threshold = with(density) { 60.dp.toPx().toInt() }
    // This state is passed to PullRefreshList, so the derived flag below reads the same scroll
    // position the list actually has.
    val lazyListState = rememberLazyListState()
    // 列表滚过首项或首项偏移超过 60dp 时为 true
    val isTopBarVisible by remember {
        // derivedStateOf triggers recomposition only when the boolean result changes, not on every
        // scrolled pixel.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > threshold
        }
    }
    // Any state other than Success yields null, so the header receives null and the bar gets an
    // empty name.
    val detail = (uiState.detailState as? LoadingState.Success)?.data
    val detailName = detail?.name ?: ""
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EnterpriseDetailTopBar(
            enterpriseName = detailName,
            isVisible = isTopBarVisible,
            onBackClick = onBackClick
        )
        PullRefreshList(
            items = listUiState.items,
            isRefreshing = listUiState.isRefreshing,
            isLoadingMore = listUiState.isLoadingMore,
            hasMore = listUiState.hasMore,
            errorMessage = listUiState.errorMessage,
            isEmpty = listUiState.items.isEmpty(),
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = getBottomNavigationBarHeight())
                .background(Color.White),
            listState = lazyListState,
            header = { EnterpriseHeader(detail) },
            stickyHeader = { EnterpriseFilterBar(uiState, onFilterClick) },
            itemContent = { index, job ->
                // 每项白色底，非最后一项下方插入 1dp 分隔线
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    EnterpriseJobItem(job)
                    // lastIndex is size minus one, so with three jobs only the items at indexes 0
                    // and 1 get a divider.
                    if (index < listUiState.items.lastIndex) {
                        // 最后一条不画分隔线
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 14.dp),
                            thickness = 1.dp,
                            color = Color(0xFFF5F5F5)
                        )
                    }
                }
            },
        )
    }
}
