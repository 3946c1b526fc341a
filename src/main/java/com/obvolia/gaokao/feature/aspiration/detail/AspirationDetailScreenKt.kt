/*
 * Renders the detail page of one aspiration list as a single column: a fixed-height header, a
 * school list and a bottom action section. The header's background image is drawn first and its
 * content laid over it: a back button, a mode tab switcher, the editable title, the filled and
 * total counts, the batch, subject and score line, the three category counts, and a row of three
 * actions. The caller supplies all data and loading flags, and every tap goes back out through a
 * callback. The only state kept here is the selected tab and the list scroll state, and both are
 * passed to AspirationSchoolList. Scrolling back to the top is driven by two flags: the caller
 * raises them, and this screen lowers them again through the reset callbacks.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.SchoolInAspiration
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.nav.MovedTabNav
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

/**
 * Stateless apart from the tab and scroll state below. The caller owns loading, sorting,
 * refreshing and paging, and passes the results back in through isLoading, result, isQuickSorted
 * and isRefreshed. result may be null before data arrives, and every count shown then falls back
 * to 0.
 */
@Composable
fun AspirationDetailScreenContent(
    aspName: String,
    batchNo: String,
    simpleSub: String,
    score: String,
    isLoading: Boolean,
    result: AspirationDetailResult? = null,
    onBackClick: () -> Unit,
    onRiskAssessment: () -> Unit,
    onExport: () -> Unit,
    onTitleEditClick: () -> Unit,
    onShowExportPopup: () -> Unit,
    onQuickSort: () -> Unit,
    onSchoolDetailClick: (SchoolInAspiration) -> Unit,
    onSchoolClick: (SchoolInAspiration) -> Unit = {},
    onPageChange: (Int) -> Unit = {},
    onPageLoad: (Int) -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onEditManage: () -> Unit = {},
    bottomEnabled: Boolean = true,
    bottomVisible: Boolean = false,
    isQuickSorted: Boolean = false,
    onResetQuickSortFlag: () -> Unit = {},
    isRefreshed: Boolean = false,
    onResetRefreshedFlag: () -> Unit = {},
) {
    // The scroll state is created here rather than inside the list, so that both effects below can
    // scroll the same list that AspirationSchoolList displays.
    val listState = rememberLazyListState()
    // Keyed on the flag, so the effect restarts each time the value changes. A change from false
    // to true scrolls to the first item and then calls the reset, so the caller can set the flag
    // back to false. The restart that follows for false does nothing because of the if. If the
    // flag is not reset, a second sort leaves it true, the key stays the same, and no scroll
    // happens.
    LaunchedEffect(isQuickSorted) {
        if (isQuickSorted) {
            listState.animateScrollToItem(0)
            onResetQuickSortFlag()
        }
    }
    // Works the same way as the quick-sort effect, but for refreshes. Because the two effects have
    // separate keys, both can fire on the same recomposition, and each one resets only its own
    // flag.
    LaunchedEffect(isRefreshed) {
        if (isRefreshed) {
            listState.animateScrollToItem(0)
            onResetRefreshedFlag()
        }
    }

    // Remembered across recompositions but lost when the screen leaves composition. It starts as
    // item 0. Because it is passed on to AspirationSchoolList, tapping a tab changes the
    // selectedTab that the list receives.
    var selectedTab by remember { mutableStateOf(MovedTabNavItem("详细模式", 0)) }

    Column(modifier = Modifier.fillMaxSize()) {
        // The header's height is fixed at the status bar height plus 143dp. Everything inside it,
        // including the weighted column below, has to fit in that space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    getTopStatusBarHeight() + 143.dp
                )
        ) {
            // FillBounds stretches the background to the box's exact size without keeping its
            // aspect ratio, so it fills the header on any status bar height.
            Image(
                painter = painterResource(id = R.drawable.aspiration_detail_head_bg),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
            Column(modifier = Modifier) {
                // Pushes the header content below the status bar, with 6dp extra, because the
                // background image itself extends behind it.
                Spacer(modifier = Modifier.height(getTopStatusBarHeight() + 6.dp))
                //返回 标题 切换模式
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.aspiration_input_back_icon),
                        contentDescription = "返回",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 13.dp)
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = { onBackClick() })
                            },
                    )
                    // The two tab items are built inline on every recomposition. Only selectedTab
                    // changes when a tab is tapped, and nothing is sent to the caller.
                    MovedTabNav(
                        item = selectedTab,
                        list = listOf(MovedTabNavItem("详细模式", 0), MovedTabNavItem("精简模式", 1)),
                        modifier = Modifier.align(Alignment.Center),
                        onClick = {
                            selectedTab = it
                        },
                    )
                }

                // weight(1f) gives this column whatever header height is left after the top row
                // and the action row, so those two rows keep their natural height.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 14.dp, vertical = 15.dp)
                ) {
                    //志愿名称 编辑
                    Row(modifier = Modifier.pointerInput(Unit) {
                        // The whole row is the tap target, so tapping the name or the edit icon
                        // both call onTitleEditClick.
                        detectTapGestures(onTap = { onTitleEditClick() })
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = aspName,
                            style = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        Image(
                            painter = painterResource(R.drawable.aspiration_detail_edit_icon),
                            contentDescription = "编辑",
                        )
                    }

                    // A weighted spacer pushes the counts row to the bottom of the weighted
                    // column, leaving it just above the action row.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(Color(0xFFFFFFFF), RoundedCornerShape(3.dp))
                                    .padding(horizontal = 8.dp, vertical = 2.dp)
                            ) {
                                // Shows the filled count over the total. For example, alreadyCount
                                // 12 and allCount 96 show "12/96", and a null result shows "0/0".
                                Text(
                                    text = "${result?.alreadyCount ?: 0}/${result?.allCount ?: 0}",
                                    style = TextStyle(
                                        color = color666666,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                            // The three strings are joined with spaces and "分" is appended to the
                            // score, so a score of "600" ends the line with "600分". Empty strings
                            // still leave their separating spaces.
                            Text(
                                text = "${batchNo} ${simpleSub} ${score}分",
                                style = TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp
                                )
                            )
                        }

                        // 冲 / 稳 / 保 counts
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each category group is a 5dp colored square, a label and a bold
                            // count. The count text starts with a space, which adds to the 4dp
                            // spacing between items.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A corner radius of 0dp means the marker is drawn as a plain
                                // square.
                                Box(
                                    modifier = Modifier
                                        .width(5.dp)
                                        .height(5.dp)
                                        .background(Color(0xFFFE5745), RoundedCornerShape(0.dp))
                                )
                                Text(
                                    text = "冲",
                                    style = TextStyle(color = Color(0xFF333333), fontSize = 12.sp)
                                )
                                Text(
                                    text = " ${result?.chong ?: 0}",
                                    style = TextStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                            // Uses the same layout as the 冲 group, with its own color and
                            // result?.wen, which falls back to 0.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = Modifier
                                        .width(5.dp)
                                        .height(5.dp)
                                        .background(Color(0xFF0078FE), RoundedCornerShape(0.dp))
                                )
                                Text(
                                    text = "稳",
                                    style = TextStyle(color = Color(0xFF333333), fontSize = 12.sp)
                                )
                                Text(
                                    text = " ${result?.wen ?: 0}",
                                    style = TextStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                            // Uses the same layout as the 冲 group, with its own color and
                            // result?.bao, which falls back to 0.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = Modifier
                                        .width(5.dp)
                                        .height(5.dp)
                                        .background(Color(0xFF18C5A7), RoundedCornerShape(0.dp))
                                )
                                Text(
                                    text = "保",
                                    style = TextStyle(color = Color(0xFF333333), fontSize = 12.sp)
                                )
                                Text(
                                    text = " ${result?.bao ?: 0}",
                                    style = TextStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                        }
                    }
                }

                // 编辑管理 / 快速排序 / 导出志愿表
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween places the three actions at the left edge, the center and the
                    // right edge. Each whole row, icon and text, is its own tap target.
                    Row(modifier = Modifier.pointerInput(Unit) {
                        detectTapGestures(onTap = { onEditManage() })
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.aspiration_detail_edit_icon2),
                            contentDescription = "",
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "编辑管理",
                            style = TextStyle(color = color999999, fontSize = 14.sp)
                        )
                    }
                    Row(modifier = Modifier.pointerInput(Unit) {
                        // Only notifies the caller. The list scrolls back to the top only when the
                        // caller then sets isQuickSorted to true.
                        detectTapGestures(onTap = { onQuickSort() })
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.aspiration_detail_sort_icon),
                            contentDescription = "",
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "快速排序",
                            style = TextStyle(color = color999999, fontSize = 14.sp)
                        )
                    }
                    Row(modifier = Modifier.pointerInput(Unit) {
                        // This row calls onShowExportPopup. onExport is not called anywhere in
                        // this composable.
                        detectTapGestures(onTap = { onShowExportPopup() })
                    }, verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.aspiration_detail_export_icon),
                            contentDescription = "",
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "导出志愿表",
                            style = TextStyle(color = color999999, fontSize = 14.sp)
                        )
                    }
                }
            }

        }

        // The 10dp gap separates the header from the list area.
        Spacer(modifier = Modifier.height(10.dp))

        // weight(1f) makes the list area take all the vertical space left between the fixed header
        // and the bottom section with its spacers. Whether the list or a loading indicator appears
        // is decided by LoadingStateView from isLoading.
        LoadingStateView(
            isLoading = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // The arguments are passed by position, so their order must match the parameter order
            // of AspirationSchoolList. listState is the same instance the scroll-to-top effects
            // use, and selectedTab carries the current mode.
            AspirationSchoolList(
                result,
                onSchoolDetailClick,
                onSchoolClick,
                onPageChange,
                onPageLoad,
                listState,
                selectedTab,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Passed by position as well. bottomVisible defaults to false, so the caller has to enable
        // it for the section to be shown as visible. bottomEnabled defaults to true.
        BottomActionSection(
            onRefresh,
            onLoadMore,
            bottomEnabled,
            bottomVisible,
        )

        // Reserves 32dp plus the navigation bar height, so the bottom section stays clear of the
        // system navigation bar.
        Spacer(modifier = Modifier.height(32.dp + getBottomNavigationBarHeight()))
    }
}
