/*
 * Builds a Compose screen with a header, three filter chips, a batch score table and a
 * multi-series history line chart. ProvinceLineScreen reads uiState from a Hilt-provided
 * ProvinceLineViewModel and hands it to the stateless ProvinceLineScreenContent. That composable
 * reports filter choices only through callbacks and never touches the ViewModel directly. Which
 * picker sheet is open is local UI state. A chosen Filter shows up on screen only after the
 * ViewModel updates uiState and the screen recomposes. The chart hosts an MPAndroidChart LineChart
 * through AndroidView: it is styled once in factory, and its data is rebuilt in update from year
 * and score lists keyed by label.
 */
package com.obvolia.gaokao.feature.score.line

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.model.result.mockProvinceScoreItemList
import com.mj.data.college.model.result.mockGetProvinceScoreHistoryListResult4
import com.mj.data.college.model.result.ProvinceScoreItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.popup.SingleChoosePopup

/**
 * Stateful entry point that collects uiState with lifecycle awareness and maps each filter
 * callback onto the matching ViewModel update method. The back action casts the current context to
 * ComponentActivity, so this screen must be hosted where LocalContext is a ComponentActivity, or
 * the cast throws when back is tapped.
 */
@Composable
fun ProvinceLineScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    model: ProvinceLineViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The context is read here during composition because the back lambda runs later, from a click
    // handler outside any composable scope.
    val ctx = LocalContext.current
    ProvinceLineScreenContent(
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
        }
    )
}

/**
 * Stateless body: every value it shows comes from uiState, and every change leaves through the
 * four callbacks. Because of that, the preview can drive it with mock data and no ViewModel. Three
 * local Boolean flags decide which picker sheet is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvinceLineScreenContent(
    uiState: ProvinceLineUiState,
    backToLastPage: () -> Unit,
    onProvinceChange: (Filter) -> Unit,
    onYearChange: (Filter) -> Unit,
    onSubjectChange: (Filter) -> Unit
) {
    // Each flag opens its picker by becoming true and removes the sheet from composition when
    // reset. remember keeps the flags across recompositions but not across configuration changes.
    var showProvincePopup: Boolean by remember {
        mutableStateOf(false)
    }
    var showYearPopup: Boolean by remember {
        mutableStateOf(false)
    }
    var showSubjectPopup: Boolean by remember {
        mutableStateOf(false)
    }

    // Each picker gets its own sheet state so their expand and hide states stay independent, and
    // skipPartiallyExpanded makes each sheet open straight to full height.
    val provinceSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val yearSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val subjectSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ScreenContainer(
        bgRes = R.drawable.admission_plan_page_bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            PageHeader(
                false,
                "省控线",
                backToLastPage
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 14.dp, vertical = 0.dp)
                    .padding(top = 10.dp)
            ) {
                // Passes the three current selections for the chip labels, plus three lambdas that
                // only raise the local popup flags; the actual selection happens in the popups
                // below.
                FiltersEntranceWrapper(uiState.selectedProvince, uiState.selectedYear, uiState.selectedSubject, {
                    showProvincePopup = true
                }, {
                    showYearPopup = true
                }, {
                    showSubjectPopup = true
                })
                // The two sections are single LazyColumn items, so each is composed and scrolled
                // as one block rather than row by row.
                LazyColumn(modifier = Modifier.fillMaxSize().padding(top = 10.dp)) {
                    item {
                        // with makes the newly built object the receiver, so invoke() is called on
                        // it within this item's composition, using the whole uiState it was given.
                        with(ProvinceBatchScoreItem(uiState)) { invoke() }
                    }
                    item {
                        with(ProvinceHistoryScoreItem(uiState)) { invoke() }
                    }
                }
                // listOfNotNull turns a null selection into an empty list, so the picker opens
                // with nothing preselected. onDismissRequest only clears the flag, leaving the
                // selection unchanged. onConfirm forwards the chosen Filter before clearing the
                // flag, so the choice and the closing happen in the same event.
                if (showProvincePopup) {
                    SingleChoosePopup(
                        sheetState = provinceSheetState,
                        onDismissRequest = { showProvincePopup = false },
                        allFilters = uiState.allProvinceFilters,
                        selectedItems = listOfNotNull(uiState.selectedProvince),
                        onConfirm = { province ->
                            onProvinceChange(province)
                            showProvincePopup = false
                        },
                        title = "请选择省份"
                    )
                }
                // Same open, dismiss and confirm pattern for years, with the chosen Filter sent to
                // onYearChange.
                if (showYearPopup) {
                    SingleChoosePopup(
                        sheetState = yearSheetState,
                        onDismissRequest = { showYearPopup = false },
                        allFilters = uiState.allYearFilters,
                        selectedItems = listOfNotNull(uiState.selectedYear),
                        onConfirm = { year ->
                            onYearChange(year)
                            showYearPopup = false
                        },
                        title = "请选择年份"
                    )
                }
                // Same pattern for subjects, with the chosen Filter sent to onSubjectChange.
                if (showSubjectPopup) {
                    SingleChoosePopup(
                        sheetState = subjectSheetState,
                        onDismissRequest = { showSubjectPopup = false },
                        allFilters = uiState.allSubjectFilters,
                        selectedItems = listOfNotNull(uiState.selectedSubject),
                        onConfirm = { subject ->
                            onSubjectChange(subject)
                            showSubjectPopup = false
                        },
                        title = "请选择科目"
                    )
                }
            }
        }
    }
}

/**
 * The preview supplies mock batch rows and a mock history result, and all callbacks are empty.
 * Chips still open their pickers, but confirming a choice leaves the displayed state unchanged.
 */
