/*
 * Renders the national exam analysis report from the view model's uiState as one scrolling list.
 * NationalExamAnalysisScreen collects the state and forwards every user action to a view model
 * method, while NationalExamAnalysisContent holds no state and chooses what to show from
 * currentTab. Tab 0 shows a line chart of position counts and a yearly table that collapses to
 * three rows, tab 1 shows the education and political status tables, and any other value shows job
 * analysis with category and year chips and a paged table. The private helpers turn nullable model
 * fields into text cells, printing missing numbers as 0 and missing text as empty.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam

import androidx.activity.ComponentActivity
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.mj.data.college.model.result.ExamCompareDetailItem
import com.mj.data.college.model.result.ExamCompareJobItem
import com.mj.data.college.model.result.GetExamCompareResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.head.PageHeader

/**
 * 国考分析：历年概况（职位数走势与数据表）、学历与政治面貌分布、按类型与年份分页的岗位分析。
 */
@Composable
fun NationalExamAnalysisScreen(
    navActions: AppNavigationActions? = null,
    model: NationalExamAnalysisViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7F7))) {
        // When navActions is null the back tap does nothing; the safe cast passes null to
        // backToLastPage when the local context is not a ComponentActivity.
        PageHeader(false, "国考分析报告", { navActions?.backToLastPage(context as? ComponentActivity) })
        NationalExamAnalysisContent(
            uiState = uiState,
            onTabClick = { model.updateTab(it) },
            onToggleTable = { model.toggleTableExpanded() },
            onJobTabClick = { model.updateJobAnalysisTab(it) },
            onJobYearClick = { model.updateJobAnalysisYear(it) },
            onLoadMore = { model.loadMoreJobAnalysis() },
        )
    }
}

/**
 * Positions in this list are the currentTab values: 0 and 1 have their own branches below, and
 * every other index falls to the job analysis branch.
 */
private val analysisTabs = listOf("历年概况", "学历分析", "岗位分析")
/**
 * Indices here are what selectedJobAnalysisTab is compared with and what onJobTabClick receives.
 */
private val jobAnalysisTabs = listOf("专业", "地区", "系统", "职位")

