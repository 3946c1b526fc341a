/*
 * Builds the sprint-topic detail screen from the state a view model publishes. The page collects
 * that state, starts loading the other topics once, draws a back bar, and wraps the body in a
 * loading view whose retry calls the model. The body stacks a topic header, a papers section with
 * a download toggle and year chips, the exam cards for the chosen year or for every year, and at
 * most two other topics. Taps go up as callbacks to the view model or to the navigation actions,
 * and the screen redraws from the new state.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.model.result.MockExamSprintTopicItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.getSmartNum
import com.obvolia.gaokao.main.paper.mockexam.MockExamMonthlyItemCard
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Entry composable for the screen. The view model comes from Hilt by default, and actions may be
 * null, in which case the back tap does nothing.
 */
@Composable
fun MockExamSprintTopicsDetailPage(
    actions: AppNavigationActions? = null,
    model: MockExamSprintTopicsDetailViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED. Every read of uiState.value in this
    // body and in the lambdas below sees the latest state and triggers recomposition.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The Unit key runs this once when the page enters composition, not on each recomposition.
    // Only the list of other topics is requested from here.
    LaunchedEffect(Unit) {
        model.loadMoreSprintTopics()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // 顶部状态栏
        Spacer(modifier = Modifier.height(topStatusBarHeight))
        
        // 自定义顶部栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable {
                        // The back action needs the hosting activity, which is taken from the
                        // composition context.
                        actions?.backToLastPage(context as ComponentActivity)
                    },
                painter = painterResource(id = R.drawable.aspiration_input_back_icon),
                contentDescription = "返回"
            )

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "专题详情",
                fontSize = 16.sp
            )
        }
        
        // Retry goes straight to model.retry(). The loading view decides when its content slot is
        // shown.
        LoadingStateView(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            isLoading = uiState.value.isLoading,
            onRetry = { model.retry() }
        ) {
            // Content is drawn only once a detail result exists. While it is null, nothing appears
            // between the top bar and the bottom spacer.
            uiState.value.mockExamSprintTopicsDetail?.let { detail ->
                MockExamSprintTopicsDetailContent(
                    detail = detail,
                    downloadOnly = uiState.value.isDownloadOnly,
                    selectedYear = uiState.value.selectedYear,
                    onToggleDownload = { model.toggleDownloadFilter() },
                    onSelectYear = { year -> model.selectYear(year) },
                    actions = actions,
                    viewModel = model,
                    moreSprintTopics = uiState.value.moreSprintTopics
                )
            }
        }

        // 确保页面内容不被底部导航栏遮挡
        Spacer(modifier = Modifier.height(bottomNavigationBarHeight))
    }
}

/**
 * One year chip. When selected it has a white fill, a 2dp blue border and black text; otherwise it
 * is transparent with a 0.5dp grey border and grey text.
 */
