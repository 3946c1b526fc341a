/*
 * Renders the home screen's hot-news page. It shows a ranked "everyone is watching" list followed
 * by a paged latest-news feed, and a tap on a row in either list opens the article detail screen.
 * HotNewsScreen collects HotNewsUiState from a Hilt-provided HotNewsViewModel. It passes that
 * state and the view model's load-more call to the stateless HotNewsContent; in inspection mode it
 * passes an empty default state instead. HotNewsContent builds both sections from the state lists
 * and hands each row to EveryoneWatchingItemView or LatestNewsItemView. Both row views shorten
 * read counts through formatViewCount.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.InformationList1Record
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * Chooses between live and empty state. The default model is null under LocalInspectionMode, so
 * previews never call hiltViewModel and need no Hilt setup.
 */
@Composable
fun HotNewsScreen(
    navActions: AppNavigationActions,
    modifier: Modifier = Modifier,
    pullToRefresh: Boolean = true,
    model: HotNewsViewModel? = if (LocalInspectionMode.current) null else hiltViewModel(),
) {
    if (model != null) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // each new emission recomposes HotNewsContent with the fresh state.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        HotNewsContent(
            uiState = uiState,
            navActions = navActions,
            pullToRefresh = pullToRefresh,
            modifier = modifier,
            onLoadMore = model::loadMoreLatestNews,
        )
    } else {
        // In inspection mode an empty HotNewsUiState hides the watching section and the news feed.
        // Only the headers and spacer remain, and load-more does nothing.
        HotNewsContent(
            uiState = HotNewsUiState(),
            navActions = navActions,
            pullToRefresh = pullToRefresh,
            modifier = modifier,
            onLoadMore = {}
        )
    }
}

/**
 * Stateless page layout driven only by uiState. Navigation goes through navActions and paging goes
 * through onLoadMore, so a hand-built state is enough to preview it.
 */
