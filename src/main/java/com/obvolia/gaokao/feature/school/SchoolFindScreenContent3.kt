/*
 * Builds the school lookup screen: a page header and a search field, then one of two
 * pull-to-refresh lists chosen by whether the search text is empty. With text, each search result
 * is its own lazy item, followed by a paging footer item. Without text, the list holds the
 * hot-school header, which fades as it scrolls away, then a pinned filter bar, then a single item
 * holding every result and the paging footer. In both lists the next page is requested from a
 * LaunchedEffect keyed on the result count, and only when hasMoreData is true and neither a load
 * nor a refresh is running. Both lists share one pull-refresh state; the list state is attached
 * only to the hot-content list.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.HotSchoolItem
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadMoreFooter

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun SchoolFindScreenContentBody(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    backToLastPage: () -> Unit,
    searchValue: String,
    onSearchValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    schoolList: List<SchoolCloud4Search>,
    onSchoolClick: (SchoolCloud4Search) -> Unit,
    hotSchoolList: List<HotSchoolItem>,
    onHotSchoolClick: (HotSchoolItem) -> Unit,
    navActions: AppNavigationActions?,
    selectedFilters: List<Filter>,
    onFilterClick: () -> Unit,
    isLoadingMore: Boolean,
    hasMoreData: Boolean,
    loadMoreError: String?,
    onLoadMore: () -> Unit
) {
    // 使用 LazyListState.layoutInfo 中的可见项信息
    val lazyListState = rememberLazyListState()
    // The same state is handed to both branches, so pulling either list past the threshold calls
    // onRefresh, and the caller's isRefreshing flag drives the spinner.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    
    // 计算标题栏透明度：基于滚动偏移量计算
    val headerAlpha by remember {
        // derivedStateOf reads layoutInfo here so readers recompose only when the resulting alpha
        // changes, not on every scroll frame. This state is attached only to the list at 172, so
        // the value follows the hot-content list.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                1f
            } else {
                val firstItem = visibleItems.first()
                val itemOffset = firstItem.offset
                val itemSize = firstItem.size
                // 如果第一个item尚未向上滚动，完全不透明
                if (itemOffset >= 0) {
                    1f
                } else {
                    // 第一个item部分滚出视口，根据滚动偏移量计算透明度
                    // 当 itemOffset = 0 时 alpha = 1，当 itemOffset = -itemSize 时 alpha = 0
                    val offsetProgress = itemOffset.toFloat() / itemSize
                    (1f + offsetProgress).coerceAtLeast(0f)
                }
            }
        }
    }

    // 判断筛选条件是否应该吸顶
    val shouldStickyFilter by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                false
            } else {
                // 当第一个可见item不是第0个item时，筛选条件吸顶
                val firstVisibleIndex = visibleItems.first().index
                // Item 0 is the hot-school header. Once it has left the viewport, the first
                // visible index is 1 or more and this becomes true, which is what lets paging
                // start in schoolFindFooter.
                firstVisibleIndex >= 1
            }
        }
    }

    // The bottom padding equals the height that getBottomNavigationBarHeight returns, so the end
    // of each list is not drawn under that space.
    Column(
        modifier = Modifier
            .padding(bottom = getBottomNavigationBarHeight())
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏和"查大学"输入框
        PageHeader(
            title = "查大学",
            onBackClick = backToLastPage
        )

        SpecialSearchTextField(
            value = searchValue,
            onValueChange = onSearchValueChange,
            placeholder = "请输入大学名称",
            focusRequester = focusRequester,
            modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp)
        )

        // 根据搜索值决定显示哪个内容
        if (searchValue.isNotEmpty()) {
            // 搜索结果列表（LazyColumn）
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                // No state is passed to this list, so scrolling it does not change headerAlpha or
                // shouldStickyFilter.
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Items have no key, so each one is tracked by its position. schoolFindItem is
                    // given the whole list so it can find the item's index.
                    items(schoolList) { school ->
                        schoolFindItem(school, schoolList, onSchoolClick)
                    }
                    // The footer item exists only when there are results, so an empty search never
                    // asks for another page.
                    if (schoolList.isNotEmpty()) {
                        item {
                            // Composed when the end of the results comes near the viewport, so the
                            // next page is asked for then, and again after each page while it stays there.
                            LaunchedEffect(schoolList.size) {
                                // The flags are checked only when the effect launches. A change to
                                // isLoadingMore or isRefreshing alone does not run it again; only
                                // a new list size does, or the item leaving and re-entering
                                // composition.
                                if (hasMoreData && !isLoadingMore && !isRefreshing) onLoadMore()
                            }
                            LoadMoreFooter(
                                isLoading = isLoadingMore,
                                error = loadMoreError,
                                hasMore = hasMoreData,
                                onRetry = onLoadMore,
                            )
                        }
                    }
                }
                // The indicator is placed after the list in the Box, so it draws on top at the
                // centre of the top edge.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = color0078FE,
                    contentColor = Color.White,
                    scale = true
                )
            }
        } else {
            // 热门内容和查询结果列表（LazyColumn，包含所有滚动内容和吸顶效果）
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                // This is the only list that uses lazyListState, and both derived values above are
                // read from it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState
                ) {
                    // 第一个item：热门内容头部
                    item {
                        schoolFindHeader(
                            headerAlpha = headerAlpha,
                            hotSchoolList = hotSchoolList,
                            onHotSchoolClick = onHotSchoolClick
                        )
                    }

                    // 第二个item：筛选条件（使用stickyHeader实现吸顶效果）
                    stickyHeader {
                        // Inside stickyHeader, the bar is item 1. It stays pinned at the top once
                        // the header at index 0 scrolls past.
                        schoolFindFilterBar(
                            navActions = navActions,
                            selectedFilters = selectedFilters,
                            onFilterClick = onFilterClick
                        )
                    }

                    // 底部：查询结果列表与加载更多
                    item {
                        // All results sit in this one item, so they are composed together rather
                        // than lazily. The stickiness flag is passed in so that paging follows
                        // scrolling of the outer list.
                        schoolFindFooter(
                            schoolList = schoolList,
                            isRefreshing = isRefreshing,
                            isLoadingMore = isLoadingMore,
                            hasMoreData = hasMoreData,
                            loadMoreError = loadMoreError,
                            onRefresh = onRefresh,
                            onLoadMore = onLoadMore,
                            shouldStickyFilter = shouldStickyFilter,
                            onSchoolClick = onSchoolClick
                        )
                    }
                }
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = color0078FE,
                    contentColor = Color.White,
                    scale = true
                )
            }
        }
    }
}

@Composable
private fun LazyItemScope.schoolFindItem(
    school: SchoolCloud4Search,
    schoolList: List<SchoolCloud4Search>,
    onSchoolClick: (SchoolCloud4Search) -> Unit,
) {
    // LazySchoolItemContent returns a function, which is called with this item scope and the
    // school's index. indexOf gives the first equal element, so duplicate entries all get the
    // first one's index, and the lookup walks the list for every item.
    LazySchoolItemContent(schoolList, onSchoolClick, schoolList)(this, schoolList.indexOf(school))
}

@Composable
private fun schoolFindHeader(
    headerAlpha: Float,
    hotSchoolList: List<HotSchoolItem>,
    onHotSchoolClick: (HotSchoolItem) -> Unit,
) {
    // Padding comes before alpha in the chain. The whole padded hot-school block fades together as
    // headerAlpha drops from 1 to 0.
    HotSearchSchool(
        hotSchoolList = hotSchoolList,
        onSchoolClick = onHotSchoolClick,
        modifier = Modifier
            .padding(14.dp)
            .alpha(headerAlpha),
    )
}

@Composable
private fun schoolFindFilterBar(
    navActions: AppNavigationActions?,
    selectedFilters: List<Filter>,
    onFilterClick: () -> Unit,
) {
    // navActions may be null and is passed on unchanged.
    FilterSection(
        actions = navActions,
        list = selectedFilters,
        onFilterClick = onFilterClick,
    )
}

@Composable
private fun schoolFindFooter(
    schoolList: List<SchoolCloud4Search>,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    hasMoreData: Boolean,
    loadMoreError: String?,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldStickyFilter: Boolean,
    onSchoolClick: (SchoolCloud4Search) -> Unit,
) {
    Column(modifier = Modifier.background(Color.White)) {
        // Every result is composed on each recomposition of this item. The function returned by
        // SchoolListItemContent is called with the index and the school.
        schoolList.forEachIndexed { index, school ->
            SchoolListItemContent(onSchoolClick, schoolList)(index, school)
        }
        // The results sit in one item, so the next page is asked for once the list has been
        // scrolled up to the pinned filter bar, and again after each page while it stays there.
        LaunchedEffect(shouldStickyFilter, schoolList.size) {
            // For example, with 20 results, pinning the filter bar launches a load. When the list
            // reaches 40, the new size reruns the effect, and it loads again if the bar is still
            // pinned. The flags are read only at launch.
            if (shouldStickyFilter && hasMoreData && !isLoadingMore && !isRefreshing) onLoadMore()
        }
        // The footer is shown only when there are results, matching the search-mode list.
        if (schoolList.isNotEmpty()) {
            LoadMoreFooter(
                isLoading = isLoadingMore,
                error = loadMoreError,
                hasMore = hasMoreData,
                onRetry = onLoadMore,
            )
        }
    }
}