@Composable
fun YearSelectorItem(
    year: String,
    selected: Boolean,
    onSelectYear: () -> Unit
) {
    // Remembered so the same source survives recompositions. Together with indication = null, taps
    // give no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before clickable and background, so both the touch area and the fill follow the
    // 2dp rounded shape the border also uses.
    Box(
        modifier = Modifier
            .width(60.dp)
            .height(36.dp)
            .clip(RoundedCornerShape(2.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onSelectYear
            )
            .background(
                if (selected) Color.White else Color.Transparent
            )
            .border(
                width = if (selected) 2.dp else 0.5.dp,
                color = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                shape = RoundedCornerShape(2.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = year,
                color = if (selected) Color.Black else Color(0xFF62748E),
                fontSize = 14.sp,
                fontFamily = alimamaBold
            )
            // The smaller 年 suffix sits 1dp after the year number, in the same colour rule.
            Text(
                modifier = Modifier.padding(start = 1.dp),
                text = "年",
                color = if (selected) Color.Black else Color(0xFF62748E),
                fontSize = 10.sp,
            )
        }
    }
}


// # 专题详情内容
@Composable
fun MockExamSprintTopicsDetailContent(
    detail: GetMockExamSprintTopicsDetailResult,
    downloadOnly: Boolean = false,
    selectedYear: String? = null,
    onToggleDownload: () -> Unit = {},
    onSelectYear: (String) -> Unit = {},
    actions: AppNavigationActions? = null,
    viewModel: MockExamSprintTopicsDetailViewModel,
    moreSprintTopics: List<MockExamSprintTopicItem> = emptyList()
) {
    // The whole body is one vertical scroll. Because the padding is applied before fillMaxSize,
    // the bottom-bar height is reserved inside the scrolling column.
    Column(
        modifier = Modifier
            .padding(bottom = bottomNavigationBarHeight)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // 专题信息头部
        detail.feature?.let {
            // The header appears only when feature is non-null. If it is null, the page starts
            // directly with the grey divider.
            SprintTopicsHead(
                detail = detail
            )
        }

        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7EDF9))
        )

        // 全部试卷
        SprintTopicsSuites(
            detail = detail,
            downloadOnly = downloadOnly,
            selectedYear = selectedYear,
            onToggleDownload = onToggleDownload,
            onSelectYear = onSelectYear,
            actions = actions
        )

        // 试卷列表
        detail.suites?.let { suites ->
            val filteredSuites = if (selectedYear != null) {
                // With a year chosen, the map is narrowed to one entry. For example, suites
                // {"2023":[a,b],"2024":[c]} with "2024" selected renders only c. A key missing
                // from suites gives a null list, so no cards appear.
                mapOf(selectedYear to suites[selectedYear])
            } else {
                suites
            }
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                // The map's key is ignored. Cards follow the map's own key order, which can differ
                // from the sorted order of the year chips.
                filteredSuites.forEach { (_, examList) ->
                    if (!examList.isNullOrEmpty()) {
                        // Null exams inside a year's list are dropped rather than rendered.
                        examList.filterNotNull().forEach { exam ->
                            MockExamMonthlyItemCard(
                                item = exam,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White),
                                actions = actions
                            )
                            // An 8dp gap follows every card, including the last one of each year.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }
        }
        
        // 如果没有试卷数据，显示提示
        if (detail.suites.isNullOrEmpty()) {
            // Shown only when suites is null or has no keys. A map whose lists are all empty shows
            // neither cards nor this hint.
            Text(
                modifier = Modifier.padding(start = 20.dp, bottom = 20.dp),
                text = "暂无套卷数据",
                fontSize = 16.sp
            )
        }

        // Separates the papers from the other topics. A tap there calls viewModel.updateTopicId,
        // and any change to this page comes only through the state the model then publishes.
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7EDF9))
        )

        // 更多精选专题
        MoreSprintTopics(
            items = moreSprintTopics,
            onItemClick = { topicId ->
                viewModel.updateTopicId(topicId)
            }
        )
    }
}

/**
 * Topic header with the name, three stat columns, and the remark under a badge.
 */
@Composable
fun SprintTopicsHead(detail: GetMockExamSprintTopicsDetailResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(20.dp)
    ) {
        // feature is still read as nullable, so each field below falls back to a placeholder text.
        val feature = detail.feature
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = feature?.name ?: "未知",
                fontSize = 18.sp
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // Three stat columns share one layout, and the index picks both header and value.
                // Index 2 reaches the else branches and shows the last update time.
                repeat(3) { index ->
                    val header = when (index) {
                        0 -> "试卷数量"
                        1 -> "关注"
                        else -> "最后更新时间"
                    }

                    Column(
                        modifier = Modifier.padding(end = 20.dp)
                    ) {
                        Text(
                            text = header,
                            color = Color(0xFF90A1B9),
                            fontSize = 12.sp
                        )

                        val value = when (index) {
                            0 -> detail.count.toString()
                            // A null follower count becomes 0 before it is passed to getSmartNum.
                            1 -> getSmartNum(feature?.count ?: 0)
                            else -> feature?.updateTime ?: "未知"
                        }

                        Text(
                            text = value,
                            fontSize = 16.sp
                        )
                    }
                }
            }

            // The badge is pinned top-end and shifted 30dp up, so it overlaps the stats row above
            // instead of taking its own height.
            Box(modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth(),
                contentAlignment = Alignment.TopStart) {
                // 徽章图标
                Image(
                    painter = painterResource(R.drawable.icon_featured_topic),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.TopEnd)
                        .offset(y = (-30).dp)
                )
                // The remark gets 15dp top padding inside the box, so it starts below the badge's
                // visible part.
                Text(
                    modifier = Modifier.padding(top = 15.dp),
                    text = feature?.remark ?: "暂无描述",
                    color = Color(0xFF90A1B9),
                    fontSize = 12.sp
                )
            }

    }
}

/**
 * Section header for all papers, with the count, the download toggle and the year chips. The
 * toggle and selection state are owned by the caller and arrive only as parameters and callbacks.
 */
