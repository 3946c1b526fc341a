/*
 * Builds the scrolling body of the home screen. A pull-to-refresh header sits above a content box
 * that slides down with the pull, and that box holds a LazyColumn of five items plus an overlay on
 * top of it. One LazyListState drives two derived flags: isScrolledPastSearchBar shows a compact
 * search header in the overlay, and hideTopAppBar shows a pinned HomeNavBar. The pull progress, or
 * the refreshing status, feeds one animated offset that sets the header height, the content shift,
 * the corner radius and the shadow. The same HomeListNestedScrollConnection is attached to the
 * outer Box and to the overlay, whose scrollable consumes nothing, so drags that start on the
 * overlay still reach that connection.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.InformationRecord
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.PullToRefreshHeader
import com.obvolia.gaokao.widget.loading.SecondFloorConfig

import kotlin.ranges.coerceIn
import kotlin.ranges.coerceAtMost

/**
 * HomeScreen内容区域包装，使用自定义下拉刷新
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent1(
    listUiState: ListUiState<InformationRecord>,
    pullRefreshState: PullRefreshState,
    homeUiState: HomeUiState,
    scoreInputUiState: ScoreInputPopupUiState,
    onVisible: () -> Unit,
    showGuide: Boolean,
    onHomeSearchClick: () -> Unit,
    onAiIconClick: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
    onScoreInputClick: () -> Unit,
    onNavigateToLogin: () -> Unit,
    navActions: AppNavigationActions,
    onMyAspirationClick: () -> Unit,
    onSchoolFindClick: () -> Unit,
    onSpecialFindClick: () -> Unit,
    onOccupationCompensationClick: () -> Unit,
    onAdmissionPlanClick: () -> Unit,
    onSameScoreDirectionClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onProvinceLineClick: () -> Unit,
    onOnePointPerSectionClick: () -> Unit,
    onSchoolRankClick: () -> Unit,
    onEarlyBatchClick: () -> Unit,
    onAspirationInputClick: () -> Unit,
    selectedTabIndex: Int,  // 当前选中的tab索引（用于控制tab选中状态）
    onTabSelected: (Int) -> Unit  // 固定导航栏tab点击回调
) {
    // 获取LazyListState
    val listState = rememberLazyListState()
    // Density turns dp thresholds into pixels inside the derived states, because LazyListState
    // reports offsets in px.
    val density = LocalDensity.current
    // The status bar height is used both in imageHeight and as the top padding of the compact
    // search header.
    val topStatusBarHeight = getTopStatusBarHeight()

    // Height of the compact header overlay. It is also the top padding of the pinned tab bar and
    // the limit used by hideTopAppBar.
    val contentHeight = 110.dp
    // 固定导航栏高度
    val navBarHeight = 64.dp
    // 获取屏幕总高度
    val screenHeight = getScreenHeight()
    // 获取底部导航栏高度
    val bottomNavigationBarHeight = getBottomNavigationBarHeight()
    // With navBarHeight at 64dp this is 54dp.
    val imageMissHeight = navBarHeight - 10.dp
    // Whatever is left of the screen after the bars, header and nav overlap. For example, 800dp
    // minus a 24dp status bar, a 48dp bottom bar, 110 and 54 gives 564dp.
    val imageHeight = remember(density, screenHeight, topStatusBarHeight, bottomNavigationBarHeight) {
        screenHeight - topStatusBarHeight - bottomNavigationBarHeight - contentHeight - imageMissHeight
    }
    // 判断是否已经滚动超过 Logo+搜索栏 区域
    // 当第一个item（idx=0）滚动超过10dp，或者idx>0时，显示刘海背景图
    val isScrolledPastSearchBar by remember {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every pixel
        // of scroll.
        derivedStateOf {
            // Any index above 0 means the first item has fully left the viewport, so the offset
            // check is skipped.
            val firstVisibleItemIndex = listState.firstVisibleItemIndex
            // The offset is in px and is compared with 10dp converted at the current density. At
            // 3x density the threshold is 30px.
            val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
            // 当idx>0（第一个item被完全滚出屏幕）或者idx=0但第一个item滚动超过10dp时，显示背景图
            // 使用10dp阈值，避免轻微滚动就显示背景图
            firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > with(density) { 10.dp.toPx() }
        }
    }

    // 判断是否显示吸顶导航栏
    val hideTopAppBar by remember {
        // True once the top of item index 2 has entered the header band. At 2x density
        // contentHeight is 220px and the margin is 20px, so the flag turns on when that item's
        // offset is at most 200px.
        derivedStateOf {
            // layoutInfo lists only items that are laid out, so item 2 is missing both before it
            // scrolls into view and after it scrolls out.
            val item2 = listState.layoutInfo.visibleItemsInfo.find { it.index == 2 }
            // When item 2 is not laid out, the first visible index tells the two cases apart.
            if (item2 == null) {
                // An index above 2 means item 2 has scrolled off the top, so the bar stays pinned.
                // Otherwise item 2 is still below the viewport.
                listState.firstVisibleItemIndex > 2
            } else {
                // item2 滚动到距离顶部背景区域底部10dp以内时显示
                item2.offset + with(density) { 10.dp.toPx() } <= with(density) { contentHeight.toPx() }
            }
        }
    }

    // 自定义NestedScrollConnection
    val nestedScrollConnection = remember {
        // Remembered with no keys, so the connection keeps the listState from the first
        // composition. listState is also remembered, so the two stay paired.
        HomeListNestedScrollConnection(
            lazyListState = listState
        )
    }

    // 根据刷新状态和下拉进度计算内容区域偏移，使用动画平滑移动
    val indicatorOffsetAnimated by animateDpAsState(
        targetValue = if (listUiState.isRefreshing) {
            // 刷新时保持固定偏移
            SecondFloorConfig.refreshingOffsetDp
        } else {
            // 下拉时：使用指示器高度动画，让背景图和列表同步移动
            (pullRefreshState.progress * SecondFloorConfig.pullOffsetMultiplier).coerceIn(
                0f,
                400f
            ).dp
        }
    )

    // nestedScroll comes after pullRefresh in the chain. That places it nearer the children, so it
    // receives child scroll deltas before the pull-refresh handler does.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            // 使用自定义下拉刷新（不使用Material默认指示器）
            .pullRefresh(pullRefreshState)
            // 应用嵌套滚动连接
            .nestedScroll(nestedScrollConnection)
    ) {
        // 下拉刷新指示器
        PullToRefreshHeader(
            state = pullRefreshState,
            refreshing = listUiState.isRefreshing,
            modifier = Modifier
                .fillMaxWidth()
                .height(indicatorOffsetAnimated)
        )

        // The content is pushed down by the same animated offset that sets the header height, so
        // the header fills exactly the gap above it. At rest the offset is 0 and both collapse.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = indicatorOffsetAnimated) // 添加偏移，配合 pullRefresh 指示器
                .graphicsLayer {
                    // 动态设置圆角和阴影，增强立体感和层次感
                    val cornerRadius = (indicatorOffsetAnimated.value * 0.15f)
                        .dp.coerceAtMost(24.dp)
                    // The corner radius is 15% of the offset, capped at 24dp. An 80dp pull gives
                    // 12dp, and from 160dp up it stays at 24dp.
                    shape = TopArcShape(cornerRadius)
                    // clip applies the shape to the drawn content, so the list is cut to the arc
                    // as well.
                    clip = true
                    // 有下拉偏移时显示阴影
                    shadowElevation = if (indicatorOffsetAnimated > 0.dp) 8f else 0f
                    // The layer is lifted by twice the radius. A 12dp radius at 3x density moves
                    // it up 72px, which offsets part of the downward shift. With no pull the
                    // radius is 0 and nothing moves.
                    translationY = -cornerRadius.toPx() * 2
                }
                .background(Color(0xFFF1F5F9)) // 内容区域背景色
        ) {
            // 下拉时显示顶部背景图
            if (indicatorOffsetAnimated > 0.dp) {
                // This 200dp image is drawn only while the offset is above zero. It sits behind
                // the list because it is composed first.
                Image(
                    painter = painterResource(id = R.drawable.home_top_bg),
                    contentDescription = "Content Top Background",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
            }

            // LazyColumn内容
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()

            ) {

                // ========== Section 1: 顶部 Banner（可滚动） ==========
                item {
                    // This item receives isScrolledPastSearchBar, the same flag that turns on the
                    // compact header in the overlay.
                    HomeScreenContent1Item1(
                        homeUiState = homeUiState,
                        scoreInputUiState = scoreInputUiState,
                        pullRefreshState = pullRefreshState,
                        onVisible = onVisible,
                        showGuide = showGuide,
                        onHomeSearchClick = onHomeSearchClick,
                        onAiIconClick = onAiIconClick,
                        onRiskDiagnosisClick = onRiskDiagnosisClick,
                        onScoreInputClick = onScoreInputClick,
                        onNavigateToLogin = onNavigateToLogin,
                        navActions = navActions,
                        onMyAspirationClick = onMyAspirationClick,
                        onAspirationInputClick = onAspirationInputClick,
                        isScrolledPastSearchBar = isScrolledPastSearchBar
                    )
                }

                // ========== Section 2: 功能模块（可滚动） ==========
                item {
                    // Most feature callbacks go only to this item. onMyAspirationClick goes in
                    // under the parameter name myAspirationClick.
                    HomeScreenContent1Item2(
                        homeUiState = homeUiState,
                        onNavigateToLogin = onNavigateToLogin,
                        onSchoolFindClick = onSchoolFindClick,
                        onSpecialFindClick = onSpecialFindClick,
                        onOccupationCompensationClick = onOccupationCompensationClick,
                        onAdmissionPlanClick = onAdmissionPlanClick,
                        onSameScoreDirectionClick = onSameScoreDirectionClick,
                        onAdmissionAnalysisClick = onAdmissionAnalysisClick,
                        onProvinceLineClick = onProvinceLineClick,
                        onOnePointPerSectionClick = onOnePointPerSectionClick,
                        onSchoolRankClick = onSchoolRankClick,
                        onEarlyBatchClick = onEarlyBatchClick,
                        onAspirationInputClick = onAspirationInputClick,
                        myAspirationClick = onMyAspirationClick
                    )
                }

                // ========== Section 3: 固定导航栏占位（可滚动） ==========
                item {
                    // This item gets hideTopAppBar, the same flag that shows the pinned HomeNavBar
                    // copy in the overlay.
                    HomeScreenContent1Item3(
                        homeUiState = homeUiState,
                        selectedTabIndex = selectedTabIndex,
                        onTabSelected = onTabSelected,
                        hideTopAppBar = hideTopAppBar
                    )
                }

                // ========== Section 4: 内容区域（可滚动） ==========
                item {
                    // imageHeight comes from the screen-size calculation above, and
                    // primaryGradeSelected is always passed as true here.
                    HomeScreenContent1Item4(
                        imageHeight = imageHeight,
                        selectedTabIndex = selectedTabIndex,
                        navActions = navActions,
                        primaryGradeSelected = true,
                        onAdmissionPlanClick = onAdmissionPlanClick,
                        onSchoolFindClick = onSchoolFindClick
                    )
                }


                // 底部提示
                item {
                    // The last list item, placed after the four sections.
                    TipBackground()
                }
            }
            // 刘海背景图
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScrollConnection)
                    // 接收拖动手势但不消费任何滚动距离
                    .scrollable(
                        rememberScrollableState { 0f },
                        Orientation.Vertical
                    )
            ) {
                // 已滚动超过 Logo+搜索栏 区域时显示刘海背景图
                if (isScrolledPastSearchBar) {
                    // The compact header takes contentHeight, the same band that the hideTopAppBar
                    // threshold measures against.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(contentHeight)
                    ) {
                        // FillBounds stretches the small background to the box size without
                        // keeping its aspect ratio.
                        Image(
                            painter = painterResource(id = R.drawable.home_top_bg_small),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // The status bar padding keeps the search bar below the system status
                        // area, while the background image still fills the whole band.
                        Box(
                            Modifier.fillMaxWidth().padding(top = topStatusBarHeight)
                        ) {
                            // The search bar uses the same search and AI callbacks that are passed
                            // to item 1, so both copies act alike.
                            HomeSearchBar(
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 0.dp),
                                onSearchClick = onHomeSearchClick,
                                onAiClick = onAiIconClick
                            )
                        }
                    }
                }
                // The pinned bar is padded by contentHeight so it sits right under the compact
                // header band. It receives the same selectedTabIndex and onTabSelected as item 3.
                if (hideTopAppBar) {
                    // 吸顶导航栏，当第3个item（idx=2）滚动到顶部区域时显示
                    HomeNavBar(
                        province = homeUiState.userInfo.userProvince,
                        selectedTab = selectedTabIndex,
                        onTabClick = onTabSelected,
                        modifier = Modifier.padding(top = contentHeight),
                        false
                    )
                }
            }
        }
    }
}
