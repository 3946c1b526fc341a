/*
 * Renders a job detail page. JobDetailScreen reads the view model's state and picks out the
 * selected city's statistics and its latest median salary. It creates the shared tab index, popup
 * trigger and list scroll state, hands them to a content builder, and shows the membership sheet
 * when asked. The section helpers wrap single parts of the page: the summary, the city filter, the
 * sticky tabs and the tab content. selectedTabIndex and triggerSalaryCityPopup are state holders
 * created once in JobDetailScreen and passed down, so a write in JobUpgradeItem is seen by every
 * other holder. JobDetailHeader is the top bar that allows for the status bar, and
 * JobSalaryStatsTable is the month-by-month salary grid.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.mockGetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobDetailScreen(
    model: JobDetailViewModel = hiltViewModel(),
    navActions: AppNavigationActions? = null
) {
    // collectAsState recomposes this function on each new uiState, so every value below is derived
    // again from the latest state.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    // Safe cast that yields null when the context is not a ComponentActivity; that value is passed
    // as is to backToLastPage.
    val activity = context as? ComponentActivity

    // 会员开通弹窗
    val memberPopupSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The popup is only shown when navActions is non-null, so in the preview, which passes no
    // actions, onMemberClick has no visible effect.
    var showMemberPopup by remember { mutableStateOf(false) }

    val jobDetail = uiState.jobDetail
    // Order matters: index 1 is the salary analysis tab, which JobUpgradeItem selects by number.
    val tabs = listOf("职业介绍", "薪酬分析", "招聘分析", "职业发展")
    // Passed down as MutableIntState rather than as an Int, so child items can change the tab and
    // everyone reading it recomposes.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // Starts at 0; each request writes a new timestamp, so repeated requests still change the
    // value.
    val triggerSalaryCityPopup = remember { mutableLongStateOf(0L) }
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Empty when the detail is not loaded yet or the selected city has no entry. latestSalary
    // below compares by year first and then month, so January of a later year beats December of
    // the year before. A median of 12345.6 formats as "12,346", and empty stats or a null median
    // give null.
    val stats = jobDetail?.cityStatistics?.get(uiState.selectedCity) ?: emptyList()
    // 当前选中城市最新月份的月薪中位数
    val latestSalary = stats.maxWithOrNull(compareBy({ it.year }, { it.month }))?.salaryMedian?.let { String.format("%,.0f", it) }
    // Screen height in dp as a Float, passed through to the tab content item.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

    // JobDetailScreenContent3 returns a composable function, which the trailing () calls at once.
    // navActions falls back to AppNavigationActions(null) so the content always gets a non-null
    // value, while the popup below still needs the real one. handleScrollToTop runs the
    // scroll-to-top step in a coroutine launched from the remembered scope.
    JobDetailScreenContent3(
        onBackClick = { navActions?.backToLastPage(activity) },
        onCompareClick = { navActions?.navigateToJobComparison(uiState.jobId) },
        onShareClick = {},
        uiState = uiState,
        jobDetail = jobDetail,
        currentScrollState = scrollState,
        latestSalary = latestSalary,
        onCitySelected = model::onCitySelected,
        onUpgradeClick = { showMemberPopup = true },
        stats = stats,
        screenHeight = screenHeight,
        navActions = navActions ?: AppNavigationActions(null),
        handleScrollToTop = { scope.launch { JobDetailScreenContentScrollToTopLambda(scrollState, 2)(this) } },
        selectedTabIndex = selectedTabIndex,
        triggerSalaryCityPopup = triggerSalaryCityPopup,
        tabs = tabs
    )()

    // 会员开通弹窗
    if (showMemberPopup && navActions != null) {
        // onDismiss clears the flag, so the sheet leaves composition; only onUpgradeClick sets it
        // again.
        MemberOpenPopup(
            sheetState = memberPopupSheetState,
            onDismiss = { showMemberPopup = false },
            navIndex = 2,
            navActions = navActions
        )
    }
}

/** 职业名称、分类与简介 */
@Composable
internal fun LazyItemScope.jobDetailSummaryItem(uiState: JobDetailUiState, jobDetail: GetJobDetailResult?) {
    // Builds a JobDetailItemContent from the state and calls its Content inside that object's
    // scope with with.
    with(JobDetailItemContent(uiState, jobDetail)) { Content() }
}