@Composable
fun HotNewsContent(
    uiState: HotNewsUiState,
    navActions: AppNavigationActions,
    pullToRefresh: Boolean = true,
    modifier: Modifier = Modifier,
    onLoadMore: () -> Unit = {},
) {
    // A verticalScroll Column measures its children with unbounded height, which is why the
    // latest-news Box below is given an explicit height.
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // When the watching list is empty, the whole section is left out, including its header and
        // the full-ranking link.
        if (uiState.everyoneWatchingList.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "大家都在看",
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // noRippleClickable comes before padding, so the touch area includes the 5dp
                // horizontal padding around the link text.
                Text(
                    text = "查看完整榜单 >",
                    modifier = Modifier
                        .noRippleClickable {
                            navActions.navigateToRank(5)
                        }
                        .padding(horizontal = 5.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }

            Column(modifier = Modifier.fillMaxWidth()) {
                // Ranks are 1-based list positions, so index 0 gets the champion icon. Null fields
                // become empty strings for navigation, so a null num passes "" here even though
                // the row itself displays "0".
                uiState.everyoneWatchingList.forEachIndexed { index, item ->
                    EveryoneWatchingItemView(rank = index + 1, item = item, onClick = {
                        navActions.navigateToArticleDetail(
                            articleId = item.id ?: "",
                            articleTitle = item.title ?: "",
                            articleDate = item.createTime ?: "",
                            articleReadCount = item.num?.toString() ?: "",
                            articleType = "gk_kepu"
                        )
                    })
                    // Dividers go only between rows. With 3 items, indices 0 and 1 get one, and
                    // index 2 (size - 1) does not.
                    if (index < uiState.everyoneWatchingList.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 14.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFFCAD5E2)
                        )
                    }
                }
            }
        }

        // This header always shows, even when the feed below is empty.
        Text(
            text = "最新资讯",
            modifier = Modifier
                .padding(vertical = 15.dp),
            color = Color(0xFF333333),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // The feed block is built only for a non-empty list, so an empty list shows just the
        // header followed by the spacer.
        if (uiState.latestNewsList.isNotEmpty()) {
            val latestNewsList = uiState.latestNewsList
            val loadingMoreLatestNews = uiState.isLoadingMoreLatestNews
            val latestNewsHasMore = uiState.latestNewsHasMore
            val latestNewsIndexEmpty = uiState.latestNewsList.isEmpty()

            // The box height is the screen height minus 50dp minus the bottom navigation bar
            // height. For example, an 800dp screen with a 56dp bar gives 694dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getScreenHeight() - 50.dp - getBottomNavigationBarHeight()),
            ) {
                // Only paging is wired to state: hasMore and isLoadingMore come from uiState, and
                // onLoadMore is the view model's loadMoreLatestNews. The refresh inputs are passed
                // as constants.
                PullRefreshList(
                    items = latestNewsList,
                    isRefreshing = false,
                    errorMessage = null,
                    hasMore = latestNewsHasMore,
                    isLoadingMore = loadingMoreLatestNews,
                    isEmpty = latestNewsIndexEmpty,
                    emptyText = "暂无数据",
                    enablePullRefresh = pullToRefresh,
                    onRefresh = {},
                    onLoadMore = onLoadMore,
                    modifier = Modifier.fillMaxSize()
                ) { index, item ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Uses the same field mapping and article type as the watching list, so
                        // both lists open detail screens the same way.
                        LatestNewsItemView(item = item, onClick = {
                            navActions.navigateToArticleDetail(
                                articleId = item.id ?: "",
                                articleTitle = item.title ?: "",
                                articleDate = item.createTime ?: "",
                                articleReadCount = item.num?.toString() ?: "",
                                articleType = "gk_kepu"
                            )
                        })
                        // Reads size from the same list that feeds items, so the last feed row has
                        // no divider under it.
                        if (index < uiState.latestNewsList.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 14.dp),
                                thickness = 0.5.dp,
                                color = Color(0xFFCAD5E2)
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * One row of the watching list. The whole padded Column is the tap target, with no ripple.
 */
@Composable
fun EveryoneWatchingItemView(
    rank: Int,
    item: HotspotItem,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 15.dp)
            .noRippleClickable {
                onClick()
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 排名图标
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Ranks 1 to 3 show medal drawables. Every other value, including 0 or a negative
                // number, is drawn as text in a 20dp bordered box; rank 4, for example, shows "4".
                // Because the medals and the box are both 20dp, the title column starts at the
                // same x position on every row.
                when (rank) {
                    1 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_champion),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                    }
                    2 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_second_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                    }
                    3 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_third_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                    }
                    else -> {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .border(
                                    width = 0.5.dp,
                                    color = Color(0xFFCAD5E2),
                                    shape = RoundedCornerShape(2.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = rank.toString(),
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                fontFamily = alimamaBold
                            )
                        }

                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the title column the width left after the 20dp icon and the 12dp
            // spacer. A long title therefore ellipsizes on one line instead of pushing the row
            // wider.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = item.title ?: "",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.Visibility,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF62748E)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // A null count shows "0" and large counts are shortened, for example 25000
                    // shows "2万".
                    Text(
                        text = formatViewCount(item.num),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * One fixed-height feed row, with the text on the left and a 116x77dp image slot on the right.
 */
@Composable
fun LatestNewsItemView(
    item: InformationList1Record,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The 7dp vertical padding sits outside the white background, and
    // the 14dp padding sits inside it. clickable comes after that inner padding, so taps in the
    // 14dp ring do not call onClick. The remembered interaction source with indication null
    // removes the ripple.
    Row(
        modifier = Modifier
            .padding(vertical = 7.dp)
            .fillMaxWidth()
            .height(105.dp)
            .background(Color.White)
            .padding(14.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 5.dp)
        ) {

            // weight(1f) lets the title take all free height in the column. This pushes the meta
            // line to the bottom of the 77dp content area left after 105dp minus two 14dp
            // paddings.
            Text(
                text = item.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The separators stay even when a part is missing. For example, a null comeFrom with
            // num 25000 gives " · <time> · 2万次阅读".
            val time = "${item.comeFrom ?: ""} · ${item.createTime ?: ""} · ${formatViewCount(item.num)}次阅读"
            Text(
                text = time,
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }

        // An image is drawn only for a non-null, non-empty URL. Otherwise a grey box of the same
        // size keeps the text column the same width on every row.
        if (!item.img.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .width(116.dp)
                    .height(77.dp)
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(10.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                NetworkImage(
                    imageUrl = item.img ?: "",
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp)),
                )
            }
        } else {
            // Unlike the image box, this placeholder has square corners, because its background is
            // drawn without a shape.
            Box(
                modifier = Modifier
                    .width(116.dp)
                    .height(77.dp)
                    .background(Color(0xFFF5F5F5))
                    .padding(4.dp)
            )
        }
    }
}

/**
 * Null maps to "0". Counts of 10000 or more are integer-divided, which drops the remainder: 15999
 * gives "1万" and 125000 gives "12万". Smaller values, negative ones included, are printed as they
 * are, so 9999 stays "9999".
 */
private fun formatViewCount(count: Int?): String {
    if (count == null) return "0"
    return if (count >= 10000) {
        "${count / 10000}万"
    } else {
        count.toString()
    }
}

/**
 * Uses an empty state and a NavController remembered inside the preview, so only the "最新资讯" header
 * and the spacer render.
 */
@Preview(showSystemUi = true)
@Composable
fun HotNewsPreview() {
    HotNewsContent(
        uiState = HotNewsUiState(),
        navActions = AppNavigationActions(rememberNavController()),
        pullToRefresh = true
    )
}
