/*
 * Shows a caller-owned list with optional pull-to-refresh, automatic load-more near the end, an
 * empty state and an error line. The composable never changes the data itself. It only reports
 * intents through onRefresh and onLoadMore, and the caller answers by passing new items and flags.
 * The end-of-list watcher reads the same LazyListState that drives the LazyColumn, and it restarts
 * whenever that state, hasMore or isLoadingMore change. Where the empty state is drawn depends on
 * whether a header exists, while the error text and refresh indicator are overlaid on top of
 * everything inside one Box.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color999999
import kotlinx.coroutines.delay

/**
 * isEmpty is taken from the caller rather than derived from items, so an empty state and a
 * non-empty list never show together only if the caller keeps the two consistent.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> PullRefreshList(
    items: List<T>,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    errorMessage: String? = null,
    isEmpty: Boolean,
    emptyResourceId: Int? = R.drawable.aspiration_input_college_list_empty,
    emptyText: String = "您还没有相关数据～",
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    isScrollEnabled: Boolean = true,
    enablePullRefresh: Boolean = true,
    indicatorOffset: Dp = 0.dp,
    header: (@Composable () -> Unit)? = null,
    stickyHeader: (@Composable () -> Unit)? = null,
    itemKey: ((T) -> Any)? = null,
    enableItemAnimation: Boolean = true,
    itemContent: @Composable (index: Int, item: T) -> Unit,
) {
    // A state object is created in both branches because pullRefreshState is a plain non-null
    // value. When pull-to-refresh is disabled, that state is never attached to the Box or to an
    // indicator, so it has no effect.
    val pullRefreshState = if (enablePullRefresh) {
        rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { onRefresh() })
    } else {
        rememberPullRefreshState(refreshing = false, onRefresh = {})
    }
    // Passing hasMore and isLoadingMore as keys restarts the effect with their current values;
    // without them the collect block would keep testing the values captured on the first run. A
    // restart while the list is still at the end emits true again, so finishing one load can
    // immediately trigger the next.
    LaunchedEffect(listState, hasMore, isLoadingMore) {
        // 短暂延迟后开始监听列表是否已到达末尾
        delay(100)
        // snapshotFlow re-reads layoutInfo whenever layout changes and emits only when the Boolean
        // differs from the previous one, so onLoadMore fires on reaching the end rather than on
        // every scroll frame.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            // An empty visible range happens before the first layout and whenever the empty state
            // is drawn outside the LazyColumn, and it counts as not at the end.
            if (visibleItems.isEmpty()) {
                false
            } else {
                // totalItemsCount includes the header, sticky header, empty item and loading row.
                // With a header and 20 items there are 21 entries, so the check passes once index
                // 20 is visible.
                visibleItems.last().index >= layoutInfo.totalItemsCount - 1
            }
        }.collect { reachedEnd ->
            if (reachedEnd && hasMore && !isLoadingMore) {
                onLoadMore()
            }
        }
    }
    // The pullRefresh modifier is added only when enabled, so a disabled list does not react to
    // the pull gesture at all.
    Box(modifier = if (enablePullRefresh) modifier.fillMaxSize().pullRefresh(pullRefreshState) else modifier.fillMaxSize()) {
        // Without a header, the empty state is a fixed Column that cannot scroll, placed by a top
        // spacer and a weighted bottom spacer.
        if (isEmpty && header == null) {
            // 无 header 时：空态占满可用区域显示，不走 LazyColumn
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 调整整体位置：比屏幕中心略往上，保持空态紧凑
                Spacer(Modifier.height(132.dp))

                // A null resource id leaves only the text.
                if (emptyResourceId != null) {
                    Image(
                        painter = painterResource(id = emptyResourceId),
                        contentDescription = null,
                        modifier = Modifier.width(120.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Text(
                    text = emptyText,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .width(250.dp),
                    color = color999999,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // 底部用 weight 吃掉剩余空间，配合上面的 top Spacer 实现“整体略高于中心”
                Spacer(Modifier.weight(1f))
            }
        } else {
            // The caller's listState is shared with the watcher above, so scroll position and end
            // detection refer to the same list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                userScrollEnabled = isScrollEnabled
            ) {
                // The header is an ordinary first item, so it scrolls away with the content.
                if (header != null) {
                    item { header() }
                }

                // The sticky header comes after the header, so it is pinned only once the header
                // has scrolled off.
                if (stickyHeader != null) {
                    stickyHeader { stickyHeader() }
                }

                // With a header, the empty state becomes a single padded item under it, keeping
                // the header visible and scrollable.
                if (isEmpty && header != null) {
                    // 有 header 时：空态紧贴在 header 下方，不居中占屏
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 40.dp, bottom = 40.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            if (emptyResourceId != null) {
                                Image(
                                    painter = painterResource(id = emptyResourceId),
                                    contentDescription = null,
                                    modifier = Modifier.width(120.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Text(
                                text = emptyText,
                                modifier = Modifier
                                    .padding(top = 20.dp)
                                    .width(250.dp),
                                color = color999999,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else {
                    // 有 itemKey 时 key 为 "item_索引_key"，否则直接用索引
                    items(
                        count = items.size,
                        key = { itemIndex ->
                            itemKey?.let { keyOf ->
                                "item_${itemIndex}_${keyOf(items[itemIndex])}"
                            } ?: itemIndex
                        }
                    ) { index ->
                        if (enableItemAnimation) {
                            // animateItem animates placement changes between keyed items. As an
                            // example, an itemKey of 7 at index 2 gives the key "item_2_7".
                            Box(modifier = Modifier.animateItem()) {
                                itemContent(index, items[index])
                            }
                        } else {
                            itemContent(index, items[index])
                        }
                    }
                }

                if (isLoadingMore) {
                    item {
                    }
                }
            }
        }

        // The error text is drawn whether or not the list is empty and sits over the bottom of the
        // content instead of taking layout space.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }

        // The indicator is drawn last so it stays above the list. With scale set to true it grows
        // while being pulled, and indicatorOffset moves its resting position down.
        if (enablePullRefresh) {
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = indicatorOffset),
                backgroundColor = color0078FE, contentColor = Color.White, scale = true
            )
        }

    }
}
