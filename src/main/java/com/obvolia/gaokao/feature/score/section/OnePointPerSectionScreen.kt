/*
 * Builds the score-rank page. Three filter entrances open bottom-sheet pickers whose choice goes
 * to the view model. One scrolling list shows the score search with its distribution chart, the
 * same-rank scores of other years, and the score table split into tabs. The top-level function
 * reads uiState from the view model and turns every user action into a view-model call; the
 * content function only remembers which picker is open. The chart keeps its touch state in four
 * MutableStates that the pointer handler fills through calculateTouchPoint, and the hint text and
 * canvas read them back. Chart items are filtered and sorted once, so point indexes and item
 * indexes match.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.model.result.ScoreRankChartItem
import com.mj.data.college.model.result.ScoreRankSearchResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.score.line.FiltersEntranceWrapper
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.SingleChoosePopup
import kotlin.math.abs

/**
 * 一分一段页: 省份、年份、科目筛选, 分数查位次及分布图, 历年同位分, 一分一段表.
 */
@Composable
fun OnePointPerSectionScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    model: OnePointPerSectionViewModel = hiltViewModel()
) {
    // Collecting with lifecycle awareness stops updates while the screen is below STARTED, and
    // every new uiState recomposes the whole content.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    // Each callback forwards straight to one view-model method, so the content function can be
    // driven by any OnePointPerSectionUiState and plain lambdas.
    OnePointPerSectionScreenContent(
        uiState,
        backToLastPage = {
            navActions.backToLastPage(ctx as ComponentActivity)
        },
        onProvinceChange = { province ->
            model.updateSelectedProvince(province)
        },
        onYearChange = { year ->
            model.updateSelectedYear(year)
        },
        onSubjectChange = { subject ->
            model.updateSelectedSubject(subject)
        },
        onKeywordsChange = { input ->
            model.updateScore(input)
        },
        onSearchClick = {
            model.searchScoreRank()
        }
    )
}

/**
 * All data comes from uiState and every change leaves through the callbacks; the only state held
 * here is which picker is open.
 */
@Composable
fun OnePointPerSectionScreenContent(
    uiState: OnePointPerSectionUiState,
    backToLastPage: () -> Unit,
    onProvinceChange: (Filter) -> Unit,
    onYearChange: (Filter) -> Unit,
    onSubjectChange: (Filter) -> Unit,
    onKeywordsChange: (String) -> Unit,
    onSearchClick: () -> Unit
) {
    // Picker visibility is kept locally rather than in uiState, so it is lost when this composable
    // leaves composition.
    val showProvincePopup = remember { mutableStateOf(false) }
    val showYearPopup = remember { mutableStateOf(false) }
    val showSubjectPopup = remember { mutableStateOf(false) }
    ScreenContainer(
        bgRes = R.drawable.admission_plan_page_bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            PageHeader(
                false,
                "一分一段",
                backToLastPage
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp)
                    .padding(top = 10.dp)
            ) {
                // The three lambdas, in order, open the province, year and subject picker.
                FiltersEntranceWrapper(uiState.selectedProvince, uiState.selectedYear, uiState.selectedSubject, {
                    showProvincePopup.value = true
                }, {
                    showYearPopup.value = true
                }, {
                    showSubjectPopup.value = true
                })
                // The three sections are single items of one LazyColumn, so everything below the
                // filters scrolls together.
                LazyColumn(modifier = Modifier.fillMaxSize().padding(top = 10.dp)) {
                    item {
                        // isLoading is derived from the search request state alone; it disables
                        // the query button and is handed to the result area's loading view.
                        OnePointPerSectionSearchItem(
                            uiState.getScoreRankSearchState is LoadingState.Loading,
                            uiState,
                            onKeywordsChange,
                            onSearchClick
                        )
                    }
                    item {
                        OnePointPerSectionHistoryItem(uiState)
                    }
                    item {
                        OnePointPerSectionAllPointItem(uiState)
                    }
                }
                // The pickers only compose a sheet while their flag is true, and a confirmed
                // choice goes to the matching callback.
                FilterPopup(showProvincePopup, uiState.allProvinceFilters, uiState.selectedProvince, "请选择省份", onProvinceChange)
                FilterPopup(showYearPopup, uiState.allYearFilters, uiState.selectedYear, "请选择年份", onYearChange)
                FilterPopup(showSubjectPopup, uiState.allSubjectFilters, uiState.selectedSubject, "请选择科目", onSubjectChange)
            }
        }
    }
}

