/*
 * Builds a school detail page in Compose. A stateful entry point loads data through several view
 * models and turns each user action into a navigation step or a view-model call. A stateless
 * content layer turns list scrolling into a 0 to 1 fade value, animates it, and passes it with the
 * state and callbacks down to the section list. On first composition the entry point refreshes the
 * school, gives the school id to the enrollment-plan and majors view models, and fetches a score
 * only if the user is logged in at that moment. The header block moves and fades by a collapse
 * fraction, the tab row highlights a caller-supplied index, and a preview renders the content from
 * mock data with no view models.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolHeadResult
import com.mj.data.college.model.result.mockGetSchoolDetailNewResult
import com.mj.data.college.model.result.mockGetSchoolHeadResult
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel
import com.obvolia.gaokao.main.home.ScoreInputPopupViewModel
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenWidth
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.toPxInt
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * Stateful entry point that reads state from SchoolDetailViewModel and hands every action to
 * SchoolDetailScreenContent as a lambda, so the content layer never calls navigation or this view
 * model directly. The member popup's visibility and tab are kept here as remembered local state,
 * not in a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolDetailScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    schoolId: String,
    viewModel: SchoolDetailViewModel = hiltViewModel(),
    scoreInputViewModel : ScoreInputPopupViewModel = hiltViewModel(),
    enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel = hiltViewModel(),
    majorsViewModel: SchoolMajorsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState keeps its last value while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept for backToLastPage, which casts it to ComponentActivity; that cast throws if the screen
    // is hosted in a context of another type.
    val context = LocalContext.current
    val isLoading = uiState.getSchoolDetailState is LoadingState.Loading

    var showMemberPopup by remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Passed to MemberOpenPopup as navIndex; it starts at 2, and onOpenSvipClick sets it to 2
    // again before each opening.
    var popupTab by remember { mutableStateOf(2) } // Default to SVIP

    // Keyed on Unit, so these loads run once when the screen enters composition and are not
    // repeated on recomposition; they run again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        viewModel.refreshData(schoolId)
        // uiState here is the value at launch time, so if login data arrives later, this effect
        // does not call getScoreFloat.
        if (uiState.userInfo != null && uiState.hasLogin) {
            scoreInputViewModel.getScoreFloat()
        }
        // The sub-page view models get the school id here; the content layer only passes them
        // through and never initializes them.
        enrollmentPlanViewModel.init(schoolId)
        majorsViewModel.init(schoolId)
        majorsViewModel.loadSchoolSpecialDetail(false)
    }

    SchoolDetailScreenContent(
        uiState = uiState,

        schoolId = schoolId,
        onFullInfoClick = {
            val uiResult = uiState.schoolDetail
            navActions.navigateToSchoolFullIntro(schoolId,uiResult?.schoolDetail)
        },
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity)},
        onFullRankClick = { navActions.navigateToSchoolRank()},
        onClickScoreInput = {
            if (uiState.hasLogin) {
                // A null userInfo counts as having no score, because null == true is false, so
                // such a user goes to score input rather than preference change.
                val userInfo = uiState.userInfo
                if (userInfo?.hasInputScore() == true) {
                    navActions.navigateToPreferChange()
                } else {
                    navActions.navigateToScoreInput()
                }
            } else {
                navActions.navigateToLogin()
            }
        },
        onNavigateToLogin = {
            navActions.navigateToLogin()
        },
        onCollectClick = {
            if (uiState.hasLogin) {
                // Collecting needs an account: a logged-in tap calls collectSchool, and anyone
                // else is sent to login.
                viewModel.collectSchool()
            } else {
                navActions.navigateToLogin()
            }
        },
        onOpenSvipClick = {
            if (!uiState.hasLogin) {
                navActions.navigateToLogin()
            } else {
                // The tab is set before the flag flips, so the popup's first composition already
                // receives navIndex 2.
                popupTab = 2
                showMemberPopup = true
            }
        },
        onFullSpecialConfigClick = {
            navActions.navigateToFullSpecialConfig(schoolId)
        },
        onFullInstituteClick = { navActions.navigateToFullInstitute(schoolId) },
        onFullSchoolLifeClick = { navActions.navigateToFullSchoolLife(schoolId) },
        onScoreAnalysisClick = { navActions.navigateToScoreAnalysis(schoolId) },
        onArticleClick = { id, title, date ->
            navActions.navigateToArticleDetail(id, title, date)
        },
        onUpdateSpecialType = { viewModel.updateSpecialConfigType(it) },
        onUpdateSpecialTab = { viewModel.updateSpecialConfigTab(it) },
        onUpdateSpecialRank = { viewModel.updateSpecialConfigRank(it) },
        onRefreshSpecialConfig = { viewModel.loadSchoolSpecialConfig() },
        onUpdateCurrentTabIndex = { viewModel.updateCurrentTabIndex(it) },
        enrollmentPlanViewModel = enrollmentPlanViewModel,
        majorsViewModel = majorsViewModel
    )

    // The popup stays in composition only while showMemberPopup is true.
    if (showMemberPopup) {
        MemberOpenPopup(
            sheetState = sheetState,
            onDismiss = {
                scope.launch {
                    // The hide animation runs in the remembered scope, and invokeOnCompletion
                    // clears the flag when that job ends, whether it finished or was cancelled.
                    // This removes the popup after the sheet has slid away instead of cutting it
                    // off mid-animation.
                    sheetState.hide()
                }.invokeOnCompletion {
                    showMemberPopup = false
                }
            },
            navIndex = popupTab,
            navActions = navActions
        )
    }
}

/**
 * Stateless layer that takes state and callbacks and owns only the list state and the derived
 * header fade. Because of this, the preview can drive it with mock state and null view models.
 */
