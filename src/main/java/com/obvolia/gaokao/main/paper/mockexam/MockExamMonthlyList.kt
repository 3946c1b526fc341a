/*
 * Renders the monthly must-practice section of a paper screen from the PaperViewModel's uiState
 * flow: a title, a row of month tabs, a list of exam cards and a footer button that opens the full
 * list. The view model owns the selected tab and the displayed items, so tab clicks and the
 * default selection go through onMockExamMonthlyTabChange and show up here only when uiState emits
 * again. The tab titles come from the recent months plus a current-month tab, and formatMonthTitle
 * reduces each month string to its month part. Each item is drawn by MockExamMonthlyItemCard,
 * whose view button sends the user to a single-subject detail or to the whole-exam detail.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MockExamMonthlyItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold

import java.time.LocalDate

/**
 * Splits on "-" and returns the second piece, so "x-07" gives "07", "x-7" gives "7" and "x-7-1"
 * gives "7"; a string without "-" comes back unchanged, as does one that makes split throw.
 */
fun formatMonthTitle(monthStr: String): String {
    return try {
        val parts = monthStr.split("-")
        if (parts.size >= 2) parts[1] else monthStr
    } catch (e: Exception) {
        monthStr
    }
}

@Composable
fun MockExamMonthlyList(paperViewModel: PaperViewModel, actions: AppNavigationActions? = null) {
    // collectAsState recomposes this composable on each new uiState, and every value read below is
    // taken from that snapshot.
    val uiState by paperViewModel.uiState.collectAsState()
    val mockExamMonthlyList = uiState.mockExamMonthlyList
    // The items to show are read ready-made from uiState and are not filtered by tab here, so
    // changing the tab changes them only through the view model.
    val mockExamMonthlyDisplayItems = uiState.mockExamMonthlyDisplayData
    val mockExamMonthlyTotalCount = uiState.mockExamMonthlyTotalYearlyCount
    val mockExamMonthlyHasMoreData = uiState.mockExamMonthlyHasMoreYearlyData
    val mockExamMonthlyEmptyMessage = uiState.mockExamMonthlyYearlyEmptyMessage
    val mockExamMonthlySelectedTabIndex = uiState.mockExamMonthlySelectedTabIndex
    val currentTabIndex = mockExamMonthlySelectedTabIndex

    // 构建月份标签列表，前面带“往期试题”
    val monthTabs = run {
        // Index 0 is always the past-papers tab; its text here only fills the slot, because the i
        // == 0 branch below draws its own hardcoded label.
        val list = mutableListOf("往期\n试题")
        // Recent entries whose month is null or empty add no tab.
        mockExamMonthlyList.recent?.let { recentList ->
            recentList.forEach { monthlyItem ->
                monthlyItem.month?.let { if (it.isNotEmpty()) list.add(formatMonthTitle(it)) }
            }

        }
        // 添加本月标签
        val now = LocalDate.now()
        // The current month is always appended last, built from monthValue without zero padding,
        // so with two recent months the tabs are [past, m1, m2, current].
        list.add(formatMonthTitle("${now.year}-${now.monthValue}"))
        list
    }

    // In the four-tab example this index is 3; it changes only when the number of recent months
    // changes.
    val currentMonthTabIndex = monthTabs.size - 1
    // The effect is keyed on the tab count, so it runs on first composition and again when recent
    // months arrive and the count changes, selecting the current month unless it is already
    // selected; a tab picked by the user stays selected while the count is unchanged.
    LaunchedEffect(currentMonthTabIndex) {
        // 默认选中本月标签
        if (uiState.mockExamMonthlySelectedTabIndex != currentMonthTabIndex) {
            paperViewModel.onMockExamMonthlyTabChange(currentMonthTabIndex)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = "每月必刷",
            color = Color.Black,
            fontFamily = alimamaBold,
            fontSize = 20.sp,
            modifier = Modifier.padding(start = 20.dp, top = 20.dp)
        )
        //标签
        if (monthTabs.size > 1) {
            // monthTabs always holds at least the past-papers and current-month tabs, so this row
            // is always drawn with at least two tabs.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Each tab gets its own remembered interaction source, and indication = null
                // removes the ripple when it is clicked.
                monthTabs.forEachIndexed { i, title ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // The Row aligns its children to the bottom, so the selected tab, at 60dp
                    // against 50dp and opaque white against 30% white, stands out above the
                    // others.
                    Box(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .weight(1f)
                            .height(if (i == currentTabIndex) 60.dp else 50.dp)
                            .background(
                                if (i == currentTabIndex) Color.White else Color.White.copy(
                                    alpha = 0.3f
                                ), shape = RoundedCornerShape(
                                    topStart = 4.dp,
                                    topEnd = 4.dp,
                                )
                            )
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // Only the index is reported; the highlight moves once uiState
                                // comes back with the new selected index.
                                paperViewModel.onMockExamMonthlyTabChange(i)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // “往期” 单独换行，不显示“月”
                        if (i == 0) {
                            Text(
                                text = "往期\n试题",
                                color = if (i == currentTabIndex) Color.Black else Color(0xFF62748E),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            )
                        } else {
                            //如果是本月就写 持续跟新 如果不是本月就显示具体试题数量
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                // 月份数字 + 小“月”
                                Row(
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The selected tab's month number is drawn larger (20sp
                                    // against 13sp) and underlined, with a small "月" suffix beside
                                    // it.
                                    Text(
                                        text = title,
                                        color = if (i == currentTabIndex) Color.Black else Color(
                                            0xFF62748E
                                        ),
                                        fontSize = if (i == currentTabIndex) 20.sp else 13.sp,
                                        fontFamily = alimamaBold,
                                        textDecoration =
                                            if (i == currentTabIndex) TextDecoration.Underline
                                            else TextDecoration.None,
                                        modifier = Modifier.padding(bottom = 2.dp)
                                    )
                                    Text(
                                        text = "月",
                                        color = if (i == currentTabIndex) Color.Black else Color(
                                            0xFF62748E
                                        ),
                                        fontSize = 10.sp,
                                    )
                                }
                                // The current month is recomputed on each recomposition and
                                // formatted the same way as the last tab, so the last tab always
                                // matches and shows the keeps-updating label instead of a count.
                                val today = LocalDate.now()
                                val thisMonth =
                                    formatMonthTitle("${today.year}-${today.monthValue}")
                                if (title == thisMonth) {
                                    Text(
                                        text = "持续更新",
                                        color = Color(0xFF717680),
                                        fontSize = 10.sp
                                    )
                                } else {
                                    val recent = mockExamMonthlyList.recent
                                    val monthData =
                                        if (!recent.isNullOrEmpty() && i - 1 < recent.size) {
                                            recent[i - 1]
                                        } else null
                                    val count = monthData?.count ?: 0
                                    Text(
                                        text = "共${count}套",
                                        color = Color(0xFF717680),
                                        fontSize = 10.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cards come straight from the display items in order, each on a white background with
        // 20dp padding.
        if (mockExamMonthlyDisplayItems.isNotEmpty()) {
            mockExamMonthlyDisplayItems.forEach { item ->
                MockExamMonthlyItemCard(
                    item, Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(20.dp), actions
                )
                // No divider is drawn after the item equal to the last one, so the list ends
                // without a trailing line.
                if (item != mockExamMonthlyDisplayItems.last()) {
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }

        // 暂无数据提示
        if (mockExamMonthlyDisplayItems.isEmpty()) {
            // The empty message from uiState is shown whenever there are no items, whatever the
            // loading state is.
            Text(
                text = mockExamMonthlyEmptyMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = Color.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // Once loading has succeeded and the list is still empty, a second fixed no-data text is
        // added below the message.
        if (mockExamMonthlyDisplayItems.isEmpty() && uiState.getMockExamMonthlyListState is LoadingState.Success) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无每月必刷数据",
                    color = Color.Gray,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // 查看全部/查看往期试卷 按钮
        val interactionSource = remember { MutableInteractionSource() }
        // The whole footer is clickable; with actions null the click does nothing.
        Box(
            modifier = Modifier
                .background(Color.White)
                .clickable(interactionSource = interactionSource, indication = null) {
                    actions?.navigateToMockExamMonthlyAll()
                }
            ,
            contentAlignment = Alignment.TopStart,
        ) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                    .fillMaxWidth()
                    .height(37.dp)
                    .background(color = Color(0xFFF8FAFC), shape = RoundedCornerShape(2.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The total count is shown only above 3, so a total of 5 reads "查看全部5套试卷 >", while
                // 3 or fewer reads "查看往期试卷".
                Text(
                    modifier = Modifier,
                    text = if (mockExamMonthlyTotalCount > 3) "查看全部${mockExamMonthlyTotalCount}套试卷 >" else "查看往期试卷",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Draws one exam entry: the title with an exclusive badge, label chips, update status with the
 * last update time, and a button on the right whose click picks the detail screen from the item's
 * subject list. The caller's modifier sets the card's width, background and padding.
 */
@Composable
fun MockExamMonthlyItemCard(
    item: MockExamMonthlyItem,
    modifier: Modifier,
    actions: AppNavigationActions? = null
) {
    Column(
        modifier = modifier
    ) {
        // 标题
        Row(verticalAlignment = Alignment.Top) {
            // A missing name falls back to the unknown-title text, and the 0.7 weight leaves the
            // rest of the row for the badge image.
            Text(
                text = item.name ?: "未知标题",
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(0.7f)
            )
            //独占
            Image(
                painter = painterResource(id = R.drawable.paper_svip_exclusive),
                contentDescription = null,
            )
        }

        // The label is split on commas and each piece becomes one chip without trimming; split
        // always returns at least one piece, so any non-null label draws this row.
        item.label?.split(",")?.let {
            if (it.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 10.dp)
                ) {

                    for (data in it) {
                        Box(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .background(
                                    color = Color(0xFFEFF6FF), shape = RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 5.dp, vertical = 1.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = data,
                                fontSize = 12.sp,
                                color = Color(0xFF62748E)
                            )
                        }
                    }
                }
            }
        }
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // 底部更新信息
            if (item.updateFlag == "持续更新") {
                // Only the exact updateFlag value "持续更新" shows the progress form, e.g.
                // isUpdateCount 3 and allCount 10 read "持续更新(3/10)"; any other value, null
                // included, shows the fully-updated text.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.paper_mock_update),
                        contentDescription = null,

                        )
                    Text(
                        text = "持续更新(${item.isUpdateCount}/${item.allCount})",
                        fontSize = 12.sp,
                        color = Color(0xFF193CB8),
                        modifier = Modifier.padding(start = 5.dp)
                    )
                }
            } else {
                Text(
                    text = "全部更新",
                    fontSize = 12.sp,
                    color = Color(0xFF009966),
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
            // updateTime is put into the string template as it is, with no formatting.
            Text(
                text = "最后更新：${item.updateTime}",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.padding(start = 10.dp)
            )
            // The weighted spacer takes up the free width, which pushes the view button to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))

            // 查看按钮 - 右侧
            Row(
                modifier = Modifier
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFCAD5E2),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .clickable(onClick = {
                        val subjects = item.allSubjects
                            ?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                        if (subjects != null && subjects.size == 1) {
                            // The subject list is split on commas, trimmed and stripped of blanks,
                            // so "math, " gives ["math"] and opens that subject's detail; null,
                            // empty or several subjects open the whole exam detail below, both
                            // keyed by item.id as a string.
                            actions?.navigateToSubjectExamDetail(
                                item.id.toString(),
                                subjects.first()
                            )
                        } else {
                            actions?.navigateToMockExamDetail(item.id.toString())
                        }
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isDownload 0 shows the download label and any other value shows the view label;
                // the click action is the same in both cases.
                Text(
                    text = if (item.isDownload == 0) "去下载" else "查看",
                    fontSize = 12.sp,
                    color = Color.Black
                )
                Image(
                    painter = painterResource(id = R.drawable.paper_right_line_12),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