/** 月薪中位数、城市切换与月薪统计表 */
@Composable
internal fun cityFilterItem(
    stats: List<GetJobDetailResult.CityStatistic>,
    displayCities: List<String>,
    uiState: JobDetailUiState,
    onCitySelected: (String) -> Unit,
    onUpgradeClick: () -> Unit,
    latestSalary: String?,
    selectedTabIndex: MutableIntState,
    triggerSalaryCityPopup: MutableLongState
) {
    // A null latestSalary is shown as "-", so the city section always gets a string.
    JobDetailCityContent(
        stats, displayCities, uiState, onCitySelected, onUpgradeClick, latestSalary ?: "-",
        selectedTabIndex, triggerSalaryCityPopup
    )
}

/** 吸顶的标签栏 */
@Composable
internal fun LazyItemScope.stickyTabsHeader(tabs: List<String>, selectedTabIndex: MutableIntState) {
    // JobDetailTabsHeader returns a function, which is called with this item scope and 0.
    JobDetailTabsHeader(tabs, selectedTabIndex)(this, 0)
}

/** 当前标签的内容；详情未加载时为空 */
@Composable
internal fun LazyItemScope.jobDetailContentItem(
    screenHeight: Float,
    uiState: JobDetailUiState,
    jobDetail: GetJobDetailResult?,
    navActions: AppNavigationActions,
    onUpgradeClick: () -> Unit,
    handleScrollToTop: () -> Unit,
    selectedTabIndex: MutableIntState,
    triggerSalaryCityPopup: MutableLongState
) {
    // Nothing is composed until the detail exists, so the tab content never sees a null detail.
    if (jobDetail != null) {
        JobDetailItemContent(
            screenHeight, uiState, jobDetail, navActions, onUpgradeClick, handleScrollToTop,
            selectedTabIndex, triggerSalaryCityPopup
        )
    }
}

/**
 * 城市列表末尾的入口：超级会员切到薪酬分析并打开城市选择，其他用户去开通会员。
 */
