/*
 * Builds a school detail page from a Compose layer stack: a header background image with a dark
 * overlay, a fixed top bar, and a scrolling list of school info, tab header and tab pages. One
 * opacity value from animatedOpacity drives nearly every visual change: the image fades and shifts
 * up, the overlay fades, the bar turns white, the icons go from white to black and the photos
 * button shrinks. Tab selection moves one way, from uiState.currentTabIndex into a five-page
 * pager. The list content is built once per set of remember keys and handed to a LazyColumn that
 * uses the caller's lazyListState.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import kotlinx.coroutines.launch

/**
 * Holds every state value and callback the page needs, so invoke can draw the whole screen.
 * headHeight and titleHeight are plain numbers that become dp. animatedOpacity is expected to run
 * from 0 (header fully shown) to 1 (bar fully opaque). The optional view models are passed through
 * untouched to the tab content.
 */
internal class SchoolDetailScreenContentLambda(
    private val uiState: SchoolDetailUiState,
    private val headHeight: Float,
    private val titleHeight: Float,
    private val lazyListState: LazyListState,
    private val animatedOpacity: State<Float>,
    private val onUpdateCurrentTabIndex: (Int) -> Unit,
    private val onFullInfoClick: () -> Unit,
    private val onFullRankClick: () -> Unit,
    private val onClickScoreInput: () -> Unit,
    private val onOpenSvipClick: () -> Unit,
    private val onFullSpecialConfigClick: () -> Unit,
    private val onFullInstituteClick: () -> Unit,
    private val onFullSchoolLifeClick: () -> Unit,
    private val onUpdateSpecialType: (String) -> Unit,
    private val onUpdateSpecialTab: (Int) -> Unit,
    private val onUpdateSpecialRank: (String) -> Unit,
    private val onRefreshSpecialConfig: () -> Unit,
    private val onArticleClick: (String, String, String) -> Unit,
    private val schoolId: String,
    private val enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel?,
    private val onScoreAnalysisClick: () -> Unit,
    private val majorsViewModel: SchoolMajorsViewModel?,
    private val backToLastPage: () -> Unit,
    private val onCollectClick: () -> Unit,
    private val spacerHeightPx: Int,
    private val totalScrollOffset: State<Int>
) {

    /**
     * Returns true once the scrolled distance reaches the spacer height; for example, with a
     * spacer of 300 px and an offset of 300 the result is true.
     */
    private fun isStickyVisible(spacerHeightPx: Int, scrollOffset: State<Int>) =
        scrollOffset.value >= spacerHeightPx

    /**
     * Draws the layers in order, so later layers paint over earlier ones: background image,
     * overlay, top bar, then the list, which sits below the bar because of its top padding.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景图片
            uiState.schoolHeard?.backgroundImage?.let {
                // At opacity 0.5 the image is drawn at alpha 0.5 and shifted up by 10 dp; at
                // opacity 1 it is invisible and 20 dp higher.
                NetworkImage(
                    it,
                    "logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headHeight.dp)
                        .alpha(alpha = 1f - animatedOpacity.value)
                        .offset(x = 0.dp, y = (-20).dp * animatedOpacity.value),
                    contentScale = ContentScale.FillBounds
                )
            }

            // 背景图片之上的滤镜，范围遮罩
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headHeight.dp)
                    .background(Color(0x00000000).copy(alpha = (1f - animatedOpacity.value) * 0.6f))
            )

            // The same status bar height pushes down both the top bar and the list, so the list
            // always starts just under the bar.
            val statusBarHeight = getTopStatusBarHeight()

            // 导航条，范围始终固定
            Box(
                modifier = Modifier
                    .padding(top = statusBarHeight)
                    .fillMaxWidth()
                    .height(titleHeight.dp)
                    .background(
                        if (animatedOpacity.value > 0.8)
                            Color(0xFFFFFFFF).copy(alpha = animatedOpacity.value) else Color.Transparent
                    ),
                contentAlignment = Alignment.Center
            ) {

                // Gray level for the back and collect icons: opacity 0 gives 255 (white over the
                // image), opacity 1 gives 0 (black on the white bar), and 0.5 gives 127 because
                // toInt truncates 127.5.
                val changeValue = (255f - animatedOpacity.value * 255f).toInt()

                // 返回按钮
                Image(
                    painterResource(R.drawable.shape_arrow_left_black),
                    "返回",
                    modifier = Modifier
                        .clickable { backToLastPage() }
                        .padding(start = 13.dp)
                        .align(alignment = Alignment.CenterStart),
                    colorFilter = ColorFilter.tint(
                        color = Color(
                            red = changeValue,
                            green = changeValue,
                            blue = changeValue,
                            alpha = 255
                        )
                    )
                )

                // 学校名
                Text(
                    text = uiState.schoolHeard?.name ?: "",
                    modifier = Modifier
                        .alpha(alpha = animatedOpacity.value),
                    color = Color(0xFF222222),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // 按钮区域
                Row(
                    modifier = Modifier
                        .padding(end = 13.dp)
                        .align(alignment = Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // 收藏逻辑
                    val isLoading = uiState.collectState is LoadingState.Loading
                    // The loading indicator uses the same gray formula as changeValue, so the
                    // spinner and the collect icon always match in color while the bar fades in.
                    LoadingStateView(
                        isLoading = isLoading,
                        loadingColor = Color(
                            red = (255f - animatedOpacity.value * 255f).toInt(),
                            green = (255f - animatedOpacity.value * 255f).toInt(),
                            blue = (255f - animatedOpacity.value * 255f).toInt(),
                            alpha = 255
                        ),
                        loadingSize = 24.dp,
                        leastShowTime = 300,
                        content = {
                            CollectButtonIcon(
                                uiState, onCollectClick, Color(
                                    red = changeValue,
                                    green = changeValue,
                                    blue = changeValue,
                                    alpha = 255
                                )
                            )
                        }
                    )

                    // The interaction source is remembered across recompositions, and the
                    // clickable below passes a null indication, so tapping the photos button shows
                    // no ripple.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // 校园风采
                    Image(
                        painterResource(R.drawable.school_detail_photos_entrance_btn),
                        "校园风采",
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // The width set next is 76 dp times (1 - opacity), for example 38
                                // dp at opacity 0.5 and 0 dp at full opacity, so the button
                                // collapses as the bar becomes solid.
                                onFullSchoolLifeClick()
                            }
                            .width((76.dp * (1f - animatedOpacity.value)))
                            .height(21.dp)
                    )
                }
            }

            // There are five tab pages, and the pager starts on whatever tab uiState holds on
            // first composition.
            val pagerState = rememberPagerState(
                initialPage = uiState.currentTabIndex,
                pageCount = { 5 }
            )
            val coroutineScope = rememberCoroutineScope()
            // Restarts each time the tab index in uiState changes and animates only when the pager
            // is not already on that page, so a tab set by the pager itself does not trigger a
            // second scroll.
            LaunchedEffect(uiState.currentTabIndex) {
                if (pagerState.currentPage != uiState.currentTabIndex) {
                    // The animation runs in the composition's coroutine scope rather than the
                    // effect's own, so a restart of the effect does not cancel a scroll already in
                    // progress.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(uiState.currentTabIndex)
                    }
                }
            }
            // remember has no keys here, so the spacer height from the first composition is kept
            // for good. The scroll offset is read through its State, so the derived flag still
            // updates on every scroll.
            val keyBoardOpen = remember {
                derivedStateOf { isStickyVisible(spacerHeightPx, totalScrollOffset) }
            }
            // The list builder is rebuilt only when one of these keys changes. Any other value it
            // captures keeps the instance it had when the builder was last built.
            val expandListContent: LazyListScope.() -> Unit =
                remember(
                    animatedOpacity,
                    uiState,
                    uiState.currentTabIndex,
                    onUpdateCurrentTabIndex,
                    pagerState,
                    onFullInfoClick,
                    onFullRankClick,
                    onClickScoreInput,
                    onOpenSvipClick,
                    onFullSpecialConfigClick,
                    onFullInstituteClick,
                    onFullSchoolLifeClick,
                    onUpdateSpecialType,
                    onUpdateSpecialTab,
                    onUpdateSpecialRank,
                    onRefreshSpecialConfig,
                    onArticleClick,
                    schoolId,
                    enrollmentPlanViewModel,
                    onScoreAnalysisClick,
                    majorsViewModel
                ) {
                    {
                        // 头部
                        item {
                            // The first item is the header that scrolls with the list and also
                            // reacts to animatedOpacity.
                            SchoolInfoItem(headHeight.dp, titleHeight.dp, uiState, animatedOpacity)
                        }

                        // 分割标题
                        stickyHeader {
                            // The tab row sticks to the top of the list, and a tap on it reports a
                            // new index through onUpdateCurrentTabIndex.
                            SchoolDetailStickyHeader(it, uiState.currentTabIndex, onUpdateCurrentTabIndex)
                        }

                        // 学校详情内容
                        item {
                            // SchoolDetailItemContent returns a function that is called straight
                            // away with this list scope, so the content of all five pager pages
                            // goes into a single list item.
                            SchoolDetailItemContent(
                                pagerState,
                                uiState,
                                onFullInfoClick,
                                onFullRankClick,
                                onClickScoreInput,
                                onOpenSvipClick,
                                onFullSpecialConfigClick,
                                onFullInstituteClick,
                                onFullSchoolLifeClick,
                                onUpdateSpecialType,
                                onUpdateSpecialTab,
                                onUpdateSpecialRank,
                                onRefreshSpecialConfig,
                                onArticleClick,
                                schoolId,
                                enrollmentPlanViewModel,
                                onScoreAnalysisClick,
                                majorsViewModel,
                                keyBoardOpen
                            )(this)
                        }
                    }
                }
            // The list is padded by the status bar plus the bar height, so its content scrolls
            // under nothing but the header layers drawn earlier.
            LazyColumn(
                modifier = Modifier
                    .padding(top = statusBarHeight + titleHeight.dp)
                    .fillMaxSize(),
                state = lazyListState,
                content = expandListContent
            )
        }
    }
}
