/*
 * Shows the member-rights screen: a header, a horizontally scrolling strip of icon tabs, and a
 * pager with one vertically scrollable content image per right. The pager state is the single
 * source of truth. Tapping a tab animates the pager through PageScrollAction. The pager's current
 * page then flows back through a derived state, which highlights the matching tab and starts an
 * effect that scrolls the tab strip. Each list entry supplies a selected icon, a gray icon and a
 * content image, so the tab count always equals the page count.
 */
package com.obvolia.gaokao.main.member.detail

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader

@Composable
fun RightsDetailScreen(navActions: AppNavigationActions?) {
    ScreenContainer(bgRes = R.drawable.member_rights_detail_bg) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val pagerState = rememberPagerState()
        // The list is rebuilt on every recomposition, and its order ties things together: tab i
        // and page i both come from entry i, so reordering or adding an entry changes the tabs and
        // the pages together.
        val rightItems = listOf(
            RightItem(
                R.drawable.member_rights_detail_icon1,
                R.drawable.member_rights_detail_icon_gray1, R.drawable.member_rights_detail_content1
            ),
            RightItem(
                R.drawable.member_rights_detail_icon2,
                R.drawable.member_rights_detail_icon_gray2, R.drawable.member_rights_detail_content2
            ),
            RightItem(
                R.drawable.member_rights_detail_icon3,
                R.drawable.member_rights_detail_icon_gray3, R.drawable.member_rights_detail_content3
            ),
            RightItem(
                R.drawable.member_rights_detail_icon4,
                R.drawable.member_rights_detail_icon_gray4, R.drawable.member_rights_detail_content4
            ),
            RightItem(
                R.drawable.member_rights_detail_icon5,
                R.drawable.member_rights_detail_icon_gray5, R.drawable.member_rights_detail_content5
            ),
            RightItem(
                R.drawable.member_rights_detail_icon6,
                R.drawable.member_rights_detail_icon_gray6, R.drawable.member_rights_detail_content6
            ),
            RightItem(
                R.drawable.member_rights_detail_icon7,
                R.drawable.member_rights_detail_icon_gray7, R.drawable.member_rights_detail_content7
            ),
            RightItem(
                R.drawable.member_rights_detail_icon8,
                R.drawable.member_rights_detail_icon_gray8, R.drawable.member_rights_detail_content8
            ),
        )
        // The derived state notifies its readers only when the computed page index changes, so the
        // tabs and the effect below recompose or restart only on a real page change.
        val currentPage = remember {
            derivedStateOf {
                pagerState.currentPage
            }
        }
        // This scroll state belongs to the tab strip; the effect below reads its viewport and
        // scrolls it.
        val listState = rememberLazyListState()
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .padding(top = 0.dp, bottom = getBottomNavigationBarHeight())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //header
            PageHeader(
                showBackground = false, title = "会员权益介绍",
                onBackClick = {
                    navActions?.backToLastPage(context as ComponentActivity)
                }
            )

            //选项卡
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 16.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.spacedBy(34.dp),
                verticalAlignment = Alignment.Bottom,
                state = listState,
            ) {
                // The index here is both the tab position and the pager page that the tab selects.
                itemsIndexed(rightItems) { index, item ->
                    val selected = currentPage.value == index
                    // The selected tab animates from 24dp to 30dp, so it fills the 30dp row;
                    // unselected tabs sit at the row's bottom because of the bottom alignment.
                    val iconHeight by animateDpAsState(targetValue = if (selected) 30.dp else 24.dp)
                    // A new PageScrollAction is created for each item on each composition,
                    // capturing that item's index.
                    Box(modifier = Modifier
                        .height(iconHeight)
                        .clickable(onClick = PageScrollAction(coroutineScope, pagerState, index)))
                    {
                        Image(
                            painter = painterResource(id = if (selected) item.icon else item.iconGray),
                            contentDescription = null
                        )
                    }
                }
            }

            //自动滚动
            LaunchedEffect(currentPage.value) {
                // This effect restarts on every page change. The local name density shadows the
                // outer one and holds the 34dp tab spacing in pixels. For example, at 2x density
                // it is 68, so page 3 gives start 204 and end 204 plus the screen width in dp
                // times 68.
                val density = density.run { 34.dp.toPx() }
                val start = currentPage.value * density
                val end = start + screenWidth.value * density
                val offset = listState.layoutInfo.viewportEndOffset
                // Operator precedence makes the else branch scroll by end minus half of offset,
                // not by half of the difference.
                if (start < offset) {
                    // This scrolls by item index, so it brings the selected tab to the strip's
                    // start.
                    listState.animateScrollToItem(currentPage.value)
                } else if (end > offset) {
                    listState.animateScrollBy(end - offset / 2)
                }
            }

            //内容滚动

            HorizontalPager(
                count = rightItems.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 20.dp),
            ) {
                // The pager's item lambda receives the page index, which is always within the list
                // because count is the list size.
                val item = rightItems[it]
                // Each page remembers its own vertical scroll state inside the pager's
                // composition.
                val scrollState = rememberScrollState()
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 100dp top padding pushes the content image down below the tab strip
                    // area.
                    Image(
                        modifier = Modifier.padding(top = 100.dp),
                        painter = painterResource(id = item.imageResId),
                        contentDescription = "icon"
                    )
                }
            }
        }
    }
}

/**
 * The preview passes null navigation actions, so the back click becomes a no-op through the safe
 * call.
 */
@Preview
@Composable
fun RightsDetailScreenPreview() {
    RightsDetailScreen(null)
}