@Composable
internal fun JobUpgradeItem(
    uiState: JobDetailUiState,
    onUpgradeClick: () -> Unit,
    selectedTabIndex: MutableIntState,
    triggerSalaryCityPopup: MutableLongState
) {
    Row(
        modifier = Modifier
            .background(Color(0xFFFFF7E6), androidx.compose.foundation.shape.RoundedCornerShape(4.dp))
            .noRippleClickable {
                // A super VIP stays on this page: the tab moves to salary analysis and the city
                // picker is asked to open, while other users get the membership sheet through
                // onUpgradeClick.
                if (uiState.isSuperVip) {
                    selectedTabIndex.intValue = 1
                    // currentTimeMillis gives a fresh value on each click. A MutableLongState only
                    // notifies when its value changes, so a repeat click still reaches whatever
                    // watches the trigger.
                    triggerSalaryCityPopup.longValue = System.currentTimeMillis()
                } else {
                    onUpgradeClick()
                }
            }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The VIP badge shows only to users who are not super VIP, the same users whose click
        // opens the membership sheet.
        if (!uiState.isSuperVip) {
            Image(
                painter = painterResource(id = R.drawable.job_vip_icon_yellow_4_more_city),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
        }
        Text(text = "更多城市", color = Color(0xFF9A6A2F), fontSize = 12.sp)
    }
}

@Composable
fun JobDetailHeader(
    onBackClick: () -> Unit,
    onCompareClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The bar is 44dp plus the status bar height, and each child is padded down by that same
    // height, so the buttons sit in the 44dp band below the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                44.dp + getTopStatusBarHeight()
            )
            .background(Color.White)
    ) {
        // 返回按钮
        Box(
            modifier = Modifier
                .padding(
                    top = getTopStatusBarHeight())
                .fillMaxHeight()
                .width(50.dp)
                .noRippleClickable {
                    onBackClick()
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The back box is 50dp wide and full height, so the tap target is larger than the
            // arrow image.
            Image(
                painter = painterResource(id = R.drawable.shape_arrow_left_black),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(start = 13.dp)
            )
        }
        // 右侧操作按钮组
        Row(
            modifier = Modifier
                .padding(top = getTopStatusBarHeight())
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 对比
            Row(
                modifier = Modifier
                    .noRippleClickable {
                        onCompareClick()
                    }
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.SwapHoriz,
                    contentDescription = "Compare",
                    modifier = Modifier.size(20.dp)
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "对比",
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }

    }
}

/**
 * Table with a fixed label column on the left and one horizontally scrolling column per statistic
 * on the right. Both sides use 44dp rows with a 0.5dp divider between rows, so the four rows line
 * up across them. If a row or divider is added on one side and not the other, they drift apart.
 */
@Composable
fun JobSalaryStatsTable(
    stats: List<GetJobDetailResult.CityStatistic>
) {
    // 统计指标
    val statLabels = listOf("月份", "月薪中位数", "环比上月", "行业均值")

    val rowHeight = 44.dp
    // The label column keeps this width while the data area scrolls.
    val firstColWidth = 90.dp  // 左侧列固定宽度
    // Each month column has this fixed width, so the scrollable width is 85dp times the number of
    // stats.
    val dataColWidth = 85.dp    // 每个月份列宽度

    Column(modifier = Modifier.fillMaxWidth().padding(start=20.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // 左侧固定列：指标标签
            Column(modifier = Modifier.width(firstColWidth)) {
                // Dividers go only between labels, three for four rows, matching the three
                // dividers placed before each data row on the right.
                statLabels.forEachIndexed { index, label ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(rowHeight)
                            .background(if (index == 0) Color(0xFFF8FAFC) else Color.White),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = label,
                            color = if(index == 0) Color(0xFF999999) else Color(0xFF666666),
                            fontSize = 13.sp,
                            modifier = Modifier.padding(start = 12.dp)
                        )
                    }
                    if (index < statLabels.size - 1) {
                        androidx.compose.material3.HorizontalDivider(
                            thickness = 0.5.dp,
                            color = Color(0xFFEEEEEE)
                        )
                    }
                }
            }

            // 右侧横向滚动区域：数据列
            val scrollState = androidx.compose.foundation.rememberScrollState()
            // weight(1f) gives the data area the width left after the 90dp label column, and
            // horizontalScroll lets wider content scroll.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(scrollState),
                verticalAlignment = Alignment.Top
            ) {
                // Columns appear in list order with no sorting; an empty list leaves only the
                // label column. The header shows only the month number, so the same month from two
                // years would look alike.
                stats.forEach { stat ->
                    // 每一列：列头 + 数据行
                    Column(
                        modifier = Modifier.width(dataColWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 列头
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(rowHeight)
                                .background(Color(0xFFF8FAFC)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "${stat.month}月",
                                color = Color(0xFF666666),
                                fontSize = 13.sp
                            )
                        }

                        // 月薪中位数
                        androidx.compose.material3.HorizontalDivider(
                            thickness = 0.5.dp,
                            color = Color(0xFFEEEEEE)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(rowHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            // A null median prints as "0"; the "%,.0f" format adds grouping and
                            // rounds, so 8500.4 prints as "8,500".
                            Text(
                                String.format("%,.0f", stat.salaryMedian ?: 0.0),
                                color = Color(0xFF333333),
                                fontSize = 13.sp
                            )
                        }

                        // 环比上月
                        androidx.compose.material3.HorizontalDivider(
                            thickness = 0.5.dp,
                            color = Color(0xFFEEEEEE)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(rowHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            // momGrowth is read as a fraction: 0.0523 becomes 5.23 and prints
                            // "5.23%", -0.012 prints "-1.20%", and null prints "0.00%".
                            val growth = (stat.momGrowth ?: 0.0) * 100
                            Text(
                                String.format("%.2f%%", growth),
                                color = when {
                                    // Positive change is red, negative is green and zero keeps the
                                    // default text color.
                                    growth > 0 -> Color(0xFFFF5252)
                                    growth < 0 -> Color(0xFF4CAF50)
                                    else -> Color(0xFF333333)
                                },
                                fontSize = 13.sp
                            )
                        }

                        // 行业均值
                        androidx.compose.material3.HorizontalDivider(
                            thickness = 0.5.dp,
                            color = Color(0xFFEEEEEE)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(rowHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            // A null industry average prints as "0", formatted like the median.
                            Text(
                                String.format("%,.0f", stat.avgSalary ?: 0.0),
                                color = Color(0xFF333333),
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
