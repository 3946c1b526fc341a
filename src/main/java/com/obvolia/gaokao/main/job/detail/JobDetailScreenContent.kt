/*
 * Renders the job detail screen as one LazyColumn: a header, a basic info card, a city tab row,
 * optional city statistics cards, a sticky tab bar and the content of the selected tab. All data
 * comes in through JobDetailUiState, and every user action goes out through the callbacks. Only
 * the tab index, the salary-popup trigger and the per-tab scroll states are held here with
 * remember. Changing the tab swaps which LazyListState drives the list, and a LaunchedEffect keyed
 * on the tab index carries the scroll depth over and clears the trigger. Picking a city reports it
 * upward and then scrolls the active list back to the top.
 */
package com.obvolia.gaokao.main.job.detail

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


/**
 * This function keeps no city of its own; it only reads uiState.selectedCity, so the caller must
 * supply a new uiState for a city change to show. actions defaults to null and is passed unchanged
 * to the tab contents.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JobDetailScreenContent(
    uiState: JobDetailUiState,
    actions: AppNavigationActions? = null,
    onBackClick: () -> Unit,
    onCitySelected: (String) -> Unit,
    onCompareClick: () -> Unit,
    onShareClick: () -> Unit,
    onMemberClick: () -> Unit = {}
) {
    val jobDetail = uiState.jobDetail
    val selectedCity = uiState.selectedCity
    // Empty when the detail is not loaded yet or has no entry for the selected city.
    val cityStatistics = jobDetail
        ?.cityStatistics
        ?.get(selectedCity)
        ?: emptyList()
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Tab 相关状态
    val tabs = listOf("职业介绍", "薪酬分析", "招聘分析", "职业发展")
    // These remembered values live only while this content stays in composition; leaving the
    // screen resets the tab to the first one.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // It starts at 0 like selectedTabIndex, so on the effect's first run both lookups return the
    // same list and the jump condition can never hold.
    val previousTabIndex = remember { mutableIntStateOf(0) }
    // A timestamp used as a one-shot signal. Each press of the calculate-salary action writes the
    // current time, so two presses in a row still give SalaryAnalysisContent a new value. 0 is the
    // value written when nothing should be passed on.
    val openSalaryCityPopupTrigger = remember { mutableLongStateOf(0L) }
    // Used only by scrollToTop, to run the suspending scroll calls from a click handler.
    val scope = rememberCoroutineScope()
    val jobSummaryScrollState = rememberLazyListState()
    val salaryScrollState = rememberLazyListState()
    val hiringScrollState = rememberLazyListState()
    val careerDevelopmentScrollState = rememberLazyListState()
    val scrollStates = listOf(
        jobSummaryScrollState,
        salaryScrollState,
        hiringScrollState,
        careerDevelopmentScrollState
    )
    // Each tab has its own LazyListState and the LazyColumn swaps state when the tab changes, so
    // each tab keeps its own scroll position. An index outside the list falls back to the first
    // tab's state.
    val activeScrollState = scrollStates.getOrElse(selectedTabIndex.intValue) { jobSummaryScrollState }

    // Runs on every tab change. If the tab being left had scrolled to item 2 or beyond and the new
    // tab's list is still above item 2, the new list jumps to item 2 so the switch does not throw
    // the view back to the top.
    androidx.compose.runtime.LaunchedEffect(selectedTabIndex.intValue) {
        // Item 2 is the city tab row, counted after the header item and the basic info card; the
        // sticky tab bar itself sits further down the list.
        val stickyHeaderIndex = 2
        // getOrNull covers an index outside the four states; if either lookup fails, the jump is
        // skipped.
        val prevState = scrollStates.getOrNull(previousTabIndex.intValue)
        val nextState = scrollStates.getOrNull(selectedTabIndex.intValue)

        if (prevState != null &&
            nextState != null &&
            prevState.firstVisibleItemIndex >= stickyHeaderIndex &&
            nextState.firstVisibleItemIndex < stickyHeaderIndex
        ) {
            // scrollToItem jumps without animation, so the new tab appears already at that depth.
            // For example, leaving the salary tab at item 5 for the hiring tab at item 0 moves the
            // hiring list to item 2.
            nextState.scrollToItem(stickyHeaderIndex)
        }
        // Record the previous tab only after the comparison above; updating it first would make
        // both states the same list.
        previousTabIndex.intValue = selectedTabIndex.intValue
        // Leaving the salary tab clears the popup trigger, so an old timestamp is not passed to
        // SalaryAnalysisContent when that tab is opened again later.
        if (selectedTabIndex.intValue != 1) {
            openSalaryCityPopupTrigger.longValue = 0L
        }
    }

    // 当前选中城市的月薪中位数
    val nationalSalary = cityStatistics.firstOrNull()?.salaryMedian?.let {
        // Groups thousands and drops decimals in the default locale, so a median of 12345.6 shows
        // as 12,346; with no statistics the card shows "0".
        String.format("%,.0f", it)
    } ?: "0"

    // 滚动到顶部的方法
    val scrollToTop: () -> Unit = {
        scope.launch {
            // Snap to item 2 (or 0 if already above it) before animating to 0, so the animation
            // covers at most two items however far down the list is.
            activeScrollState.scrollToItem(if (activeScrollState.firstVisibleItemIndex >= 2) 2 else 0)
            activeScrollState.animateScrollToItem(0)
        }
    }

    ScreenContainer {
            // 主体白色背景
        Box(
            modifier = Modifier.fillMaxSize()
            .background(Color.White)
        ) {

            // Because state changes with the tab, this one LazyColumn shows a separate saved
            // scroll position for each tab.
            LazyColumn(
                state = activeScrollState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F5F5))
                    ,
            ) {
                // 头部区域（固定，不吸顶）
                item {
                    JobDetailHeader(
                        onBackClick,
                        onCompareClick,
                        onShareClick
                    )
                }
                // 基本信息卡片
                item {
                    // 基本信息子模块
                    JobHeaderCardCompose(
                        title = uiState.title,
                        category = uiState.category,
                        salaryText = "$nationalSalary"
                    )
                }

                // After reporting the city, the list of the tab active at click time is scrolled
                // back to its top.
                item {
                    // 城市tab
                    JobMultiStepTabCompose(
                        leftCities = uiState.leftOptions,
                        rightCities = uiState.rightOptions,
                        selectedCity = selectedCity,
                        onCitySelected = { city ->
                            onCitySelected(city)
                            scrollToTop()
                        },
                        onMemberClick = onMemberClick
                    )
                }

                // cityStatistics.first() throws on an empty list, so showCityUpdateIcon must only
                // be true when the selected city has at least one statistic.
                if (uiState.showCityUpdateIcon) {
                    // Money figures are divided by 10000 and shown with one decimal in 万, so a
                    // median of 185000 gives "18.5万", and a null value shows "-". momGrowth is
                    // multiplied by 100, so 0.035 becomes 3.5, and null becomes 0.0. The calculate
                    // action switches to the salary tab and stamps the popup trigger in the same
                    // click.
                    item {
                        // 城市行业薪资统计子模块
                        JobRegionStatisticsCardCompose(
                            city = cityStatistics.first().cityName,
                            annualSalary = cityStatistics.first().salaryMedian?.div(10000)
                                ?.let { String.format("%.1f万", it) } ?:  "-",
                            momGrowth = cityStatistics.first().momGrowth?.times(100)?.toDouble() ?: 0.0,
                            avgSalary = cityStatistics.first().avgSalary?.div(10000)
                                ?.let { String.format("%.1f万", it) } ?:  "-",
                            onCalculateSalaryClick = {
                                selectedTabIndex.intValue = 1
                                openSalaryCityPopupTrigger.longValue =
                                    System.currentTimeMillis()
                            }
                        )
                    }

                    // The trend chart and the table below both get the full list for the selected
                    // city, while the card above reads only its first entry.
                    item {
                        // 行业月度趋势图子模块
                        JobIndustryTrendCompose(
                            monthlyData = cityStatistics
                        )
                    }

                    item {
                        // 月薪统计表子模块
                        JobSalaryStatsTable(stats = cityStatistics)
                    }
                }

                // 吸顶区域 - 标签栏（使用 stickyHeader 确保吸顶）
                stickyHeader {
                    Box(modifier = Modifier.padding(top=12.dp)) {
                        // Writing the index is all a tab switch needs: it restarts the
                        // LaunchedEffect above and changes which scroll state and content branch
                        // are used.
                        JobDetailTabBar(selectedTabIndex.intValue, tabs, onTabSelected = {
                            selectedTabIndex.intValue = it
                        })
                    }
                }

                // Tabs are matched by their label text, so renaming an entry in tabs changes which
                // content is shown. The salary tab is a separate branch and gets the city popup
                // trigger.
                if (tabs[selectedTabIndex.intValue] == "薪酬分析") {
                    item {
                        // cityOptions reuses uiState.leftOptions, the list the left side of the
                        // city tab row shows. The trigger is read at composition, so a new
                        // timestamp recomposes this item.
                        SalaryAnalysisContent(
                            salaryByEducation = uiState.salaryByEducation,
                            salaryByExperience = uiState.salaryByExperience,
                            salaryByCity = uiState.salaryByCity,
                            salaryDataByEducation = uiState.salaryDataByEducation,
                            salaryDataByExperience = uiState.salaryDataByExperience,
                            salaryDataByCity = uiState.salaryDataByCity,
                            cityOptions = uiState.leftOptions,
                            onMemberClick = onMemberClick,
                            actions = actions,
                            openCitySelectorTrigger = openSalaryCityPopupTrigger.longValue
                        )
                    }
                } else {
                    item {
                        // This when has no else branch, so a label with no match renders an empty
                        // item.
                        when (tabs[selectedTabIndex.intValue]) {
                            "职业介绍" -> JobSummaryContent(
                                jobDetail = jobDetail,
                                jobSkills = uiState.jobSkills,
                                topCompanies = uiState.topCompanies,
                                onMemberClick = onMemberClick
                            )

                            "招聘分析" -> RecruitmentAnalysisContent(
                                candidateRequirements = uiState.candidateRequirements,
                                experienceData = uiState.experienceData,
                                educationData = uiState.educationData,
                                onMemberClick = onMemberClick,
                                actions = actions
                            )

                            "职业发展" -> JobCareerDevelopment(
                                careerPromotion = uiState.careerPromotion,
                                onMemberClick = onMemberClick,
                                actions = actions
                            )

                        }
                    }
                }
            }

            }
        }
}

@Preview(device = "spec:width=411dp,height=891dp,dpi=420", showBackground = true, showSystemUi = true)
@Composable
fun JobDetailScreenPreview() {
    // The preview passes no actions and uses the default onMemberClick, so navigation and the
    // member popup do nothing here.
    JobDetailScreenContent(
        uiState = JobDetailUiState(
            jobId = "mock_id",
            title = "人工智能工程师",
            category = "计算机/互联网/通信/电子 > 计算机软件",
            jobDetail = mockGetJobDetailResult(),
            selectedCity = "全国"
        ),
        onBackClick = {},
        onCitySelected = {},
        onCompareClick = {},
        onShareClick = {}
    )
}