@Composable
fun SchoolDetailScreenContent(
    uiState: SchoolDetailUiState,

    schoolId: String,
    backToLastPage: () -> Unit,
    onFullInfoClick: () -> Unit,
    onFullRankClick: () -> Unit,
    onClickScoreInput: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onOpenSvipClick: () -> Unit,
    onFullSpecialConfigClick: () -> Unit,
    onFullInstituteClick: () -> Unit,
    onFullSchoolLifeClick: () -> Unit,
    onScoreAnalysisClick: () -> Unit,
    onArticleClick: (String, String, String) -> Unit,
    onUpdateSpecialType: (String) -> Unit,
    onUpdateSpecialTab: (Int) -> Unit,
    onUpdateSpecialRank: (String) -> Unit,
    onRefreshSpecialConfig: () -> Unit,
    onUpdateCurrentTabIndex: (Int) -> Unit,
    onCollectClick: () -> Unit,
    enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel? = null,
    majorsViewModel: SchoolMajorsViewModel? = null
) {
    // 定义悬浮条位置
    val headerHeight = 220.dp  // 基础信息高度
    // Three times 16dp, which is 48dp for the top bar.
    val topBarHeight = 16.dp * 3

    // Scroll distance over which the bar fades in, 220dp minus the status bar minus 48dp minus
    // 32dp; with a 24dp status bar this comes to 116dp.
    val offsetHeight = headerHeight - getTopStatusBarHeight() - topBarHeight - 32.dp
    // 转换为像素值
    val headerPx = with(LocalDensity.current) { offsetHeight.toPx().toInt() }
    // The same distance as an int through the toPxInt helper; headerPx builds scrollOffset, and
    // headerPxInt is the divisor for alpha.
    val headerPxInt = offsetHeight.toPxInt()

    val listState = rememberLazyListState()

    // derivedStateOf recomputes as the list scrolls but notifies readers only when the resulting
    // int changes. Because remember has no key, the headerPx read inside is the value from the
    // first composition.
    val scrollOffset by remember {
        derivedStateOf {
            when {
                // While item 0 is the first visible item, the value is just how far it has
                // scrolled. Once a later item is at the top, the value is headerPx plus that
                // item's offset, so it never drops below headerPx. For example, index 0 at offset
                // 50 gives 50, and index 3 at offset 20 gives headerPx + 20.
                listState.firstVisibleItemIndex == 0 ->
                    listState.firstVisibleItemScrollOffset

                else -> {
                    headerPx + listState.firstVisibleItemScrollOffset
                }

            }
        }
    }

    // Clamped linear fade: with headerPxInt at 300, an offset of 150 gives 0.5, an offset of 450
    // gives 1, and any negative offset gives 0.
    val alpha = when {
        scrollOffset < 0 -> 0f
        scrollOffset > headerPxInt -> 1f
        else -> scrollOffset.toFloat() / headerPxInt
    }

    // 使用 animateFloatAsState 添加动画效果
    val animatedAlpha by animateFloatAsState(
        targetValue = alpha,
        animationSpec = tween(
            durationMillis = 200  // 设置动画时长为 200 毫秒
        )
    )

    // The bottom padding keeps content above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(bottom = getBottomNavigationBarHeight())
    ) {
        // Shows loading while either the head request or the detail request is loading; weight(1f)
        // gives it all the column's remaining height.
        LoadingStateView(
            isLoading = uiState.getSchoolHeardState is LoadingState.Loading
                || uiState.getSchoolDetailState is LoadingState.Loading,
            keepContent = true,
            modifier = Modifier
                .weight(weight = 1.0f, fill = true)
                .fillMaxWidth()
        ) {

            // Receives the raw scrollOffset and headerPx along with the animated alpha, so item
            // code gets both the exact position and the smoothed fade.
            SchoolDetailScreenContentItems(uiState = uiState,
                headerHeight = headerHeight,
                topBarHeight = topBarHeight,
                listState = listState,
                animatedAlpha = animatedAlpha,
                onUpdateCurrentTabIndex = { onUpdateCurrentTabIndex(it) },
                onFullInfoClick = onFullInfoClick,
                onFullRankClick = onFullRankClick,
                onClickScoreInput = onClickScoreInput,
                onOpenSvipClick = onOpenSvipClick,
                onFullSpecialConfigClick = onFullSpecialConfigClick,
                onFullInstituteClick = onFullInstituteClick,
                onFullSchoolLifeClick = onFullSchoolLifeClick,
                onUpdateSpecialType = onUpdateSpecialType,
                onUpdateSpecialTab = onUpdateSpecialTab,
                onUpdateSpecialRank = onUpdateSpecialRank,
                onRefreshSpecialConfig = onRefreshSpecialConfig,
                onArticleClick = onArticleClick,
                schoolId = schoolId,
                enrollmentPlanViewModel = enrollmentPlanViewModel,
                onScoreAnalysisClick = onScoreAnalysisClick,
                majorsViewModel = majorsViewModel,
                backToLastPage = backToLastPage,
                onCollectClick = onCollectClick,
                headerPx = headerPx,
                scrollOffset = scrollOffset)
        }
    }
}