@Composable
fun SprintTopicsSuites(
  detail: GetMockExamSprintTopicsDetailResult,
  downloadOnly: Boolean = false,
  selectedYear: String? = null,
  onToggleDownload: () -> Unit = {},
  onSelectYear: (String) -> Unit = {},
  actions: AppNavigationActions? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(20.dp)
    ) {
        Row (
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "全部试卷",
                fontSize = 14.sp,
                fontFamily = alimamaBold
            )

            // The count suffix appears only when the count is non-null and positive. A count of 12
            // gives 全部试卷(12), while 0 hides the suffix.
            detail.count?.let { count ->
                if (count > 0) {
                    Text(
                        text = "($count)",
                        fontSize = 14.sp,
                        fontFamily = alimamaBold
                    )
                }
            }

            // The weighted spacer takes the remaining width and pushes the toggle to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))

            val interactionSource = remember { MutableInteractionSource() }
            // Tapping the label or the box calls onToggleDownload with no ripple. The checkbox
            // image only mirrors the downloadOnly value passed in.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onToggleDownload() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = if (downloadOnly) R.drawable.checkbox_selected else R.drawable.checkbox_unselected
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "仅看未下载",
                    fontSize = 12.sp
                )
            }
        }

        // Null keys are dropped and the rest are sorted as strings. For example,
        // "2024","2022","2023" becomes 2022, 2023, 2024, which matches numeric order for
        // four-digit years.
        val yearKeys = detail.suites?.keys?.filterNotNull()?.sorted()
        // If there is no year, or suites is null, the chip row and its 16dp gap are left out
        // entirely.
        if (!yearKeys.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A chip is marked when its key equals selectedYear. A tap passes the key up, and
                // whether tapping the selected chip again clears the filter is decided by the
                // receiver.
                yearKeys.forEach { yearKey ->
                    YearSelectorItem(
                        year = yearKey,
                        selected = selectedYear == yearKey,
                        onSelectYear = { onSelectYear(yearKey) }
                    )
                }
            }
        }
    }
}


/**
 * Lists other topics under a title, or a hint when the list is empty. A tap reports the topic id.
 */
@Composable
fun MoreSprintTopics(
    items: List<MockExamSprintTopicItem> = emptyList(),
    onItemClick: (String) -> Unit = {}
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp)) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = "更多精选专题",
            color = Color.Black,
            fontSize = 18.sp,
            fontFamily = alimamaBold
        )

        if (items.isEmpty()) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = "暂无更多精选专题",
                color = Color.Gray,
                fontSize = 14.sp
            )
        } else {
            // 显示前两个数据
            val displayItems = if (items.size > 2) items.subList(0, 2) else items

            // Only the first two items are shown. With five items, subList(0, 2) keeps indexes 0
            // and 1, and a list of two or fewer is used as is.
            displayItems.forEach { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                        .clickable {
                            // A missing id is passed up as an empty string, so the callback always
                            // gets a non-null value.
                            onItemClick(item.id ?: "")
                        }
                ) {
                    MoreSprintTopicsItem(item)
                }
            }
        }
    }
}

/**
 * One topic card: the name on the first line, then paper count, followers and last update
 * separated by thin vertical dividers.
 */
@Composable
fun MoreSprintTopicsItem(detail: MockExamSprintTopicItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF8FAFC)),
    ) {
            Text(
                text = detail.name.toString(),
                fontSize = 16.sp
            )

            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "试卷数量: ${detail.paperNum}",
                    color = Color(0xFF62748E),
                    fontSize = 11.sp
                )

                // Thin 0.5dp dividers with 10dp padding on each side separate the three stats.
                VerticalDivider(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFCAD5E2),
                )

                // The follower count arrives as text and is parsed before formatting. "1500"
                // becomes 1500, while null or non-numeric text such as "abc" becomes 0.
                val peopleNum = detail.attentionNum?.toIntOrNull() ?: 0
                Text(
                    text = getSmartNum(peopleNum) + "位同学已关注",
                    color = Color(0xFF62748E),
                    fontSize = 11.sp
                )
                VerticalDivider(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFCAD5E2),
                )

                // updateTime is interpolated as is, with no parsing or formatting.
                Text(
                    text = "最后更新: ${detail.updateTime}",
                    color = Color(0xFF62748E),
                    fontSize = 11.sp
                )
            }

        }
}
