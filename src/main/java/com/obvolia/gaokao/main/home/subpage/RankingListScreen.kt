/*
 * Renders a ranking screen made of three stacked parts: a title row with a link to the full
 * ranking, a horizontally scrollable strip of four tabs, and a fixed-height area that shows the
 * ranking page for the selected tab. RankingListScreen collects RankUiState from
 * RankingListViewModel and passes it to RankingListContent. Tab clicks are routed back through
 * model.setTab, so the selected tab is held by the view model and not in local Compose state. The
 * content reads only selectedTab and filterOptions from the state. It hands filter data to the
 * first three pages only after filterOptions becomes a LoadingState.Success.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.RankingListFilterOptionsResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.RankUiState
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationPage
import com.obvolia.gaokao.main.rank.professional.ProfessionalRankPage
import com.obvolia.gaokao.main.rank.rating.OccupationRatingPage
import com.obvolia.gaokao.main.rank.school.SchoolRankPage
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * This stateful entry point resolves the view model through Hilt. It forwards isVisible and
 * modifier unchanged to the stateless content below.
 */
@Composable
fun RankingListScreen(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    navActions: AppNavigationActions,
    model: RankingListViewModel = hiltViewModel()
) {
    // The getValue import lets `by` unwrap the collected State. Collection follows the lifecycle,
    // and each new RankUiState triggers a recomposition of RankingListContent.
    val state by model.uiState.collectAsStateWithLifecycle()
    RankingListContent(
        uiState = state,
        navActions = navActions,
        isVisible = isVisible,
        onTabSelected = { model.setTab(it) },
        modifier = modifier
    )
}

/**
 * This composable is stateless, so the highlight always comes from uiState.selectedTab. With the
 * default no-op onTabSelected, tapping a tab changes nothing, because only a new uiState can move
 * the selection.
 */
