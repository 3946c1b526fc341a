/*
 * Renders a comparison of several chosen jobs: a pager of adjacent pairs sits above a five-section
 * list with tabs, and paid sections become an upgrade overlay for non-SVIP users. The screen
 * composable reads JobComparisonDetailViewModel's uiState and asks the model to compare the pair
 * on the current header page. Header taps turn into removeJob, or into a trip to the job picker
 * whose answer comes back through the back-stack entry's saved state. Every comparison widget
 * takes the two job names and the compare results, where index 0 is the left job and index 1 the
 * right. ComparisonRows lines up both jobs' label–value lists by position.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.JobCompareResult
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.SVIPOverlay
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.popup.MemberOpenPopup

/**
 * Five labels, one per tab; their order gives the tab index passed to onTabSelect and
 * updateSelectedTabIndex.
 */
private val comparisonTabs = listOf("基本信息", "工作内容", "职业技能要求", "市场需求", "就业收入")

/**
 * 职业对比结果：上方可左右翻页的两两对比头部，下方五个模块，吸顶标签栏跳到对应模块。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobComparisonDetailScreen(
    navActions: AppNavigationActions? = null,
    model: JobComparisonDetailViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Page n compares job n with job n + 1.
    val headerPagerState = rememberPagerState(pageCount = { maxOf(1, uiState.jobDetails.size - 1) })
    val coroutineScope = rememberCoroutineScope()
    // The 56dp tab bar height in whole pixels for the current density, e.g. 168 at density 3.0.
    val tabBarHeightPx = with(LocalDensity.current) { 56.dp.toPx().toInt() }
    // Passed down as the MutableState itself, not its value, so the page content can both read and
    // set it.
    val isScrollingByTab = remember { mutableStateOf(false) }
    // Index into jobDetails of the card whose 更换 was tapped, or -1 when no replacement is pending.
    // It is saveable, so it still holds the index when this entry is shown again after the job
    // picker.
    var changeIndex by rememberSaveable { mutableIntStateOf(-1) }
    var showMemberPopup by remember { mutableStateOf(false) }
    val memberPopupSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The pair on screen is compared again whenever the page or the job list changes.
    LaunchedEffect(headerPagerState.currentPage, uiState.jobDetails) {
        val id1 = uiState.jobDetails.getOrNull(headerPagerState.currentPage)?.careeInfo?.id
        val id2 = uiState.jobDetails.getOrNull(headerPagerState.currentPage + 1)?.careeInfo?.id
        // The request needs both ids, so nothing is asked of the model with fewer than two jobs or
        // when a careeInfo lacks an id. The header uses jobCompareResults only on the current
        // page, matching the pair requested here.
        if (id1 != null && id2 != null) model.updateJobCompare(id1, id2)
    }

    // The job picker returns its choice through this entry's saved state, as on the comparison entry page.
    val savedStateHandle = navActions?.navController?.currentBackStackEntry?.savedStateHandle
    // This is null when there is no navActions or back stack entry, and then the effect below
    // never acts.
    val selectedJob = savedStateHandle?.getStateFlow<JobItem?>("selectedJob", null)?.collectAsState()
    LaunchedEffect(selectedJob?.value) {
        // The effect reruns each time a different job arrives. A pick is dropped when changeIndex
        // is -1 (no 更换 tap pending) or the job has no id. Either way the index is reset and the
        // stored result is removed from the saved state.
        selectedJob?.value?.let { job ->
            val id = job.id
            if (changeIndex >= 0 && id != null) model.replaceJob(changeIndex, id)
            changeIndex = -1
            savedStateHandle?.remove<JobItem>("selectedJob")
        }
    }

    // Back goes through navActions with the current context when it is a ComponentActivity, and
    // null otherwise. onChangeJob records the card index before opening the picker, so the
    // returned job lands in that slot.
    Scaffold(
        topBar = {
            PageHeader(false, "职业对比", { navActions?.backToLastPage(context as? ComponentActivity) })
        },
        containerColor = Color(0xFFF8FAFC),
    ) { padding ->
        JobComparisonDetailPageContent(
            uiState = uiState,
            listState = listState,
            headerPagerState = headerPagerState,
            onRemoveJob = { model.removeJob(it) },
            onChangeJob = { index ->
                changeIndex = index
                navActions?.navigateToAllJobs(true)
            },
            onTabClick = { model.updateSelectedTabIndex(it) },
            coroutineScope = coroutineScope,
            tabBarHeightPx = tabBarHeightPx,
            isSuperVip = uiState.isSuperVip,
            onUpgradeClick = { showMemberPopup = true },
            isScrollingByTab = isScrollingByTab,
            firstSectionIndex = 3,
        )(padding)
    }

    // Upgrade taps only set the flag; the popup also needs navActions, so without them the tap
    // shows nothing.
    if (showMemberPopup && navActions != null) {
        MemberOpenPopup(
            sheetState = memberPopupSheetState,
            onDismiss = { showMemberPopup = false },
            navActions = navActions
        )
    }
}

@Composable
fun JobComparisonHeader(
    jobDetails: List<GetJobDetailResult>,
    jobCompareResults: List<JobCompareResult>,
    headerPagerState: PagerState,
    onRemoveJob: (String) -> Unit,
    onChangeJob: (Int) -> Unit,
) {
    // Each page draws two cards, for jobs page and page + 1, and side 0/1 picks the matching entry
    // of jobCompareResults.
    HorizontalPager(state = headerPagerState, modifier = Modifier.fillMaxWidth().background(Color.White)) { page ->
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            listOf(page, page + 1).forEachIndexed { side, index ->
                val detail = jobDetails.getOrNull(index)
                // jobCompareResults are used only on the current page, the pair requested by the
                // effect above. Other pages, visible during a swipe, show each job's own
                // detail.score, and "-" when both are missing.
                val score = if (page == headerPagerState.currentPage) jobCompareResults.getOrNull(side)?.comprehensiveScore?.score else null
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(0xFFF1F5F9), RoundedCornerShape(8.dp))
                        .padding(12.dp)
                ) {
                    Text(detail?.careeInfo?.name ?: "-", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF0F172B), maxLines = 1)
                    Text(detail?.careeInfo?.shortName.orEmpty(), fontSize = 11.sp, color = Color(0xFF62748E), maxLines = 1)
                    Spacer(Modifier.height(6.dp))
                    Text("综合评分 ${score ?: detail?.score ?: "-"}", fontSize = 13.sp, color = Color(0xFF155DFC))
                    // An index past the end of jobDetails (the right card when there is one job)
                    // gives a card showing "-" with no actions.
                    if (detail != null) {
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(top = 8.dp)) {
                            // onChangeJob receives the absolute index in jobDetails, not the side;
                            // e.g. the right card on page 1 passes 2.
                            Text("更换", fontSize = 12.sp, color = Color(0xFF62748E), modifier = Modifier.noRippleClickable { onChangeJob(index) })
                            // Delete appears only with more than two jobs, so this button cannot
                            // take the list below two. The removal is keyed by careeInfo id and
                            // does nothing when that id is null.
                            if (jobDetails.size > 2) {
                                Text("删除", fontSize = 12.sp, color = Color(0xFFFB2C36),
                                    modifier = Modifier.noRippleClickable { detail.careeInfo?.id?.let(onRemoveJob) })
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun JobComparisonTabs(selectedTabIndex: Int, onTabSelect: (Int) -> Unit) {
    val tabItem = JobComparisonTabItem(selectedTabIndex, onTabSelect, comparisonTabs)
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 10.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One item per label in comparisonTabs, so there are five tabs indexed 0–4.
        items(comparisonTabs.size) { index ->
            with(tabItem) { invoke(index) }
        }
    }
}

@Composable
fun JobComparisonSummary(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState) {
    val results = uiState.jobCompareResults
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Text("对比小结", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF0F172B))
        Spacer(Modifier.height(8.dp))
        // Result 0 is paired with job1Name and result 1 with job2Name. Present tags are joined
        // with "，" and all-missing gives "-"; e.g. tags A, null, B produce "name：A，B".
        listOf(job1Name to results.getOrNull(0), job2Name to results.getOrNull(1)).forEach { (name, result) ->
            Text(
                "$name：${listOfNotNull(result?.avgSalaryTag, result?.medianSalaryTag, result?.irreplaceableIndexTag).joinToString("，").ifEmpty { "-" }}",
                fontSize = 13.sp,
                color = Color(0xFF314158),
                modifier = Modifier.padding(vertical = 2.dp)
            )
        }
    }
}

@Composable
fun ModuleCard(title: String, desc: String, content: @Composable ColumnScope.() -> Unit) {
    // The 10dp top padding is applied before the white background, leaving a gap in the screen
    // colour above each card.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp).background(Color.White).padding(16.dp)) {
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF0F172B))
        Spacer(Modifier.height(4.dp))
        Text(desc, fontSize = 12.sp, color = Color(0xFF62748E))
        content()
    }
}

@Composable
fun LazyItemScope.JobComparisonSection1(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    Column {
        JobComparisonComprehensiveScoreItem(job1Name, job2Name, uiState)(this@JobComparisonSection1)
        JobComparisonIrreplaceabilityItem(job1Name, job2Name, uiState, isSuperVip, onUpgradeClick)(this@JobComparisonSection1)
    }
}

@Composable
fun JobComparisonSection2(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState) {
    // Lines come from each job's detail, not from the compare results.
    DetailListComparison("工作内容", job1Name, job2Name, uiState) { it.jobContent.orEmpty() }
}

@Composable
fun JobComparisonSection3(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    // Non-SVIP users get the upgrade overlay in place of the two ability lists.
    if (isSuperVip) {
        DetailListComparison("能力要求", job1Name, job2Name, uiState) { it.abilityRequirement.orEmpty() }
    } else {
        LockedComparison(R.drawable.svip_overlay_zhiyebuketidaiduibi, onUpgradeClick)
    }
}

@Composable
fun LazyItemScope.JobComparisonSection4(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    JobComparisonDemandPopularityItem(job1Name, job2Name, uiState, isSuperVip, onUpgradeClick)(this)
}

@Composable
fun LazyItemScope.JobComparisonSection5(job1Name: String, job2Name: String, uiState: JobComparisonDetailUiState, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    Column {
        JobComparisonAverageSalaryItem(job1Name, job2Name, uiState)(this@JobComparisonSection5)
        JobComparisonMedianSalaryItem(job1Name, job2Name, uiState, isSuperVip, onUpgradeClick)(this@JobComparisonSection5)
        JobComparisonSalaryGrowthItem(job1Name, job2Name, uiState, isSuperVip, onUpgradeClick)(this@JobComparisonSection5)
    }
}

@Composable
fun AverageSalaryComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>) {
    // Salary is printed with grouping and no decimals in the default locale, e.g. 12345.6 becomes
    // "12,346元". A missing value or result gives "-".
    ComparisonRows("平均薪资", jobName1, jobName2, jobCompareResults) { r ->
        listOf("月均薪资" to (r?.avgSalary?.let { "%,.0f元".format(it) } ?: "-"), "特点" to (r?.avgSalaryTag ?: "-"))
    }
}

@Composable
fun ComprehensiveScoreComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>) {
    // Values go through string templates, so a null score or null result appears as "-" and
    // numbers appear as their plain toString.
    ComparisonRows("职业综合评分", jobName1, jobName2, jobCompareResults) { r ->
        val s = r?.comprehensiveScore
        listOf(
            "综合评分" to "${s?.score ?: "-"}",
            "排名" to "${s?.rank ?: "-"}",
            "薪酬水平" to "${s?.salaryLevel ?: "-"}",
            "地域均衡" to "${s?.regionalBalance ?: "-"}",
            "薪资增长" to "${s?.salaryGrowth ?: "-"}",
            "经验价值" to "${s?.experienceValue ?: "-"}",
            "需求热度" to "${s?.demandPopularity ?: "-"}",
            "晋升梯度" to "${s?.promotionGradient ?: "-"}",
        )
    }
}

@Composable
fun IrreplaceabilityComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    // For non-SVIP users the overlay is drawn and the function returns early, so no rows are
    // built.
    if (!isSuperVip) return LockedComparison(R.drawable.svip_overlay_zhiyebuketidaiduibi, onUpgradeClick)
    ComparisonRows("职业不可替代指数", jobName1, jobName2, jobCompareResults) { r ->
        val i = r?.irreplaceableIndex
        listOf(
            "指数" to "${i?.score ?: "-"}",
            "任务结构化程度" to "${i?.taskStructuredLevel ?: "-"}",
            "创新需求强度" to "${i?.innovationDemandIntensity ?: "-"}",
            "社交复杂度" to "${i?.socialComplexity ?: "-"}",
            "环境适应性" to "${i?.environmentalAdaptability ?: "-"}",
        )
    }
}

@Composable
fun DemandPopularityComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    if (!isSuperVip) return LockedComparison(R.drawable.svip_overlay_zhaopingqiyeduibi, onUpgradeClick)
    ComparisonRows("招聘企业", jobName1, jobName2, jobCompareResults) { r ->
        val c = r?.companyComposition
        // The two fixed rows are followed by one row per rate entry; ratio 12.345 shows as "12.3%"
        // and a missing ratio as "0.0%". Each job may have a different number of entries, so the
        // two sides can differ in length.
        listOf("招聘企业数" to (c?.companyCount ?: "-"), "招聘需求数" to (c?.demandCount ?: "-")) +
            c?.rate.orEmpty().map { (it.name ?: "-") to String.format("%.1f%%", it.ratio ?: 0.0) }
    }
}

@Composable
fun MedianSalaryComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    if (!isSuperVip) return LockedComparison(R.drawable.svip_overlay_xinchouzhongweishuduibi, onUpgradeClick)
    // After the median row comes one row per recent month, labelled "year-month" with a missing
    // part left empty and the median in grouped whole numbers.
    ComparisonRows("薪酬中位数", jobName1, jobName2, jobCompareResults) { r ->
        listOf("中位数" to (r?.medianSalary?.let { "%,.0f元".format(it) } ?: "-")) +
            r?.lastSixMonthMedianSalary.orEmpty().map { "${it.year ?: ""}-${it.month ?: ""}" to (it.salaryMedian?.let { v -> "%,.0f".format(v) } ?: "-") }
    }
}

@Composable
fun SalaryGrowthComparison(jobName1: String, jobName2: String, jobCompareResults: List<JobCompareResult>, isSuperVip: Boolean, onUpgradeClick: () -> Unit) {
    if (!isSuperVip) return LockedComparison(R.drawable.svip_overlay_xinzizengzhangduibi, onUpgradeClick)
    // There are six fixed rows per job, so both sides always line up.
    ComparisonRows("薪资增长", jobName1, jobName2, jobCompareResults) { r ->
        val g = r?.salaryGrowth
        listOf(
            "1年以内" to "${g?.years1 ?: "-"}",
            "1-3年" to "${g?.years13 ?: "-"}",
            "3-5年" to "${g?.years35 ?: "-"}",
            "5-10年" to "${g?.years510 ?: "-"}",
            "10年以上" to "${g?.years10 ?: "-"}",
            "年增长" to "${g?.yearGrowth ?: "-"}",
        )
    }
}

/** One row per label, with the first job's value on the left and the second's on the right. */
@Composable
private fun ComparisonRows(
    title: String,
    jobName1: String,
    jobName2: String,
    results: List<JobCompareResult>,
    rowsOf: (JobCompareResult?) -> List<Pair<String, String>>,
) {
    // Both lists come from the same builder, result 0 for the left column and 1 for the right. A
    // missing result still yields rows, with "-" values from the builder.
    val left = rowsOf(results.getOrNull(0))
    val right = rowsOf(results.getOrNull(1))
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF62748E))
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            // An empty first cell keeps the job names above their value columns.
            Text("", modifier = Modifier.weight(1f))
            Text(jobName1, fontSize = 12.sp, color = Color(0xFF155DFC), modifier = Modifier.weight(1f), maxLines = 1)
            Text(jobName2, fontSize = 12.sp, color = Color(0xFFFF6A00), modifier = Modifier.weight(1f), maxLines = 1)
        }
        // Rows follow the longer list: with 3 left rows and 5 right ones, rows 3 and 4 show "-" on
        // the left. The label comes from the left list when it has that row, otherwise from the
        // right, so rows are matched by position, not by label.
        val count = maxOf(left.size, right.size)
        for (i in 0 until count) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(left.getOrNull(i)?.first ?: right.getOrNull(i)?.first.orEmpty(), fontSize = 12.sp, color = Color(0xFF62748E), modifier = Modifier.weight(1f))
                Text(left.getOrNull(i)?.second ?: "-", fontSize = 13.sp, color = Color(0xFF314158), modifier = Modifier.weight(1f))
                Text(right.getOrNull(i)?.second ?: "-", fontSize = 13.sp, color = Color(0xFF314158), modifier = Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun DetailListComparison(
    title: String,
    job1Name: String,
    job2Name: String,
    uiState: JobComparisonDetailUiState,
    linesOf: (GetJobDetailResult) -> List<String>,
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = Color(0xFF62748E))
        listOf(job1Name, job2Name).forEach { name ->
            val detail = uiState.jobDetails.firstOrNull { it.careeInfo?.name == name }
            Spacer(Modifier.height(8.dp))
            Text(name, fontSize = 13.sp, fontWeight = FontWeight.Medium, color = Color(0xFF0F172B))
            detail?.let(linesOf).orEmpty().forEach { line ->
                Text("· $line", fontSize = 12.sp, color = Color(0xFF314158), modifier = Modifier.padding(vertical = 2.dp))
            }
        }
    }
}

@Composable
private fun LockedComparison(overlayRes: Int, onUpgradeClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        // The overlay has a fixed 350×200dp size centred in a full-width white band, and upgrade
        // taps go to onUpgradeClick.
        SVIPOverlay(overlayRes, Modifier.size(350.dp, 200.dp), onUpgradeClick)
    }
}
