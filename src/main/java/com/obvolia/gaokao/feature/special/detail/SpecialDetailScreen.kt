/*
 * Shows the detail page for one major. SpecialDetailScreen reads the view model's detail and
 * school-list state flows, loads data once, and applies filter results handed back through the
 * parent back-stack entry's saved state. It also sends collect and member actions through a login
 * check before opening the member bottom sheet. SpecialDetailScreenContent turns the list's scroll
 * position into a 0..1 progress, which drives two animated, complementary alphas for the body.
 * SpecialDetailNav draws three equal-width tabs with an animated indicator bar placed by screen
 * width.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.mj.common.base.ListUiState
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.mockGetSpecialDetailSchoolResult
import com.mj.data.college.model.result.mockGetSpecialDetailTopResult
import com.mj.data.college.model.result.mockGetSpecialDetailZyResult
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenWidth
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 专业详情
 *
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialDetailScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    specialId: String,
    viewModel: SpecialDetailViewModel = hiltViewModel(),
    parentEntry: NavBackStackEntry
) {
    // Both flows are collected with the lifecycle, so collection stops while the screen is below
    // STARTED and resumes with the latest value.
    val detailState by viewModel.uiState.collectAsStateWithLifecycle()
    val schoolListState by viewModel.listUiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The handle belongs to the parent entry, not this screen's entry, so the filter result must
    // be written under the same key on that entry.
    val savedStateHandle = parentEntry.savedStateHandle

    // 会员权益弹窗
    var showMemberPopup by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet move only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val popupScope = rememberCoroutineScope()
    // Passed to MemberOpenPopup; onNeedLogin sets it to 2 before each opening, the same as its
    // start value.
    var memberType by remember { mutableStateOf(2) }

    // Keyed on Unit, so recomposition never repeats the call; it runs again only if this call
    // leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.initData(specialId)
    }

    // 筛选页返回的筛选条件
    val selectedFilters = savedStateHandle.getStateFlow<List<Filter>?>("selectedFilters", null)
        .collectAsStateWithLifecycle()
    // The effect restarts whenever a new filter list arrives; the null start value and a cleared
    // key do nothing.
    LaunchedEffect(selectedFilters.value) {
        selectedFilters.value?.let { filters ->
            Timber.i("SpecialDetailScreen: selectedFilters=$filters")
            // Filters are stored before refresh, so the reload already uses them.
            viewModel.updateSelectedFilters(filters)
            viewModel.refresh()
            // The result is consumed here, so the key no longer holds these filters once they have
            // been applied.
            savedStateHandle.remove<List<Filter>>("selectedFilters")
        }
    }

    SpecialDetailScreenContent(
        listUiState = schoolListState,
        uiState = detailState,
        backToLastPage = {
            navActions.backToLastPage(context as ComponentActivity)
        },
        navActions = navActions,
        specialId = specialId,
        onTabChange = { viewModel.updateCurrentTabIndex(it) },
        onOrderChange = { viewModel.updateSelectedOrder(it) },
        onRefreshSchools = { viewModel.refresh() },
        onLoadMoredSchools = { viewModel.loadMore() },
        onJobSelected = {
            viewModel.getSpecialDetailJobFx(it)
        },
        onFullDataClick = {
            navActions.navigateToSpecialJobHealthDetail(specialId)
        },
        onCollectClick = {
            if (!detailState.hasLogin) {
                // A guest is sent to login, and the early return skips toggleCollect.
                navActions.navigateToLogin()
                return@SpecialDetailScreenContent
            }

            viewModel.toggleCollect()
        },
        onNeedLogin = {
            if (!detailState.hasLogin) {
                // Guests go to login; logged-in users get the member-benefits sheet instead.
                navActions.navigateToLogin()
            } else {
                memberType = 2
                showMemberPopup = true
            }
        })

    // 会员权益弹窗
    if (showMemberPopup) {
        // The sheet stays composed until hide() finishes its animation. invokeOnCompletion also
        // fires if that coroutine is cancelled, so the flag is still cleared.
        MemberOpenPopup(sheetState, {
            popupScope.launch { sheetState.hide() }.invokeOnCompletion {
                showMemberPopup = false
            }
        }, memberType, navActions = navActions)
    }
}

/**
 * 专业详情
 *
 * @param listUiState 学校列表状态
 * @param uiState 专业详情状态
 * @param backToLastPage 返回上一页
 * @param navActions 导航
 * @param specialId 专业ID
 * @param onTabChange 切换 Tab
 * @param onOrderChange 切换排序
 * @param onRefreshSchools 刷新学校列表
 * @param onLoadMoredSchools 加载更多学校列表
 * @param onJobSelected 选择对应岗位
 * @param onFullDataClick 查看完整数据
 * @param onCollectClick 点击收藏
 * @param onNeedLogin 展开权益
 */