@Composable
fun NationalExamAnalysisContent(
    uiState: NationalExamAnalysisUiState,
    onTabClick: (Int) -> Unit,
    onToggleTable: () -> Unit,
    onJobTabClick: (Int) -> Unit,
    onJobYearClick: (String) -> Unit,
    onLoadMore: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            AnalysisChipRow(analysisTabs, uiState.currentTab, onTabClick)
        }
        // The spinner and the error text are added as extra items above the tab content rather
        // than replacing it, so any data already in uiState stays visible beneath them.
        if (uiState.isLoading) {
            item {
                Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        uiState.error?.let { error ->
            item { Text("加载出错：$error", color = Color(0xFF999999), fontSize = 13.sp, modifier = Modifier.padding(14.dp)) }
        }
        when (uiState.currentTab) {
            0 -> {
                // A null result becomes an empty list, which gives an empty chart and a table with
                // only its header row.
                val list = uiState.examCompareResult.orEmpty()
                item { PositionCountChart(list) }
                // Collapsed, the table shows the first three entries in the order received, so
                // five years collapse to three rows. The chart sorts its own copy by year.
                val shown = if (uiState.isTableExpanded) list else list.take(3)
                item { AnalysisTableRow(listOf("年份", "职位数", "招录人数", "过审人数", "报录比"), header = true) }
                itemsIndexed(shown) { _, result ->
                    AnalysisTableRow(
                        listOf(
                            "${result.year ?: ""}",
                            "${result.positionCount ?: 0}",
                            "${result.recruitTotal ?: 0}",
                            "${result.applyTotal ?: 0}",
                            result.recruitRatioStr.orEmpty(),
                        )
                    )
                }
                // The toggle only appears when something is hidden, which means four or more
                // entries.
                if (list.size > 3) {
                    item {
                        Text(
                            if (uiState.isTableExpanded) "收起" else "展开全部",
                            color = Color(0xFF0078FE),
                            fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().noRippleClickable { onToggleTable() }.padding(12.dp)
                        )
                    }
                }
            }
            1 -> {
                val detail = uiState.examCompareDetailResult
                item { SectionTitle("学历要求分布") }
                // A null detail result gives two tables with headers only.
                detailRows(detail?.educational.orEmpty())
                item { SectionTitle("政治面貌分布") }
                detailRows(detail?.political.orEmpty())
            }
            else -> {
                item { AnalysisChipRow(jobAnalysisTabs, uiState.selectedJobAnalysisTab, onJobTabClick) }
                item {
                    // Year chips come from this fixed list. indexOf returns -1 when
                    // selectedJobYear is not in it, and then no chip is highlighted. A tap maps
                    // the chip index back to its year string.
                    val years = listOf("2026", "2025", "2024")
                    AnalysisChipRow(years, years.indexOf(uiState.selectedJobYear)) { onJobYearClick(years[it]) }
                }
                // isRefreshing shows a smaller spinner above the table while the current
                // jobAnalysisItems remain listed.
                if (uiState.isRefreshing) {
                    item {
                        Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
                item { AnalysisTableRow(listOf("名称", "职位数", "招录人数", "报名人数", "报录比"), header = true) }
                itemsIndexed(uiState.jobAnalysisItems) { _, job -> JobAnalysisRow(job) }
                item {
                    // While hasMore is true, the footer is a tappable text whose label switches to
                    // a loading text during isLoadingMore; the same onLoadMore callback is
                    // attached in both states. Once hasMore is false, the footer becomes a
                    // non-clickable end text.
                    if (uiState.hasMore) {
                        Text(
                            if (uiState.isLoadingMore) "加载中..." else "加载更多",
                            color = Color(0xFF0078FE),
                            fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().noRippleClickable { onLoadMore() }.padding(12.dp)
                        )
                    } else {
                        Text("没有更多了", color = Color(0xFF999999), fontSize = 13.sp, modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }
}

/**
 * Declared on LazyListScope so it can add a header item and one row per entry straight into the
 * caller's LazyColumn. Null names become empty and null counts become 0.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.detailRows(items: List<ExamCompareDetailItem>) {
    item { AnalysisTableRow(listOf("类别", "职位数", "招录人数", "报名人数", "报录比"), header = true) }
    itemsIndexed(items) { _, item ->
        AnalysisTableRow(
            listOf(
                item.statsName.orEmpty(),
                "${item.positionCount ?: 0}",
                "${item.recruitTotal ?: 0}",
                "${item.applyTotal ?: 0}",
                item.recruitRatioStr.orEmpty(),
            )
        )
    }
}

/**
 * Maps one job analysis entry to the same five columns as the detail tables, with the same null
 * fallbacks.
 */
@Composable
private fun JobAnalysisRow(job: ExamCompareJobItem) {
    AnalysisTableRow(
        listOf(
            job.statsName.orEmpty(),
            "${job.positionCount ?: 0}",
            "${job.recruitTotal ?: 0}",
            "${job.applyTotal ?: 0}",
            job.recruitRatioStr.orEmpty(),
        )
    )
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        title,
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(14.dp)
    )
}

/**
 * Highlights the chip whose index equals selected, so an out-of-range value such as -1 highlights
 * none. Taps report the index, and each caller translates it.
 */
@Composable
private fun AnalysisChipRow(titles: List<String>, selected: Int, onClick: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        titles.forEachIndexed { index, title ->
            val isSelected = index == selected
            Text(
                title,
                color = if (isSelected) Color.White else Color(0xFF666666),
                fontSize = 13.sp,
                modifier = Modifier
                    .background(if (isSelected) Color(0xFF4369FA) else Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                    .noRippleClickable { onClick(index) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}

/**
 * Lays cells out by weight: the first column gets 1.6 and each other column gets 1. With five
 * cells, the name column takes 1.6 of 5.6, about 29% of the row. Each cell is limited to one line,
 * so longer text is cut off.
 */
@Composable
private fun AnalysisTableRow(cells: List<String>, header: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (header) Color(0xFFF7F9FC) else Color.White)
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        cells.forEachIndexed { index, cell ->
            Text(
                cell,
                color = if (header) Color(0xFF7B8BA0) else Color(0xFF333333),
                fontSize = 12.sp,
                maxLines = 1,
                modifier = Modifier.weight(if (index == 0) 1.6f else 1f)
            )
        }
    }
}

/**
 * 历年职位数折线图：点的 x 即 results 中的下标，供 NationalExamMarkerView 取数。
 */
@Composable
private fun PositionCountChart(results: List<GetExamCompareResult>) {
    // Sorts ascending by year, counting a null year as 0, so such entries come first.
    val ordered = results.sortedBy { it.year ?: 0 }
    // factory creates the LineChart once, while update rebuilds the entries, data and marker each
    // time it runs. Each point's x is its index in ordered, not its year: 2024 with 100 positions
    // and 2025 with a null count give (0,100) and (1,0). The marker receives the same ordered list
    // so its indexes line up with these points, and invalidate then redraws.
    AndroidView(
        modifier = Modifier.fillMaxWidth().height(200.dp).background(Color.White).padding(14.dp),
        factory = { ctx -> LineChart(ctx) },
        update = { chart ->
            val entries = ordered.mapIndexed { index, item -> Entry(index.toFloat(), (item.positionCount ?: 0).toFloat()) }
            val dataSet = LineDataSet(entries, "职位数").apply {
                color = Color(0xFF4369FA).toArgb()
                setDrawValues(false)
            }
            chart.data = LineData(dataSet)
            chart.description.isEnabled = false
            chart.marker = NationalExamMarkerView(chart.context, ordered).also { it.chartView = chart }
            chart.invalidate()
        }
    )
}