/**
 * 选项弹窗: 选中一项即回报并关闭, 不选而关闭则不变.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterPopup(show: MutableState<Boolean>, allFilters: List<Filter>, selected: Filter?, title: String, onChange: (Filter) -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping half
    // open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // show belongs to the caller: dismissing or confirming writes false into it, which removes the
    // sheet on the next recomposition.
    if (show.value) {
        SingleChoosePopup(
            sheetState = sheetState,
            onDismissRequest = { show.value = false },
            allFilters = allFilters,
            selectedItems = listOfNotNull(selected),
            onConfirm = { filter ->
                onChange(filter)
                show.value = false
            },
            title = title
        )
    }
}

/**
 * 分数查位次: 输入分数查询, 显示该分数的位次区间和同分人数, 以及分数分布图.
 */
@Composable
fun SearchAndResultSection(
    isLoading: Boolean,
    score: String,
    onKeywordsChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    scoreRankChartList: List<ScoreRankChartItem>,
    scoreRankSearchResult: ScoreRankSearchResult?,
) {
    // sectionVo is null before any search or when the result carries none; then the result row is
    // left out, but the chart below still draws.
    val sectionVo = scoreRankSearchResult?.sectionVo
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        SectionTitle("分数查位次")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field is fully controlled: it shows score from the state and every edit goes
            // through onKeywordsChange, so the text only changes once the new value comes back in
            // score. The number keyboard's Search action runs the same callback as the button.
            BasicTextField(
                value = score,
                onValueChange = onKeywordsChange,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                    .padding(horizontal = 12.dp),
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearchClick() }),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The extra content is composed only while score is empty, and
                        // innerTextField is drawn after it, on top.
                        if (score.isEmpty()) {
                            `ComposableSingletons$OnePointPerSectionScreenKt`.`lambda-1`()
                        }
                        innerTextField()
                    }
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // A search already running ignores further taps.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .background(color0078FE, RoundedCornerShape(6.dp))
                    .clickable(enabled = !isLoading, onClick = onSearchClick)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "查询", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
        LoadingStateView(
            isLoading = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            // Any missing field falls back to "-"; for example, minRank 1200 and maxRank 1350 read
            // as 1200-1350 in the middle cell.
            if (sectionVo != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF6FBFF), RoundedCornerShape(6.dp))
                        .padding(vertical = 12.dp)
                ) {
                    ResultCell("${sectionVo.year ?: "-"}年分数", "${sectionVo.score ?: "-"}")
                    ResultCell("位次区间", "${sectionVo.minRank ?: "-"}-${sectionVo.maxRank ?: "-"}")
                    ResultCell("同分人数", "${sectionVo.rankNum ?: "-"}")
                }
            }
        }
        // The chart depends only on scoreRankChartList, not on sectionVo, and adds nothing when no
        // item is usable.
        SameScoreSectionChart(scoreRankChartList)
    }
}

/**
 * Each cell takes weight 1f inside the row, so the three cells split the width equally, with the
 * value above the label.
 */
@Composable
private fun RowScope.ResultCell(label: String, value: String) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = value, color = color0078FE, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(text = label, modifier = Modifier.padding(top = 4.dp), color = Color(0xFF999999), fontSize = 12.sp)
    }
}

/**
 * 分数分布图: 横轴为分数段, 纵轴为该段人数. 按住图表显示所指分数段的人数.
 */
