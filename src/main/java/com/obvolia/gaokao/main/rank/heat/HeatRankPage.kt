/*
 * Shows a ranked list of hotspot items taken from the view model's state, and opens an article
 * detail screen when one is tapped. HeatRankPage reads the model's uiState and passes the list and
 * loading flag through LoadingStateView into PullRefreshList, whose refresh and load-more
 * callbacks go back to the model. Data is requested only once on entry, and only when no selected
 * hotspot exists and the list is empty. Each row is drawn by HotspotItemView, which shows a rank
 * badge, the title and a view count in units of ten thousand.
 */
package com.obvolia.gaokao.main.rank.heat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.mj.data.college.model.result.HotspotItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * 热度榜页面
 */
@Composable
fun HeatRankPage(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    isScrollEnabled: Boolean = true,
    enablePullRefresh: Boolean = true,
    model: HeatRankPageViewModel = hiltViewModel(),
) {
    // Reads the current snapshot of the state flow on every recomposition, so every branch below
    // reflects the latest list and loading flag.
    val uiState = model.uiState.collectAsState().value
    
    // 首次加载数据（已有选中的热点或列表不为空时不再请求）
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition and sees the state at that
        // moment, so coming back to a page whose view model still holds items skips the reload.
        if (uiState.selectedSearchHotspot == null && uiState.hotspotList.isEmpty()) {
            model.loadHotspot()
        }
    }
    
    // Both this Column and the Box inside it apply bottomNavigationBarHeight as bottom padding, so
    // the list content ends twice that height above the bottom edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = bottomNavigationBarHeight)
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomNavigationBarHeight)
        ) {
            // Keying on whether the list has items throws away and rebuilds the subtree when the
            // list goes from empty to filled or back, resetting any state remembered inside it.
            key(uiState.hotspotList.isNotEmpty()) {
                // The loading indicator shows only while the list is still empty, and the empty
                // view only when loading has finished with no items, so a refresh over existing
                // data keeps the list on screen.
                LoadingStateView(
                    isLoading = uiState.isLoading && uiState.hotspotList.isEmpty(),
                    isEmpty = uiState.hotspotList.isEmpty() && !uiState.isLoading,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The item index is zero-based, so index 0 becomes rank 1 and gets the
                    // champion image. Null id, title, createTime or num become empty strings
                    // before navigation, and every item opens with the article type gk_kepu.
                    PullRefreshList(
                        uiState.hotspotList,
                        uiState.isLoading,
                        uiState.isLoading,
                        false,
                        null,
                        isEmpty = uiState.hotspotList.isEmpty(),
                        emptyText = "暂无数据",
                        onRefresh = { model.refresh() },
                        onLoadMore = { model.loadMore() },
                        modifier = Modifier.fillMaxSize(),
                        isScrollEnabled = isScrollEnabled,
                        enablePullRefresh = enablePullRefresh,
                        itemContent = { index, item ->
                            // 热点项
                            HotspotItemView(
                                rank = index + 1,
                                item = item,
                                onClick = {
                                    // 点击热点，跳转到热点详情
                                    navActions.navigateToArticleDetail(
                                        articleId = item.id ?: "",
                                        articleTitle = item.title ?: "",
                                        articleDate = item.createTime ?: "",
                                        articleReadCount = item.num?.toString() ?: "",
                                        articleType = "gk_kepu"
                                    )
                                }
                            )
                            // 分隔线
                            if (index != uiState.hotspotList.size - 1) {
                                // No divider follows the last row; with three items, only indexes
                                // 0 and 1 draw one.
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    thickness = 0.5.dp,
                                    color = Color(0xFFE5E5E5)
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * 热点项视图
 */
@Composable
fun HotspotItemView(
    rank: Int,
    item: HotspotItem,
    onClick: () -> Unit = {}
) {
    // 设置背景色为白色
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 15.dp)
            .noRippleClickable(onClick = onClick)
    ) {
        // Lays out left to right the rank badge, the title and the view count, centred vertically.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 排名（前3名显示图标，其他显示数字）
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Ranks 1 to 3 each get their own 20dp image, and any other rank falls through to
                // the bordered number box of the same size, so rows stay aligned.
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
                        // 其他名次用边框框起来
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
                            // Draws the plain rank number, for example "4" for the fourth item,
                            // centred inside the 20dp bordered box.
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
            
            // Fixed 12dp gap between the rank badge and the title.
            Spacer(modifier = Modifier.width(12.dp))
            
            // 标题
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The enclosing Column has weight 1f, so the title takes all width left over and
                // pushes the view count to the right edge.
                Text(
                    text = item.title ?: "",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            
            // 浏览量
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Visibility,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF62748E)
                )
                // Fixed 4dp gap between the eye icon and the count text.
                Spacer(modifier = Modifier.width(4.dp))
                // The count is turned into a string, parsed as a Long and divided by 10000 with
                // integer division, which truncates: 123456 gives 12 and shows "12万", and 9999
                // gives 0 and shows "0万".
                val numValue = item.num?.toString()?.let { (it.toLong() / 10000).toInt() }
                Text(
                    text = "${numValue}万",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * 预览
 */
@Preview(showBackground = true)
@Composable
fun HeatRankPagePreview() {
    // The preview wraps a nav controller remembered in the preview composition; the view model
    // still comes from the default hiltViewModel argument.
    HeatRankPage(navActions = AppNavigationActions(rememberNavController()))
}