@Preview
@Composable
fun ProvinceLineScreenPreview() {
    ProvinceLineScreenContent(
        ProvinceLineUiState(
            provinceScoreItemList = mockProvinceScoreItemList(),
            provinceScoreHistoryListResult = mockGetProvinceScoreHistoryListResult4()
        ),
        backToLastPage = {
        },
        onProvinceChange = { province ->
        },
        onYearChange = { year ->
        },
        onSubjectChange = { subject ->
        }
    )
}

/**
 * Lays out three equal-width chips: each Row takes weight(1f) of the width left after the two 9dp
 * spacers. A null filter or a null displayName shows the fallback placeholder. Long names are cut
 * to one line with an ellipsis, and the text's own weight pushes the arrow to the chip's right
 * edge.
 */
@Composable
fun FiltersEntranceWrapper(
    selectedProvinceFilter: Filter?,
    selectedYearFilter: Filter?,
    selectedSubjectFilter: Filter?,
    showProvincePopup: () -> Unit,
    showYearPopup: () -> Unit,
    showSubjectPopup: () -> Unit
) {
    // The interaction sources are remembered so they survive recomposition; each pairs with
    // indication = null, which turns off the visual press feedback on its chip.
    val provinceInteractionSource = remember { MutableInteractionSource() }
    val yearInteractionSource = remember { MutableInteractionSource() }
    val subjectInteractionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // clickable comes before background and padding in the modifier chain, so the whole chip,
        // including its 9dp padding, is the tap target.
        Row(modifier = Modifier
            .weight(1f)
            .clickable(
                interactionSource = provinceInteractionSource,
                indication = null,
                onClick = {
                    showProvincePopup()
                })
            .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
            .padding(9.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = selectedProvinceFilter?.displayName ?: "省份",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // align(CenterVertically) overrides the row's Top alignment for the arrow only,
            // centring it against the single line of text.
            Image(
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp),
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.width(9.dp))
        // Year chip, with the same layout as the province chip; tapping only raises the year
        // picker flag.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = yearInteractionSource,
                    indication = null,
                    onClick = {
                        showYearPopup()
                    })
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .padding(9.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = selectedYearFilter?.displayName ?: "年份",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Image(
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp),
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.width(9.dp))
        // Subject chip, again the same layout; tapping only raises the subject picker flag.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = subjectInteractionSource,
                    indication = null,
                    onClick = {
                        showSubjectPopup()
                    })
                .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp))
                .padding(9.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = selectedSubjectFilter?.displayName ?: "科目",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Image(
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 3.dp),
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = ""
            )
        }
    }
}

