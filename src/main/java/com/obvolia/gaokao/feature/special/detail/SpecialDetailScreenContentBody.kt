/*
 * Lays out the major detail page as two layers in a Box. The bottom layer is a gradient info
 * block; over it sit a title bar and a LazyColumn whose first item reserves the header's space,
 * followed by a sticky tab row and one item that holds a three-page pager. alpha2 fades the info
 * block and alpha fades the title bar, both supplied by the caller. The tab index lives in
 * uiState, and two effects keep it and the pager page in step in both directions. Data loads and
 * user actions reach the subpages only as pass-through callbacks.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * 专业详情主体：顶部专业信息（随滚动淡出）、标题栏（随滚动淡入）、吸顶 Tab 与三个子页。
 *
 * @param contentPadding 标题栏高度（不含状态栏）
 * @param alpha2 顶部专业信息的透明度
 * @param alpha 标题栏背景与标题的透明度
 * @param headerHeightCustom 顶部区域总高度
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SpecialDetailScreenContentBody(
    contentPadding: Dp,
    uiState: SpecialDetailUiState,
    onTabChange: (Int) -> Unit,
    listState: LazyListState,
    navActions: AppNavigationActions,
    specialId: String,
    onJobSelected: (String) -> Unit,
    onFullDataClick: () -> Unit,
    onNeedLogin: () -> Unit,
    listUiState: ListUiState<SpecialSchoolCloud>,
    onOrderChange: (SpecialDetailOrder) -> Unit,
    onRefreshSchools: () -> Unit,
    onLoadMoredSchools: () -> Unit,
    alpha2: Float,
    alpha: Float,
    backToLastPage: () -> Unit,
    headerHeightCustom: Dp,
    onCollectClick: () -> Unit,
) {
    // The page count is fixed at 3, matching the three tabs and subpages.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // This scope outlives single recompositions and is handed to the tab-scroll effect.
    val coroutineScope = rememberCoroutineScope()
    // Tab taps move the pager; a settled swipe reports its page back as the tab.
    LaunchedEffect(uiState.currentTabIndex, block = ScrollToTabEffect(uiState.currentTabIndex, pagerState, coroutineScope))
    // Keyed on settledPage, this runs only once a swipe has come to rest, not for every page
    // passed on the way, and it also receives the current tab index.
    LaunchedEffect(pagerState.settledPage, block = SettledPageChangeEffect(pagerState, uiState.currentTabIndex, onTabChange))

    // top may be null before the detail loads; every field below then falls back to "-" or an
    // empty title.
    val top = uiState.specialDetailTop
    Box(modifier = Modifier.fillMaxSize()) {
        // 顶部专业信息，绘制在列表下方，列表首项是同高的透明占位
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeightCustom)
                .background(Brush.verticalGradient(listOf(Color(0xFFD9ECFF), Color.White)))
                .padding(top = getTopStatusBarHeight() + contentPadding)
                .padding(horizontal = 14.dp)
                .alpha(alpha2)
        ) {
            // The top padding equals the status bar plus the title bar height, so the name starts
            // just below the bar drawn over it.
            Text(
                text = top?.name ?: "-",
                color = color333333,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // Only the non-null category levels are joined; two levels read as "A > B", and if all
            // are null the line is empty.
            Text(
                text = listOfNotNull(top?.firstName, top?.SecondName, top?.threeName).joinToString(" > "),
                modifier = Modifier.padding(top = 6.dp),
                color = color666666,
                fontSize = 13.sp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .background(Color.White, RoundedCornerShape(6.dp))
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                SpecialDetailTopCell("专业代码", top?.specialCode)
                SpecialDetailTopCell("修业年限", top?.limitYear)
                SpecialDetailTopCell("授予学位", top?.degree)
                // The ¥ sign is added only when salaryAvg exists, so a missing salary shows "-"
                // rather than "¥-".
                SpecialDetailTopCell("平均月薪", top?.salaryAvg?.let { "¥$it" })
            }
        }

        // The title bar background uses alpha, so it is clear over the info block and turns solid
        // white as alpha reaches 1.
        Column(modifier = Modifier.fillMaxSize()) {
            // 标题栏：返回、标题、收藏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = alpha))
                    .padding(top = getTopStatusBarHeight())
                    .height(contentPadding)
            ) {
                // The back arrow is never faded; only the bar's background and the title follow
                // alpha.
                Image(
                    painter = painterResource(R.drawable.shape_arrow_left_black),
                    contentDescription = "返回",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .pointerInput(Unit, TapToBackHandler(backToLastPage))
                        .padding(start = 13.dp)
                )
                // The 50dp horizontal padding keeps the one-line title clear of the arrow and the
                // collect icon, and a long name ends in an ellipsis.
                Text(
                    text = top?.name ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 50.dp)
                        .alpha(alpha),
                    color = color333333,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Taps go through specialDetailCollectTap with onCollectClick, and the icon inside
                // is drawn from uiState.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 14.dp)
                        .pointerInput(Unit) { specialDetailCollectTap(onCollectClick) }
                ) {
                    SpecialDetailCollectIcon(uiState)
                }
            }
            // The list takes the height left below the title bar and is driven by the listState
            // passed in.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                state = listState
            ) {
                item { SpacerItem(headerHeightCustom, contentPadding)(this) }
                // stickyHeader pins the tab row to the top of the list viewport once the spacer
                // item has scrolled away, so the tabs stay reachable while a subpage scrolls.
                stickyHeader { SpecialDetailStickyHeader(uiState.currentTabIndex, onTabChange)(this, it) }
                item {
                    // Everything the three subpages need is passed through unchanged, together
                    // with the pagerState the two effects above drive.
                    SpecialDetailPagerItem(
                        pagerState, uiState, navActions, onTabChange, specialId,
                        onJobSelected,
                        onFullDataClick,
                        onNeedLogin,
                        listUiState, onOrderChange, onRefreshSchools, onLoadMoredSchools
                    )
                }
            }
        }
    }
}

/**
 * A missing value shows "-"; the spacer is only there to add a 4dp gap between value and label.
 */
@Composable
private fun SpecialDetailTopCell(label: String, value: String?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value ?: "-",
            color = color0078FE,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp).width(1.dp))
        Text(text = label, color = color666666, fontSize = 12.sp)
    }
}
