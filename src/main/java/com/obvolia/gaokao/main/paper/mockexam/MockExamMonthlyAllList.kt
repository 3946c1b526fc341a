/*
 * Renders a full-screen page of monthly mock exam papers: a header with a back button, a row of
 * month tabs, and the paper list for the selected tab, plus the card used to draw one paper. All
 * data comes from MockExamMonthlyViewModel's uiState, which holds the selected tab index and a
 * list object with past suites and recent month groups. Tab labels are rebuilt on every
 * recomposition in this order: a fixed past-papers tab, one tab per recent group that has a month,
 * and a tab for the current calendar month. A tab click only hands its index to the view model,
 * and the selected index read back from uiState decides which suites are shown.
 * MockExamMonthlyAllItem draws one MockExamMonthlyItem and reports taps through its onItemClick
 * callback.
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.MockExamMonthlyItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 每月必刷 - 全部试卷页面
 */
@Composable
fun MockExamMonthlyAllList(actions: AppNavigationActions? = null) {
    // hiltViewModel returns the instance kept by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model instead of creating a new one.
    val viewModel: MockExamMonthlyViewModel = hiltViewModel()
    // collectAsState turns the flow into Compose state, so each new uiState value recomposes this
    // function and rebuilds the tab labels and the displayed list.
    val uiState by viewModel.uiState.collectAsState()
    // Index 0 always means the past-papers tab; an index n of 1 or more refers to recent[n - 1]
    // when that entry exists.
    val selectedTabIndex = uiState.mockExamMonthlySelectedTabIndex
    val mockExamMonthlyList = uiState.mockExamMonthlyList

    // 构建月份列表（往期试题 + 最近几个月 + 本月）
    val monthsList = mutableListOf<String>()
    // The embedded newline splits this label over two lines. It is always added first, which is
    // why index 0 is treated as the past-papers tab everywhere below.
    monthsList.add("往期\n试题")
    
    // 添加最近几个月
    mockExamMonthlyList.recent?.forEach { monthGroup ->
        val month = monthGroup.month
        // Groups with a null or empty month get no tab.
        if (!month.isNullOrEmpty()) {
            // The formatted title is the tab label, and today's month is formatted by the same
            // function further down so the two can be compared by plain string equality.
            val formattedMonth = formatMonthTitle(month)
            monthsList.add(formattedMonth)
        }
    }
    
    // 添加本月
    val currentMonth = java.time.LocalDate.now()
    // The month is not zero-padded, so a date in March 2025 gives "2025-3". The today check inside
    // the tab row builds the string with the same pattern so that both formatted titles match.
    val currentMonthText = "${currentMonth.year}-${currentMonth.monthValue}"
    // Appended last, so with k recent tabs its index is k + 1. Because this tab and the past tab
    // are always added, monthsList never has fewer than two entries.
    monthsList.add(formatMonthTitle(currentMonthText))

    // 根据选中的标签页显示对应的数据
    val displayData = remember(selectedTabIndex, mockExamMonthlyList) {
        // Recomputed only when the selected index or the list object changes. monthsList is not a
        // key, so the list is re-read only through those two values.
        if (selectedTabIndex == 0) {
            // 往期试题
            mockExamMonthlyList.past ?: emptyList()
        } else {
            // 最近几个月的数据
            val monthIndex = selectedTabIndex - 1
            // Guards against a tab index past the recent groups. With two recent groups that both
            // have a month, the current-month tab has index 3 and monthIndex 2, which is not below
            // size 2, so its list is empty.
            if (mockExamMonthlyList.recent?.isNotEmpty() == true && 
                monthIndex < mockExamMonthlyList.recent!!.size) {
                // A group whose suites are null also shows as empty.
                mockExamMonthlyList.recent!![monthIndex].suites ?: emptyList()
            } else {
                // Reached when recent is null or empty, or the index is out of range. An empty
                // result switches the page to the empty-state view below.
                emptyList()
            }
        }
    }

    // Stacks the header box above the tabs-and-list column; fillMaxSize lets the background cover
    // the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color(0xFFF1F5F9)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部导航栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = com.obvolia.gaokao.util.topStatusBarHeight,
                    end = 20.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // With actions or its navController null, the safe calls make the tap do nothing.
            IconButton(
                onClick = {
                    actions?.navController?.popBackStack()
                },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
                // content color.
                Icon(
                    painter = painterResource(R.drawable.paper_arrow_back),
                    contentDescription = "返回",
                    tint = androidx.compose.ui.graphics.Color.Unspecified
                )
            }

            // Aligned to the Box center, so the title is centered across the padded width,
            // independent of the button on the left.
            Text(
                text = "每月必刷 - 全部试卷",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 18.sp,
                color = androidx.compose.ui.graphics.Color.Black,
                fontWeight = FontWeight.Bold
            )
        }

        // 标签页列表
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (monthsList.size > 1) {
                // The fixed 60 dp height matches each tab box, and spacedBy puts 5 dp between
                // tabs.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth()
                        .height(60.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // index is the position in monthsList and is compared with the selected index
                    // from uiState to style the active tab.
                    monthsList.forEachIndexed { index, item ->
                        val interactionSource = remember { MutableInteractionSource() }
                        // Equal weights split the row width among all tabs, so tabs narrow as
                        // recent months are added. The selected tab gets a 4 dp accent border, the
                        // others a 0.5 dp light border.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(60.dp)
                                .border(
                                    width = if (index == selectedTabIndex) 4.dp else 0.5.dp,
                                    color = if (index == selectedTabIndex) 
                                        androidx.compose.ui.graphics.Color(0xFF193CB8) 
                                    else 
                                        androidx.compose.ui.graphics.Color(0xFFCAD5E2),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // indication = null removes the ripple. The styling only
                                    // changes once uiState comes back with the new selected index.
                                    viewModel.onMockExamMonthlyTabChange(index)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Position 0 shows the two-line past-papers label; every other tab
                            // shows a month title with a suffix and a subtitle line.
                            if (index == 0) {
                                // 往期试题
                                Text(
                                    text = item,
                                    color = if (index == selectedTabIndex) 
                                        androidx.compose.ui.graphics.Color.Black 
                                    else 
                                        androidx.compose.ui.graphics.Color(0xFF62748E),
                                    fontSize = 13.sp,
                                    lineHeight = 16.sp,
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            } else {
                                // 月份标签
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Bottom alignment lines up the small suffix with the baseline
                                    // area of the larger month text.
                                    Row(
                                        verticalAlignment = Alignment.Bottom,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // The selected month label grows from 13 sp to 20 sp; the
                                        // 2 dp bottom padding lifts it slightly against the
                                        // suffix.
                                        Text(
                                            text = item,
                                            modifier = Modifier.padding(bottom = 2.dp),
                                            color = if (index == selectedTabIndex) 
                                                androidx.compose.ui.graphics.Color.Black 
                                            else 
                                                androidx.compose.ui.graphics.Color(0xFF62748E),
                                            fontSize = if (index == selectedTabIndex) 20.sp else 13.sp,
                                            fontFamily = com.obvolia.gaokao.ui.theme.alimamaBold
                                        )
                                        // The suffix stays at 10 sp in both states, only its color
                                        // follows the selection.
                                        Text(
                                            text = "月",
                                            color = if (index == selectedTabIndex) 
                                                androidx.compose.ui.graphics.Color.Black 
                                            else 
                                                androidx.compose.ui.graphics.Color(0xFF62748E),
                                            fontSize = 10.sp
                                        )
                                    }

                                    // 检查是否是本月
                                    val today = java.time.LocalDate.now()
                                    // Rebuilt for each tab with the same year-month pattern used
                                    // when the current-month tab was appended.
                                    val todayMonth = "${today.year}-${today.monthValue}"
                                    val todayMonthText = formatMonthTitle(todayMonth)
                                    // A tab whose label equals today's formatted month shows an
                                    // ongoing-update note instead of a count. This covers the
                                    // appended current-month tab and also a recent group whose
                                    // month is the current one.
                                    if (item == todayMonthText) {
                                        Text(
                                            text = "持续更新",
                                            color = androidx.compose.ui.graphics.Color(0xFF717680),
                                            fontSize = 10.sp
                                        )
                                    } else {
                                        // 显示该月的试卷数量
                                        val monthCount = if (mockExamMonthlyList.recent?.isNotEmpty() == true) {
                                            // Tab index minus one maps the tab to its recent group
                                            // by position, the same mapping used to choose the
                                            // displayed list.
                                            val monthIndex = index - 1
                                            if (monthIndex < mockExamMonthlyList.recent!!.size) {
                                                // A null count is shown as 0.
                                                mockExamMonthlyList.recent!![monthIndex].count ?: 0
                                            } else {
                                                // An index with no matching recent group shows
                                                // "共0套".
                                                0
                                            }
                                        } else {
                                            0
                                        }
                                        // For example, a group with count 12 displays "共12套".
                                        Text(
                                            text = "共${monthCount}套",
                                            color = androidx.compose.ui.graphics.Color(0xFF717680),
                                            fontSize = 10.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 试卷列表
            if (displayData.isEmpty()) {
                // 空状态
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shown whenever the selected tab resolves to no suites, including a null past
                    // list or a missing recent group.
                    Image(
                        painter = painterResource(id = R.drawable.paper_empty_exam),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                    Text(
                        text = "持续更新，敬请期待~",
                        color = androidx.compose.ui.graphics.Color(0xFF717680),
                        fontSize = 14.sp
                    )
                }
            } else {
                // LazyColumn composes only the rows on screen. Rows are 8 dp apart with 8 dp of
                // padding at the top and bottom.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Built each time the list content block runs, from the current displayData
                    // and actions, and then shared by every row.
                    val itemContent = MockExamMonthlyAllItemContent(displayData, actions)
                    // items(count) supplies each index from 0 to size minus one, and each one is
                    // passed to itemContent's invoke.
                    items(displayData.size) { index -> with(itemContent) { invoke(index) } }
                }
            }
        }
    }
}

/**
 * 每月必刷列表项
 */
@Composable
fun MockExamMonthlyAllItem(
    item: MockExamMonthlyItem,
    onItemClick: () -> Unit
) {
    // The card is an image header with the update date over it, followed by a white clickable
    // content area.
    Column(
        modifier = Modifier
    ) {
        // 图片区域
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Every item uses the same drawable; the date row is drawn over its bottom-left
            // corner.
            Image(
                painter = painterResource(id = R.drawable.expertdata_normal),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            )

            // 更新时间
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // A null updateTime yields no parts and falls through to the raw-text branch.
                val timeParts = item.updateTime?.split("-") ?: emptyList()
                // Needs year, month and day parts. "2025-01-15" splits into three and is shown as
                // "1月", "15", "号".
                if (timeParts.size >= 3) {
                    // 格式：2025-01-15
                    val month = timeParts[1].toIntOrNull() ?: 0
                    // toIntOrNull drops leading zeros ("01" becomes 1), and a part that is not a
                    // number becomes 0.
                    val day = timeParts[2].toIntOrNull() ?: 0
                    Text(
                        text = "${month}月",
                        color = androidx.compose.ui.graphics.Color(0xFF62748E),
                        fontSize = 10.sp
                    )
                    // The day is the large figure, drawn at 20 sp between the two small labels.
                    Text(
                        text = day.toString(),
                        color = androidx.compose.ui.graphics.Color(0xFF62748E),
                        fontSize = 20.sp,
                        fontFamily = com.obvolia.gaokao.ui.theme.alimamaBold
                    )
                    Text(
                        text = "号",
                        color = androidx.compose.ui.graphics.Color(0xFF62748E),
                        fontSize = 10.sp
                    )
                } else {
                    // With fewer than three parts the raw string is shown, or an empty text when
                    // updateTime is null.
                    Text(
                        text = item.updateTime ?: "",
                        fontSize = 10.sp
                    )
                }
            }
        }

        // 内容区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(androidx.compose.ui.graphics.Color.White)
                .clickable { onItemClick() },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 更新标识
                Spacer(modifier = Modifier.width(10.dp))
                // The side strip is 20 dp by 100 dp and tinted by whether updateFlag is exactly
                // "持续更新". Any other value, null included, counts as finished.
                Box(
                    modifier = Modifier
                        .width(20.dp)
                        .height(100.dp)
                        .background(
                            if (item.updateFlag == "持续更新") 
                                androidx.compose.ui.graphics.Color(0xFFEFF6FF) 
                            else 
                                androidx.compose.ui.graphics.Color(0xFFF0FDF4)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Uses the same exact-match test on updateFlag as the strip color, so the text
                    // and background always agree.
                    Text(
                        text = if (item.updateFlag == "持续更新") "持续更新" else "完成更新",
                        color = if (item.updateFlag == "持续更新") 
                            androidx.compose.ui.graphics.Color(0xFF155DFC) 
                        else 
                            androidx.compose.ui.graphics.Color(0xFF00C950),
                        fontSize = 10.sp,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        lineHeight = 12.sp
                    )
                }

                // 标题文本
                Column(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) lets the title take the remaining width, so the badge stays
                        // at the right edge. A null name shows a placeholder.
                        Text(
                            text = item.name ?: "未知标题",
                            modifier = Modifier.weight(1f),
                            fontSize = 16.sp,
                            color = androidx.compose.ui.graphics.Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                        // The badge appears on every item; no item field controls it.
                        Image(
                            painter = painterResource(id = R.drawable.paper_svip_exclusive),
                            contentDescription = null
                        )
                    }

                    // 标签
                    val labels = item.label?.split(",") ?: emptyList()
                    // A null label gives no chip row. "a,b" becomes two chips in that order, and
                    // spaces around commas are not trimmed.
                    if (labels.isNotEmpty()) {
                        Row(
                            modifier = Modifier.padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each chip applies its background before the inner padding, so the
                            // padding sits inside the rounded colored area. The outer end padding
                            // spaces the chips apart.
                            labels.forEach { label ->
                                Box(
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .background(
                                            androidx.compose.ui.graphics.Color(0xFFEFF6FF),
                                            RoundedCornerShape(2.dp)
                                        )
                                        .padding(start = 5.dp, top = 1.dp, end = 5.dp, bottom = 1.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = label,
                                        color = androidx.compose.ui.graphics.Color(0xFF62748E),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }
                    }

                    // 更新信息
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Ongoing items show progress as updated/total, for example "(3/10)" when
                        // isUpdateCount is 3 and allCount is 10. All other items show "全部更新".
                        if (item.updateFlag == "持续更新") {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.paper_mock_update),
                                    contentDescription = null
                                )
                                Text(
                                    text = "(${item.isUpdateCount}/${item.allCount})",
                                    modifier = Modifier.padding(start = 5.dp),
                                    color = androidx.compose.ui.graphics.Color(0xFF193CB8),
                                    fontSize = 12.sp
                                )
                            }
                        } else {
                            Text(
                                text = "全部更新",
                                modifier = Modifier.padding(start = 5.dp),
                                color = androidx.compose.ui.graphics.Color(0xFF009966),
                                fontSize = 12.sp
                            )
                        }
                        // Shown after the status text in both branches.
                        Text(
                            text = "最后更新：${item.updateTime}",
                            modifier = Modifier.padding(start = 10.dp),
                            color = androidx.compose.ui.graphics.Color(0xFF62748E),
                            fontSize = 12.sp
                        )

                        // The weighted spacer pushes the action button to the right end of the
                        // row.
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))

                        // 按钮
                        Row(
                            modifier = Modifier
                                .border(
                                    0.5.dp,
                                    androidx.compose.ui.graphics.Color(0xFFCAD5E2),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                                .clickable { onItemClick() },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // isDownload 0 labels the button "去下载", and any other value labels it
                            // "查看". Both labels call the same onItemClick, as does a tap anywhere
                            // on the content box.
                            Text(
                                text = if (item.isDownload == 0) "去下载" else "查看",
                                color = androidx.compose.ui.graphics.Color.Black,
                                fontSize = 12.sp
                            )
                            // The trailing arrow sits 5 dp after the label inside the bordered
                            // button.
                            Image(
                                painter = painterResource(id = R.drawable.paper_right_line_12),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 5.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
