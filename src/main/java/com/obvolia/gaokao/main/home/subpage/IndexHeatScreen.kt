/*
 * Shows a horizontally scrolling strip of five index tabs above a white panel of computed height,
 * and the panel shows the page for the selected tab. IndexHeatScreen gets a view model, collects
 * its uiState in a lifecycle-aware way, and passes it down with setTab as the tab callback.
 * IndexHeatContent holds no state and reads only selectedTab and filterOptions from the state.
 * Tapping a tab calls onTabSelected(i), the model updates uiState, and recomposition redraws the
 * strip and swaps the page. Without a model, a default IndexHeatUiState and a no-op callback are
 * used, so taps change nothing.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.hot.Indexs.SchoolIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.exam.ExamPage
import com.obvolia.gaokao.main.rank.hot.Indexs.province.ProvinceIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexPage
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * The model defaults to null in inspection mode, so previews render without calling hiltViewModel.
 */
@Composable
fun IndexHeatScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    enabled: Boolean = true,
    compact: Boolean = false,
    model: IndexHeatViewModel? = if (LocalInspectionMode.current) null else hiltViewModel()
) {
    if (model != null) {
        val uiState by model.uiState.collectAsStateWithLifecycle()
        IndexHeatContent(
            uiState = uiState,
            navActions = navActions,
            enabled = enabled,
            compact = compact,
            onTabSelected = model::setTab,
            modifier = modifier
        )
        // Returning here stops the code from falling through to the fallback call below, which
        // would render the content a second time.
        return
    }
    // The positional arguments follow IndexHeatContent's parameter order: uiState, navActions,
    // enabled, compact, onTabSelected, modifier.
    IndexHeatContent(IndexHeatUiState(), navActions, enabled, compact, {}, modifier)
}

@Composable
fun IndexHeatContent(
    uiState: IndexHeatUiState,
    navActions: AppNavigationActions,
    enabled: Boolean = true,
    compact: Boolean = false,
    onTabSelected: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {

    // tabPadding is used as the tab count: the loop runs 0 until 5, giving indices 0..4, which
    // match the label, icon and page branches.
    val tabPadding = 5
    val tabWidth = 120.dp
    val tabHeight = 40.dp
    // This 0.5 dp hairline width is shared by the top divider, the selected tab's side borders and
    // the unselected tabs' bottom lines.
    val tabLineWidth = 0.5f.dp
    val tabLineColor = Color(0xFFE2E8F0)
    val unSelectTabBgColor = Color(0xFFF8FAFC)

    Column(modifier = modifier.fillMaxSize()) {

        Column(modifier = Modifier.fillMaxWidth()) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = tabLineWidth,
                color = tabLineColor
            )
            // Five tabs at 120 dp make a 600 dp strip, so the row scrolls sideways on screens
            // narrower than that.
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                for (i in 0 until tabPadding) {
                    // If selectedTab is outside 0..4, no tab is highlighted and the panel below
                    // matches no branch, so it stays empty.
                    val isSelected = uiState.selectedTab == i
                    Box(
                        modifier = Modifier
                            .width(tabWidth)
                            .height(tabHeight)
                    ) {
                        Row(
                            modifier = Modifier
                                .matchParentSize()
                                .background(if (isSelected) Color.White else unSelectTabBgColor)
                                .noRippleClickable { onTabSelected(i) },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon is a 40 dp square, which leaves 80 dp of the 120 dp tab for
                            // the label.
                            Image(
                                painterResource(getIndexImg(i)),
                                null,
                                modifier = Modifier.size(tabHeight)
                            )
                            // Index 4 and any other value fall to the else label.
                            Text(
                                modifier = Modifier,
                                text = when (i) {
                                    0 -> "院校指数"
                                    1 -> "专业指数"
                                    2 -> "职业指数"
                                    3 -> "地区指数"
                                    else -> "高考指数"
                                },
                                fontSize = if (isSelected) 13.sp else 12.sp,
                                fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                            )
                        }
                        // A selected tab draws side borders and no bottom line, so it reads as
                        // open toward the panel. An unselected tab gets only a bottom line. The
                        // Spacer comes after the Row in the Box, so it draws on top.
                        if (isSelected) {
                            Spacer(
                                modifier = Modifier
                                    .width(tabWidth)
                                    .height(tabHeight)
                                    .drawWithContent {
                                        drawContent()
                                        // Each stroke is centred half its width in from the edge,
                                        // so the whole line stays inside the bounds. At density 2,
                                        // for example, the stroke is 1 px wide and centred at 0.5
                                        // px, covering 0..1 px.
                                        val half = tabLineWidth.toPx() / 2
                                        drawLine(
                                            color = tabLineColor,
                                            start = Offset(half, 0f),
                                            end = Offset(half, size.height),
                                            strokeWidth = tabLineWidth.toPx()
                                        )
                                        // The right border mirrors the left one, centred at
                                        // size.width minus half.
                                        drawLine(
                                            color = tabLineColor,
                                            start = Offset(size.width - half, 0f),
                                            end = Offset(size.width - half, size.height),
                                            strokeWidth = tabLineWidth.toPx()
                                        )
                                    }
                            )
                        } else {
                            // Aligned to the bottom and 0.5 dp tall, this spacer forms the
                            // unselected tab's bottom border.
                            Spacer(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .width(tabWidth)
                                    .height(tabLineWidth)
                                    .background(tabLineColor)
                            )
                        }
                    }
                }
            }
        }

        // 计算页面内容区域高度
        val screenHeight = getScreenHeight()
        val topStatusBarHeight = getTopStatusBarHeight()
        val bottomNavBarHeight = getBottomNavigationBarHeight()
        // Subtracting the system bars from the screen height gives the height available to the
        // app.
        val remainHeight = screenHeight - topStatusBarHeight - bottomNavBarHeight

        // A fixed 214 dp in total is taken off. For example, a remainHeight of 700 dp gives a 486
        // dp panel.
        val defaultPageHeight =
            remainHeight - 110.dp - 54.dp - 50.dp

        Box(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth()
                .height(defaultPageHeight)
        ) {
            // Each page gets enabled and compact under its own parameter names. Only
            // ProvinceIndexPage also gets data, areaYears, which is null when filterOptions is
            // null.
            when (uiState.selectedTab) {
                0 -> SchoolIndexPage(isScrollEnabled = enabled, enablePullRefresh = compact)
                1 -> SpecialIndexPage(enableRefresh = enabled, enableLoadMore = compact)
                2 -> CareerIndexPage(showFilter = enabled, showSummary = compact)
                3 -> ProvinceIndexPage(
                    isScrollEnabled = enabled,
                    enablePullRefresh = compact,
                    list = uiState.filterOptions?.areaYears
                )

                4 -> ExamPage(scrollable = enabled, flag = compact)
            }
        }
    }
}

/**
 * Maps a tab index to its icon drawable. Indices outside 0..4 get rank_hot, but the tab loop never
 * asks for one.
 */
private fun getIndexImg(num: Int): Int {
    return when (num) {
        0 -> R.drawable.rank_school
        1 -> R.drawable.rank_special
        2 -> R.drawable.rank_salary
        3 -> R.drawable.rank_rating
        4 -> R.drawable.rank_index
        else -> R.drawable.rank_hot
    }
}