/**
 * 顶部基础信息
 */
@Composable
fun SchoolTopBasicInfo(
    collapseFraction: Float,
    uiResult: GetSchoolHeadResult?,
    modifier: Modifier = Modifier,
) {
    // collapseFraction drives both motion and fade: the block shifts down by 110dp times the
    // fraction while the badge and text fade to 1 minus the fraction. At 0.5 it sits 55dp lower at
    // half opacity; at 1 it is 110dp lower and invisible. The fraction is used as given, without
    // clamping.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(0.dp)
            .offset(y = 110.dp * collapseFraction),
        contentAlignment = Alignment.BottomStart,
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge is drawn only when badgeUrl is non-null; without it, the spacer still
                // leaves 10dp before the text.
                uiResult?.badgeUrl?.let { badgeUrl ->
                    NetworkImage(
                        imageUrl = badgeUrl,
                        contentDescription = "校徽",
                        modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .alpha(1f - collapseFraction),  // 添加图片渐变效果
                        contentScale = ContentScale.Crop
                    )
                }

                Spacer(modifier = Modifier.width(10.dp))

                Column(
                    modifier = Modifier.weight(1f).alpha(1f - collapseFraction),  // 添加文本渐变效果
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = uiResult?.name ?: "",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Each missing field becomes an empty string but its separating spaces stay,
                    // so partial data leaves extra blanks in the line.
                    Text(
                        text = "${uiResult?.province ?: ""} ${uiResult?.city ?: ""} " +
                            "${uiResult?.type ?: ""} ${uiResult?.nature ?: ""}",
                        color = Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )

                    // levelLabel is split on commas: null gives no chips, and an empty string
                    // gives one empty chip. Items are not trimmed, so "a, b" keeps the leading
                    // space on " b".
                    val labels = uiResult?.levelLabel?.split(",")
                    // Scrolls sideways, so a long label list neither wraps nor pushes the layout
                    // wider.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .horizontalScroll(rememberScrollState())
                    ) {
                        labels?.forEachIndexed { index, item ->
                            Box(
                                modifier = Modifier
                                    .height(19.dp) // 设置固定高度
                                    .background(
                                        color = Color.White.copy(alpha = 0.2f),
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .padding(horizontal = 6.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = item,
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    lineHeight = 12.sp
                                )
                            }
                            // Adds a 5dp gap only between chips, with none after the last one.
                            if (index < labels.size - 1) {
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Five fixed labels with the selected index shown blue, bold and underlined. A tap only reports
 * its index through onTabClick, so the highlight moves only when the caller passes a new
 * selectedTab.
 */
@Composable
fun SchoolDetailNav(selectedTab: Int, onTabClick: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val tabs = listOf("院校概况", "招生简章", "招生计划", "录取分数", "开设专业")
        val sw = getScreenWidth()
        // Equal widths from the screen width minus the 14dp padding on each side; on a 360dp
        // screen each tab is 66.4dp wide.
        val tabWidth = (sw - 28.dp) / 5
        tabs.forEachIndexed { index, tab ->
            Box(
                modifier = Modifier
                    .width(tabWidth)
                    .pointerInput(Unit) {
                        // pointerInput keyed on Unit keeps the gesture block from the first
                        // composition, so a later, different onTabClick lambda is not picked up by
                        // this detector.
                        detectTapGestures(onTap = {
                            onTabClick(index)
                        })
                    }
                    .padding(vertical = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = tab,
                        color = if (index == selectedTab) Color(0xFF007AFF) else Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = if (index == selectedTab) FontWeight.Bold else FontWeight.Normal
                    )
                    // The indicator bar is emitted only under the selected label.
                    if (index == selectedTab) {
                        Box(
                            modifier = Modifier
                                .width(16.dp)
                                .height(3.dp)
                                .background(
                                    Color(0xFF007AFF),
                                    RoundedCornerShape(1.5.dp)
                                )
                                .padding(top = 5.dp)
                        )
                    }
                }
            }
        }
    }
}

// Preview：简要展示校徽+顶部信息+外层容器
@Preview(showBackground = true)
@Composable
fun SchoolDetailScreenPreview() {

    // Only the head and detail results are mocked, and every other state field keeps its default.
    val previewUiState = SchoolDetailUiState(
        schoolHeard = mockGetSchoolHeadResult(),
        schoolDetail = mockGetSchoolDetailNewResult(),
    )

    // Every callback is a no-op and both view models are null, so sections that depend on them get
    // no view model in the preview.
    SchoolDetailScreenContent(
        uiState = previewUiState,
        schoolId = "1",
        onNavigateToLogin = {},
        onFullInfoClick = {},
        onFullRankClick = {},
        onClickScoreInput = {},
        onOpenSvipClick = {},
        onFullSpecialConfigClick = {},
        onFullInstituteClick = {},
        onFullSchoolLifeClick = {},
        onScoreAnalysisClick = {},
        onArticleClick = { _, _, _ -> },
        onUpdateSpecialType = {},
        onUpdateSpecialTab = {},
        onUpdateSpecialRank = {},
        onRefreshSpecialConfig = {},
        backToLastPage = {},
        onUpdateCurrentTabIndex = {},
        onCollectClick = {},
        enrollmentPlanViewModel = null,
        majorsViewModel = null
    )
}