/**
 * Renders a white card with a tinted header row and one row per ProvinceScoreItem, and both
 * columns split the width evenly through weight(1f), the second right-aligned. Rows are produced
 * with forEach inside a plain Column, so every row is composed at once, and an empty list leaves
 * only the header.
 */
@Composable
fun ProvinceBatchScoreList(provinceScoreItemList: List<ProvinceScoreItem>) {
    Column(
        modifier = Modifier
            .background(Color(0xFFFFFFFF), RoundedCornerShape(12.dp))

    ) {
        // The outer padding is applied before the background, so the tinted header sits 10dp
        // inside the card edges; the inner padding then spaces its text inside the tint.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .background(Color(0xFFF6FBFF), RoundedCornerShape(6.dp))
                .padding(horizontal = 18.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "批次",
                style = TextStyle(
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Text(
                modifier = Modifier.weight(1f),
                text = "分数线/位次",
                style = TextStyle(
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.End
            )
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            provinceScoreItemList.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp, vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A missing name shows "-" so the row keeps both columns filled.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = it.name ?: "-",
                        style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 15.sp
                        )
                    )
                    // Score and rank are joined with a slash, and each is replaced by "-" when
                    // null; score "520" with a null rankNum shows 520/-.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = (it.score ?: "-") + "/" + (it.rankNum ?: "-"),
                        style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 15.sp
                        ),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}

/**
 * Draws the history card: a title, a legend row from result.label, the line chart and a source
 * note. A null result leaves the legend empty, and the update block returns before touching the
 * chart, so the chart keeps whatever data it already had. Series colors are picked by position
 * from a fixed list.
 */
@Composable
fun ProvinceHistoryScoreChart(result: GetProvinceScoreHistoryListResult?) {
    val context = LocalContext.current
    // Colors are reused by index modulo the list size, so with five colors the sixth series (index
    // 5) wraps back to the first color.
    val lineColors = listOf(
        Color(0xFFE53935),
        Color(0xFF1E88E5),
        Color(0xFF43A047),
        Color(0xFFFB8C00),
        Color(0xFF7E57C2)
    )

    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 15.dp),
    ) {
        Text(
            text = "历史趋势图",
            modifier = Modifier.padding(bottom = 10.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Legend dots use the same index-modulo color pick as the data sets built below, so a
            // dot matches its line as long as each label appears once in result.label.
            result?.label?.forEachIndexed { index, label ->
                if (index > 0) {
                    // Spacing goes before every entry except the first, so the row has no leading
                    // gap.
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(lineColors[index % lineColors.size], CircleShape)
                            .padding(end = 4.dp)
                    )
                    Text(
                        text = label,
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF666666),
                        fontSize = 12.sp
                    )
                }
            }
        }

        // MPAndroidChart
        AndroidView(
            factory = { ctx ->
                LineChart(ctx).apply {
                    // Factory runs once per view instance and sets only fixed styling, while data
                    // is applied in update. The chart's description, built-in legend and touch
                    // handling are turned off, and the Compose legend row above stands in for the
                    // built-in legend.
                    description.isEnabled = false
                    legend.isEnabled = false
                    setTouchEnabled(false)
                    setDrawGridBackground(false)

                    // The X axis sits at the bottom without vertical grid lines. Granularity 1
                    // with isGranularityEnabled keeps labels on whole-number x values, which are
                    // the list indexes the entries use.
                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false) // 垂直网格线
                        setDrawAxisLine(true)
                        axisLineColor = Color(0xFFE0E0E0).toArgb()
                        textColor = Color(0xFF666666).toArgb()
                        textSize = 10f
                        setAvoidFirstLastClipping(true) // 防止标签被截断
                        granularity = 1f
                        isGranularityEnabled = true
                    }

                    // The left axis carries the horizontal grid and the score labels but no axis
                    // line, and the right axis is disabled so values appear on one side only.
                    axisLeft.apply {
                        setDrawGridLines(true) // 水平网格线
                        setDrawAxisLine(false)
                        setDrawLabels(true)
                        gridColor = Color(0xFFE0E0E0).toArgb()
                        axisLineColor = Color(0xFFE0E0E0).toArgb()
                        textColor = Color(0xFF666666).toArgb()
                        textSize = 10f
                    }

                    axisRight.isEnabled = false
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            update = { chart ->
                if (result == null) return@AndroidView

                val dataSetsLabelList: MutableList<LineDataSet> = mutableListOf()
                val xAxisFormattedLabelList: MutableList<String?> = mutableListOf()

                val dataList = mutableMapOf<String?, MutableList<Entry>>()
                result.label.orEmpty().forEach { label ->
                    val labelYearList: List<String?> = result.labelList?.get("years_$label")
                        .orEmpty()
                    // Year and score lists are looked up in labelList under keys built as
                    // years_<label> and scores_<label>. A missing map or key yields an empty list,
                    // which gives that series no entries.
                    val labelScoreList: List<String?> =
                        result.labelList?.get("scores_$label")
                            .orEmpty()
                    val scoreList = mutableListOf<Entry>()
                    // Points are placed by list index, not by year value: the year list sets how
                    // many indexes are tried, and each index needs a score at the same position.
                    labelYearList.forEachIndexed { index, year ->
                        if (index < labelScoreList.size && labelScoreList[index] != null) {
                            // An index past the end of the score list, or a null score, is
                            // skipped, while a score that does not parse as a number is plotted as
                            // 0f. For years 2021, 2022, 2023 and scores "500", null, "n/a", the
                            // series becomes (0, 500) and (2, 0).
                            val scoreValue = labelScoreList[index]?.toFloatOrNull() ?: 0f
                            scoreList.add(Entry(index.toFloat(), scoreValue))
                        }
                    }

                    // mutableMapOf keeps insertion order, so data sets follow result.label order;
                    // a repeated label overwrites the earlier series but keeps its first position.
                    dataList[label] = scoreList
                }

                    var dataListIndex = 0
                    dataList.forEach { (label, scoreList) ->
                        LineDataSet(scoreList, label).apply {
                            // dataListIndex counts map entries in order, so the line, circle and
                            // value-text colors come from the same modulo pick as the legend.
                            color = lineColors[dataListIndex % lineColors.size].toArgb()
                            lineWidth = 2f
                            setCircleColor(lineColors[dataListIndex % lineColors.size].toArgb())
                            circleRadius = 4f
                            setDrawCircleHole(true)
                            circleHoleRadius = 2f
                            circleHoleColor = Color.White.toArgb()
                            valueTextColor = lineColors[dataListIndex % lineColors.size].toArgb()
                            valueTextSize = 12f
                            // Cubic Bézier mode smooths the curve between points, and
                            // setDrawValues prints each score beside its point in the series
                            // color.
                            mode = LineDataSet.Mode.CUBIC_BEZIER
                            setDrawValues(true)
                            // The set is added from inside apply, so the list that becomes the
                            // chart data receives it fully styled.
                            dataSetsLabelList.add(this)
                        }
                        dataListIndex++
                    }
                    if (dataSetsLabelList.isNotEmpty()) {
                        // X labels come only from the first label's years list.
                        // IndexAxisValueFormatter maps x value i to the i-th string, so every
                        // series is labelled against those years; with years "2021", "2022", x = 1
                        // reads 2022. With no data sets the label list stays empty. labelCount is
                        // then set to the list's size, the chart data is replaced, and
                        // invalidate() forces the redraw.
                        val firstDsLabelYearList = result.label?.firstOrNull()?.let {
                            result.labelList?.get("years_$it")
                        } ?: mutableListOf()
                        xAxisFormattedLabelList.addAll(firstDsLabelYearList)
                    }

                    chart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisFormattedLabelList)
                    chart.xAxis.labelCount = xAxisFormattedLabelList.size
                    chart.data = LineData(dataSetsLabelList.toList())
                    chart.invalidate()
            }
        )

        // A thin divider separates the chart from the source note beneath it.
        HorizontalDivider(
            modifier = Modifier.padding(top = 20.dp),
            thickness = 1.dp,
            color = Color(0xFFF2F2F2)
        )

        // The source note is static text, shown whether or not result holds any data.
        Text(
            text = "数据来源：院校官网",
            modifier = Modifier.padding(top = 10.dp).align(Alignment.Start),
            color = Color(0xFF999999),
            fontSize = 12.sp
        )
    }
}