@Composable
private fun SameScoreSectionChart(scoreRankChartList: List<ScoreRankChartItem>) {
    // Only items with a numeric score and count are drawn, lowest score first, so the touch
    // handler's points and items share their indexes.
    val chartItems = remember(scoreRankChartList) {
        // The !! in the sort cannot throw, because the filter has already dropped every item whose
        // scoreEnd or rankNum does not parse as an Int.
        scoreRankChartList
            .filter { it.scoreEnd?.toIntOrNull() != null && it.rankNum?.toIntOrNull() != null }
            .sortedBy { it.scoreEnd!!.toInt() }
    }
    // Returning early skips the title, the hint, the canvas and the axis labels together, so a
    // list with no usable item leaves the section without a chart.
    if (chartItems.isEmpty()) return
    // The four touch states are keyed on chartItems, so a new data set clears the marker and the
    // tooltip. They are handed to the touch handler and read by the hint text and the canvas.
    val currentScoreState = remember(chartItems) { mutableStateOf<Int?>(null) }
    val touchPointState = remember(chartItems) { mutableStateOf<Offset?>(null) }
    val currentRankNumState = remember(chartItems) { mutableStateOf<Int?>(null) }
    val showTooltipState = remember(chartItems) { mutableStateOf(false) }
    // Because the list is sorted ascending, the first and last items give the score range of the x
    // axis, for example 400 and 700.
    val actualMinScore = chartItems.first().scoreEnd!!.toInt()
    val actualMaxScore = chartItems.last().scoreEnd!!.toInt()
    // coerceAtLeast(1) keeps the y division defined when every count is 0; such points all sit on
    // the baseline.
    val maxCount = chartItems.maxOf { it.rankNum!!.toInt() }.coerceAtLeast(1)

    SectionTitle("分数分布", Modifier.padding(top = 15.dp))
    // The hint text doubles as the tooltip: once showTooltipState is true it shows the touched
    // score and count, for example 550分段：320人.
    Text(
        text = if (showTooltipState.value) {
            "${currentScoreState.value ?: "-"}分段：${currentRankNumState.value ?: "-"}人"
        } else {
            "按住图表查看各分数段人数"
        },
        modifier = Modifier.padding(top = 4.dp),
        color = Color(0xFF999999),
        fontSize = 12.sp
    )
    // The same 12dp inset is left on every side of the plot, converted to pixels once for both the
    // layout math and the touch handler.
    val paddingPx = with(LocalDensity.current) { 12.dp.toPx() }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
    ) {
        // Plot width and height come from the measured constraints, so the points are recomputed
        // for whatever size the box gets.
        val chartWidthPx = constraints.maxWidth - paddingPx * 2
        val chartHeightPx = constraints.maxHeight - paddingPx * 2
        // span is at least 1, so a single item, or items that all share one score, land at the
        // left edge instead of causing a division by zero.
        val span = (actualMaxScore - actualMinScore).coerceAtLeast(1)
        // x grows with the score and y rises with the count from the baseline. Example: a range of
        // 400..700, a plot width of 300px and 12px padding put score 550 at x = 12 + 150 * 300 /
        // 300 = 162. With a plot height of 100px and maxCount 50, a count of 25 gives y = 12 + 100
        // - 50 = 62.
        val curvePoints = chartItems.map { item ->
            Offset(
                paddingPx + (item.scoreEnd!!.toInt() - actualMinScore) * chartWidthPx / span,
                paddingPx + chartHeightPx - item.rankNum!!.toInt() * chartHeightPx / maxCount
            )
        }
        // pointerInput is keyed on curvePoints, so the gesture block restarts with fresh geometry
        // whenever the points change. It receives the same state objects that the canvas and the
        // hint text read.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(
                    curvePoints,
                    SameScoreSectionChartTouchHandler(
                        paddingPx,
                        chartWidthPx,
                        chartHeightPx,
                        actualMinScore,
                        actualMaxScore,
                        curvePoints,
                        chartItems,
                        currentScoreState,
                        touchPointState,
                        currentRankNumState,
                        showTooltipState,
                    )
                )
        ) {
            // The baseline marks a count of 0 across the full plot width.
            drawLine(
                color = Color(0xFFE0E0E0),
                start = Offset(paddingPx, paddingPx + chartHeightPx),
                end = Offset(paddingPx + chartWidthPx, paddingPx + chartHeightPx),
                strokeWidth = 1.dp.toPx()
            )
            // Points are joined by straight segments in ascending score order, starting with a
            // moveTo at the first point.
            val path = Path().apply {
                curvePoints.forEachIndexed { index, point ->
                    if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y)
                }
            }
            drawPath(path, color0078FE, style = Stroke(width = 2.dp.toPx()))
            // Once a touch has set touchPointState, a vertical guide and a dot mark the chosen
            // item's own point rather than the raw finger position.
            touchPointState.value?.let { point ->
                drawLine(
                    color = Color(0xFFB3D7FF),
                    start = Offset(point.x, paddingPx),
                    end = Offset(point.x, paddingPx + chartHeightPx),
                    strokeWidth = 1.dp.toPx()
                )
                drawCircle(color0078FE, radius = 4.dp.toPx(), center = point)
            }
        }
    }
    // The axis labels show only the two end scores, pushed to the left and right edges by the
    // weighted spacer.
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = "$actualMinScore", color = Color(0xFF999999), fontSize = 10.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = "$actualMaxScore", color = Color(0xFF999999), fontSize = 10.sp)
    }
}

/**
 * Maps a touch to the chart item whose score is nearest the score under the pointer, and shows
 * that item's point and count.
 */
internal fun calculateTouchPoint(
    paddingPx: Float,
    chartWidthPx: Float,
    chartHeightPx: Float,
    actualMinScore: Int,
    actualMaxScore: Int,
    curvePoints: List<Offset>,
    scoreRankChartList: List<ScoreRankChartItem>,
    currentScoreState: MutableState<Int?>,
    touchPointState: MutableState<Offset?>,
    currentRankNumState: MutableState<Int?>,
    showTooltipState: MutableState<Boolean>,
    position: Offset,
) {
    // Nothing is updated when there are no points or the plot has no positive size, which also
    // keeps chartWidthPx out of a zero division below.
    if (curvePoints.isEmpty() || chartWidthPx <= 0f || chartHeightPx <= 0f) return
    // Clamping to the plot keeps touches in the left or right padding at the minimum or maximum
    // score.
    val x = position.x.coerceIn(paddingPx, paddingPx + chartWidthPx)
    // The x position is mapped back linearly to a fractional score. With a range of 400..700, a
    // width of 300px and 12px padding, a touch at x 162 gives 550.0, and one at x 0 is clamped to
    // 12 and gives 400.0.
    val score = actualMinScore + (x - paddingPx) / chartWidthPx * (actualMaxScore - actualMinScore)
    // The item with the smallest absolute score difference wins, and on a tie minBy keeps the
    // earlier, lower-scoring index. curvePoints must be built from this same list in the same
    // order, since index is used in both.
    val index = scoreRankChartList.indices.minBy { abs((scoreRankChartList[it].scoreEnd?.toIntOrNull() ?: 0) - score) }
    // All four states are written in one pass, so the hint text and the marker update together.
    currentScoreState.value = scoreRankChartList[index].scoreEnd?.toIntOrNull()
    currentRankNumState.value = scoreRankChartList[index].rankNum?.toIntOrNull()
    touchPointState.value = curvePoints[index]
    showTooltipState.value = true
}