@Composable
fun RankingListContent(
    uiState: RankUiState,
    navActions: AppNavigationActions,
    isVisible: Boolean = true,
    initialTab: Int = 0,
    onTabSelected: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // 顶部标题栏
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(color = Color.White)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text("排行榜", fontSize = 17.sp, fontFamily = alimamaBold)
            // The weighted spacer takes all the leftover width, which pushes the "view full
            // ranking" link to the far end of the title row.
            Spacer(Modifier.weight(1f))
            // The click handler sits on the inner Row, so tapping either the text or the arrow
            // icon navigates.
            Row(modifier = Modifier.noRippleClickable {
                navActions.navigateToRank()
            }, verticalAlignment = Alignment.CenterVertically) {
                Text("查看完整榜单", color = Color(0xFF62748E), fontSize = 12.sp)
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForwardIos,
                    null,
                    modifier = Modifier
                        .size(12.dp)
                        .padding(start = 5.dp),
                    tint = Color(0xFF62748E)
                )
            }

        }
        // borderColor is used for the divider and all tab borders. unselectedTabColor is the
        // background of unselected tabs.
        val borderColor = Color(0xFFE2E8F0)
        val unselectedTabColor = Color(0xFFF8FAFC)
        // With four tabs of 120 dp each, the strip is 480 dp wide. Any width beyond the screen is
        // reached through the horizontalScroll on the row below.
        val tabWidth = 120.dp

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // 顶部分隔线
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = borderColor
            )
            // 横向可滑动的 Tab 行
            val tabScrollState = rememberScrollState()

            Row(
                modifier = Modifier.horizontalScroll(tabScrollState),
                verticalAlignment = Alignment.Top,
            ) {
                // The tab indices 0 to 3 produced here must line up with three other mappings: the
                // label `when`, getImg, and the content switch further down. If selectedTab is
                // outside 0..3, no tab is highlighted, yet the content still falls into its else
                // branch.
                repeat(4) { index ->
                    val isSelected = uiState.selectedTab == index
                    // The Box layers the clickable background Row first and the border Spacer on
                    // top of it, so the borders are drawn over the tab background.
                    Box(
                        modifier = Modifier
                            .width(tabWidth)
                            .height(40.dp)
                    ) {
                        // Tab 背景
                        Row(
                            modifier = Modifier
                                .matchParentSize()
                                .background(if (isSelected) Color.White else unselectedTabColor)
                                .noRippleClickable {
                                    onTabSelected(index)
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The icon is 40 dp, the same as the tab's height, so it fills the tab
                            // vertically.
                            Image(
                                painterResource(
                                    getImg(index)
                                ), modifier = Modifier.size(40.dp), contentDescription = null
                            )
                            // Index 3, and any higher value, falls through to the else label.
                            Text(
                                when (index) {
                                    0 -> "院校榜"
                                    1 -> "专业榜"
                                    2 -> "职业薪酬"
                                    else -> "职业评分"
                                },
                                fontSize = if (isSelected) 13.sp else 12.sp,
                                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                            )
                        }
                        // Only the selected tab draws left and right edges and leaves out the
                        // bottom line. Every unselected tab draws only a bottom line.
                        if (isSelected) {
                            // 选中状态：左右边框
                            Spacer(
                                modifier = Modifier
                                    .width(tabWidth)
                                    .height(40.dp)
                                    .drawWithContent {
                                        // 先绘制内容
                                        drawContent()
                                        val lineWidth = 0.5.dp
                                        // A stroke is centred on its path, so each line is inset
                                        // by half its width to stay inside the bounds. For
                                        // example, at a density of 2, 0.5 dp is 1 px, so half is
                                        // 0.5 px, and the left line spans x from 0 to 1.
                                        val half = lineWidth.toPx() / 2

                                        drawLine(
                                            color = borderColor,
                                            start = Offset(half, 0f),
                                            end = Offset(half, size.height),
                                            strokeWidth = lineWidth.toPx()
                                        )
                                        // The right edge mirrors the left one, drawn at size.width
                                        // - half.
                                        drawLine(
                                            color = borderColor,
                                            start = Offset(size.width - half, 0f),
                                            end = Offset(size.width - half, size.height),
                                            strokeWidth = lineWidth.toPx()
                                        )
                                    }
                            )
                        } else {
                            // 未选中状态：底部边框
                            Spacer(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .width(tabWidth)
                                    .height(0.5.dp)
                                    .background(borderColor)
                            )
                        }
                    }
                }
            }
        }

        // 根据选中Tab显示对应内容
        val btnHeight = 110.dp
        // The three heights declared here are fixed amounts subtracted from the screen height
        // below. They are not read from the measured size of the rows above.
        val filterHeight = 54.dp
        val tabHeight = 50.dp

        val screenHeight = getScreenHeight()
        val statusBarHeight = getTopStatusBarHeight()
        val navigationBarHeight = getBottomNavigationBarHeight()
        // For example, a screen height of 800 dp with a 24 dp status bar and a 48 dp navigation
        // bar gives 800 - 24 - 48 - 110 - 54 - 50 = 514 dp for the page area.
        val contentHeight = screenHeight - statusBarHeight - navigationBarHeight - btnHeight - filterHeight - tabHeight
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(contentHeight)
        ) {
            // Each branch fills the fixed-height Box. The branch is chosen from
            // uiState.selectedTab, the same value that drives the tab highlight.
            when (uiState.selectedTab) {
                0 -> {
                    // In this branch, isVisible becomes enableRank, while enableTrend is always
                    // false.
                    SchoolRankPage(
                        modifier = Modifier.fillMaxSize(),
                        filter = (uiState.filterOptions as? LoadingState.Success<RankingListFilterOptionsResult>)?.data?.schoolFilter,
                        enableRank = isVisible,
                        enableTrend = false
                    )
                }

                1 -> {
                    // Here isVisible becomes expanded, while compact is always false. The filter
                    // comes from the marjorFilter field.
                    ProfessionalRankPage(
                        modifier = Modifier.fillMaxSize(),
                        filter = (uiState.filterOptions as? LoadingState.Success<RankingListFilterOptionsResult>)?.data?.marjorFilter,
                        expanded = isVisible,
                        compact = false
                    )
                }

                2 -> {
                    // This page also receives navActions. isVisible becomes openRegistry, while
                    // openRandomReport is always false.
                    OccupationCompensationPage(
                        modifier = Modifier.fillMaxSize(),
                        actions = navActions,
                        filter = (uiState.filterOptions as? LoadingState.Success<RankingListFilterOptionsResult>)?.data?.salaryFilter,
                        openRegistry = isVisible,
                        openRandomReport = false
                    )
                }

                else -> {
                    // Unlike the other three pages, this one is given no filter from
                    // filterOptions. isVisible becomes showRanking, and showScore is always false.
                    OccupationRatingPage(
                        modifier = Modifier.fillMaxSize(),
                        actions = navActions,
                        showRanking = isVisible,
                        showScore = false
                    )
                }
            }
        }

    }
}

/**
 * This maps a tab index to its icon drawable, with any index not listed falling back to rank_hot.
 * The mapping must stay in step with the tab order used by the label and content switches.
 */
private fun getImg(num: Int): Int {

    return when (num) {
        0 -> R.drawable.rank_school
        1 -> R.drawable.rank_special
        2 -> R.drawable.rank_salary
        3 -> R.drawable.rank_rating
        4 -> R.drawable.rank_index
        else -> R.drawable.rank_hot
    }
}