@Composable
fun SpecialDetailScreenContent(
    listUiState: ListUiState<SpecialSchoolCloud>,
    uiState: SpecialDetailUiState,
    backToLastPage: () -> Unit,
    navActions: AppNavigationActions,
    specialId: String,
    onTabChange: (Int) -> Unit,
    onOrderChange: (SpecialDetailOrder) -> Unit,
    onRefreshSchools: () -> Unit,
    onLoadMoredSchools: () -> Unit,
    onJobSelected: (String) -> Unit,
    onFullDataClick: () -> Unit,
    onCollectClick: () -> Unit,
    onNeedLogin: () -> Unit = {},
) {
    // The bottom padding keeps content above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(bottom = getBottomNavigationBarHeight())
    ) {
        // Only the top section's load state decides the loading view; the school list's state does
        // not.
        val loading = uiState.getSpecialDetailTopState is LoadingState.Loading
        val listState = rememberLazyListState()
        val customHeight = 121.dp
        val specialHeight = 176.dp
        val contentPadding = 16.dp * 3
        // 176dp plus 121dp gives a 297dp header.
        val headerHeightCustom = specialHeight + customHeight
        val density = LocalDensity.current
        // The header's scrollable height in px is the header minus the status bar minus 48dp of
        // padding. With a 24dp status bar that is 225dp, or 675px at density 3.
        val topOffset =
            with(density) { (headerHeightCustom - getTopStatusBarHeight() - contentPadding).toPx().toInt() }
        // 第一项之后的滚动距离加上头部可滚动高度
        val scrollOffset by remember {
            // derivedStateOf recomputes only when the list's scroll fields change. Past item 0,
            // the header counts as scrolled by topOffset, plus the offset inside the current first
            // visible item; the heights of items in between are not added.
            derivedStateOf {
                if (listState.firstVisibleItemIndex == 0) {
                    listState.firstVisibleItemScrollOffset
                } else {
                    topOffset + listState.firstVisibleItemScrollOffset
                }
            }
        }
        // The fade is complete after 176dp of scroll, which is 528px at density 3.
        val offsetThreshold = with(density) { specialHeight.toPx().toInt() }
        Timber.i("SpecialDetailScreenContent: totalScrollOffset=$scrollOffset")
        // The progress is clamped to 0..1. For example, 264px of scroll against 528px gives 0.5,
        // and anything over 528px gives 1.
        val progress = when {
            scrollOffset < 0 -> 0f
            scrollOffset > offsetThreshold -> 1f
            else -> scrollOffset.toFloat() / offsetThreshold
        }
        // A 200ms tween smooths jumps such as the step when item 0 scrolls out of view.
        val alpha by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(200)
        )

        // alpha and alpha2 always target values that sum to 1, so one element fades in as the
        // other fades out.
        val alpha2 by animateFloatAsState(
            targetValue = 1f - progress,
            animationSpec = tween(200)
        )

        // weight(1f) gives the loading view all height left in the column after the bottom
        // padding.
        LoadingStateView(
            loading,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The arguments are positional, so their order must match the body's parameters; note
            // that alpha2 comes before alpha.
            SpecialDetailScreenContentBody(
                contentPadding,
                uiState,
                onTabChange,
                listState,
                navActions,
                specialId,
                onJobSelected,
                onFullDataClick,
                onNeedLogin,
                listUiState,
                onOrderChange,
                onRefreshSchools,
                onLoadMoredSchools,
                alpha2,
                alpha,
                backToLastPage,
                headerHeightCustom,
                onCollectClick
            )
        }
    }
}

/**
 * Renders the content with mock results in light and dark themes. All callbacks are no-ops and
 * AppNavigationActions has no controller, so navigation does nothing.
 */
@PreviewLightDark
@Composable
fun SpecialDetailScreenContentPreview() {
    val previewUiState = SpecialDetailUiState(
        specialDetailTop = mockGetSpecialDetailTopResult(),
        specialDetailZy = mockGetSpecialDetailZyResult(),
        specialDetailSchool = mockGetSpecialDetailSchoolResult(),
        currentTabIndex = 0
    )

    // A null mock list falls back to an empty one, so the list is never null.
    val previewListUiState = ListUiState(
        items = mockGetSpecialDetailSchoolResult().list ?: emptyList()
    )

    SpecialDetailScreenContent(
        listUiState = previewListUiState,
        uiState = previewUiState,
        backToLastPage = {},
        navActions = AppNavigationActions(null),
        specialId = "test_id",
        onTabChange = {},
        onOrderChange = {},
        onRefreshSchools = {},
        onLoadMoredSchools = {},
        onJobSelected = {},
        onFullDataClick = {},
        onCollectClick = {}
    )
}

/**
 * Special Detail Navigation
 * 专业详情 顶部导航栏
 */
@Composable
internal fun SpecialDetailNav(
    selectedTabIndex: Int,
    onTabChange: (Int) -> Unit
) {
    // The title of index 1 is never shown, because that tab draws an image instead.
    val tabs = listOf("专业概况", "就业分析", "开设院校")
    val indicatorWidth = 24.dp
    // Each tab is one third of the screen width. The indicator is centred in its tab: half a tab,
    // minus half the indicator, plus one tab per index. On a 360dp screen, tab 2 gives 60 - 12 +
    // 240 = 288dp.
    val w = getScreenWidth() / 3
    val indicatorOffset by animateDpAsState(
        targetValue = w / 2 - indicatorWidth / 2 + w * selectedTabIndex,
        label = "indicator_animation"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            tabs.forEachIndexed { index, title ->
                val isSelected = index == selectedTabIndex
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { onTabChange(index) }
                            )
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The middle tab swaps a black or grey drawable by selection and has no bottom
                    // padding, unlike the text tabs.
                    if (index == 1) {
                        Image(
                            painter = painterResource(if (isSelected) R.drawable.special_detail_jyfx_black else R.drawable.special_detail_jyfx_grey),
                            contentDescription = ""
                        )
                    } else {
                        Text(
                            text = title,
                            modifier = Modifier.padding(bottom = 14.dp),
                            color = if (isSelected) color333333 else color666666,
                            fontSize = 16.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        }
        // The 24dp by 4dp bar sits at the bottom-left of the Box, over the tab row, and slides by
        // the animated offset.
        Box(
            modifier = Modifier
                .width(indicatorWidth)
                .height(4.dp)
                .align(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .background(color0078FE)
        )
    }
}