/**
 * 历年同位分: 查询分数的位次在其他年份对应的分数.
 */
@Composable
fun HistorySameSection(scoreRankSearchResult: ScoreRankSearchResult?) {
    // A null result or a missing list becomes empty, which shows the header with a single no-data
    // row.
    val hisList = scoreRankSearchResult?.hisList.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        SectionTitle("历年同位分")
        TableHeader("年份", "同位分", "位次区间")
        if (hisList.isEmpty()) {
            EmptyRow()
        }
        // Rows keep the order of hisList and are never highlighted.
        hisList.forEach { his ->
            TableRow(
                "${his.year ?: "-"}",
                "${his.score ?: "-"}",
                "${his.minRank ?: "-"}-${his.maxRank ?: "-"}",
                false
            )
        }
    }
}

/**
 * 一分一段表: 按分数段分页, 默认选中用户分数所在的段, 用户分数所在行高亮.
 */
@Composable
fun AllPointSections(scoreRankListResult: GetScoreRankListResult?, userScore: Int) {
    // section gives the tab names in order, and sectionList maps each name to that tab's rows.
    val sections = scoreRankListResult?.section.orEmpty()
    // The first tab is the first section whose rows contain userScore, or else the first section;
    // keyed on scoreRankListResult, the choice is recomputed when a new result arrives.
    val selectedSection = remember(scoreRankListResult) {
        mutableStateOf(
            sections.firstOrNull { name ->
                scoreRankListResult?.sectionList?.get(name)?.any { it.score == userScore } == true
            } ?: sections.firstOrNull().orEmpty()
        )
    }
    // Rows come from the current tab; an unknown name or a missing map gives an empty list and the
    // no-data row.
    val rows = scoreRankListResult?.sectionList?.get(selectedSection.value).orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionTitle("一分一段表")
            Spacer(modifier = Modifier.weight(1f))
            // The update time appears only when the result carries a dateTime.
            scoreRankListResult?.dateTime?.let {
                Text(text = "更新时间：$it", color = Color(0xFF999999), fontSize = 12.sp)
            }
        }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One tab per section name; each tab gets its index, the name list and the shared
            // selectedSection state.
            items(
                count = sections.size,
                key = AllPointSectionsKeyLambda({ it }, sections),
                contentType = AllPointSectionsContentTypeLambda(AllPointSectionsDefaultContentType, sections)
            ) { index ->
                AllPointSectionItem(index, sections, selectedSection)
            }
        }
        TableHeader("分数", "人数", "累计位次")
        if (rows.isEmpty()) {
            EmptyRow()
        }
        // The first column prefers scoreStr over the numeric score, and the row whose score equals
        // userScore is highlighted.
        rows.forEach { item ->
            TableRow(
                item.scoreStr ?: "${item.score ?: "-"}",
                "${item.rankNum ?: "-"}",
                "${item.maxRank ?: "-"}",
                item.score == userScore
            )
        }
    }
}

@Composable
private fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = Color(0xFF333333),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Three equal-weight columns, laid out like TableRow, so the headers line up with the cells.
 */
@Composable
private fun TableHeader(first: String, second: String, third: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color(0xFFF6FBFF), RoundedCornerShape(6.dp))
            .padding(vertical = 8.dp)
    ) {
        listOf(first, second, third).forEach {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = Color(0xFF666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * highlighted changes both the background and the text colour of all three cells.
 */
@Composable
private fun TableRow(first: String, second: String, third: String, highlighted: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (highlighted) Color(0xFFFFF7E6) else Color.Transparent)
            .padding(vertical = 10.dp)
    ) {
        listOf(first, second, third).forEach {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = if (highlighted) color0078FE else Color(0xFF333333),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This placeholder is shared by the empty history table and the empty score table.
 */
@Composable
private fun EmptyRow() {
    Text(
        text = "暂无数据",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 15.dp),
        color = Color(0xFF999999),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}
