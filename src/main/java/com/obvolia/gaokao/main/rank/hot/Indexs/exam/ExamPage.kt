/*
 * Renders the exam statistics page: a province filter, a yearly candidate-count chart, remark
 * bullets, an enrollment table per education level and a year-by-year ladder of exam and graduate
 * counts. ExamPage reads one state object from ExamIndexViewModel and passes pieces of it to the
 * section composables, each of which draws nothing when its data is absent. Changing province is
 * the only path back to the view model: picking a grid option calls getExamIndex with the province
 * name and closes the overlay. Tab and row selections inside the sections are local remembered
 * state and never reach the view model.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.ExamDetailRsData
import com.mj.data.college.model.result.ExamZlData
import com.obvolia.gaokao.main.rank.school.FilterBox
import com.obvolia.gaokao.main.rank.school.FilterOptionsGrid
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.charts.ExamBarChart
import com.obvolia.gaokao.widget.charts.ExamBarChartData
import com.obvolia.gaokao.widget.loading.LoadingStateView
import java.text.NumberFormat

@Composable
fun ExamPage(
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    flag: Boolean = true,
    model: ExamIndexViewModel = hiltViewModel(),
) {
    // Every section below reads from this one collected state, so each new emission from uiState
    // recomposes the whole page.
    val state by model.uiState.collectAsState()
    // Local flag for the province picker; it is toggled by the filter box and cleared by a tap on
    // the dim layer or on a grid option.
    var expanded by remember { mutableStateOf(false) }
    // ifEmpty only covers an empty string; a null state.province is handled separately at each use
    // by falling back to this value.
    val defaultProvince = state.userInfo.userProvince.ifEmpty { "北京" }
    val scrollState = rememberScrollState()
    // When scrollable is false no scroll modifier is added, so the column takes whatever height
    // its parent gives it and does not scroll by itself.
    val scrollModifier = if (scrollable) Modifier.verticalScroll(scrollState) else Modifier

    Column(
        modifier = modifier
            .fillMaxSize()
            .then(scrollModifier)
    ) {
        // 筛选栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label shows the province held in state, or the user's province or fixed default
            // when state holds none.
            FilterBox(state.province ?: defaultProvince, expanded) {
                expanded = !expanded
            }
        }

        // The overlay children are declared after the content inside this Box, so they are drawn
        // on top of the chart and tables rather than pushing them down.
        Box {
            // 内容区域
            LoadingStateView(
                isLoading = state.isLoading,
                isEmpty = state.examData == null && !state.isLoading,
                keepContent = true,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column {
                    ExamBarChart(
                        data = state.examData?.qs?.list?.map {
                            ExamBarChartData(
                                label = it.year?.toString() ?: "",
                                value = it.num?.toFloat() ?: 0f
                            )
                        } ?: emptyList(),
                        title = "历年高考人数趋势",
                        unit = "单位：万人"
                    )
                    state.examData?.qs?.remark?.let {
                        RemarkSection(remark = it)
                    }
                    state.examData?.zl?.let {
                        EnrollmentAnalysisSection(zlData = it)
                    }
                    // The ladder comes from examDetailData, a separate field from examData, so it
                    // can appear or stay absent on its own.
                    val rs = state.examDetailData?.rs
                    if (rs != null) {
                        ExamDetailLadderSection(rsData = rs)
                    }
                }
            }

            // 遮罩层
            if (expanded) {
                // Full-size translucent layer that swallows taps on the content beneath and closes
                // the picker.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .noRippleClickable {
                            expanded = false
                        }
                )

                // Rebuilt on every recomposition while the picker is open; only the names are
                // passed, so the selection is matched by name.
                val provinceNameList = provinceList.map { it.name }
                // A click first asks the model to load the chosen province, then closes the
                // overlay; the selected option follows state.province once the model updates it.
                FilterOptionsGrid(
                    options = provinceNameList,
                    selectedOption = state.province ?: defaultProvince,
                    onOptionClick = {
                        model.getExamIndex(it)
                        expanded = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )
    }
}

@Composable
fun RemarkSection(
    remark: String,
    modifier: Modifier = Modifier,
) {
    // Keyed on remark, so the text is split again only when it changes; empty and whitespace-only
    // lines are dropped, e.g. "a\n\n b" gives ["a", " b"].
    val remarkList = remember(remark) { remark.split("\n").filter { it.isNotBlank() } }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        remarkList.forEach { item ->
            Row(
                modifier = Modifier.padding(bottom = 8.dp)
            ) {
                Text(
                    text = "✦",
                    modifier = Modifier.padding(top = 2.dp, end = 8.dp),
                    color = Color(0xFF155DFC),
                    fontSize = 12.sp
                )
                Text(
                    text = item.trim(),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF666666),
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}

@Composable
fun EnrollmentAnalysisSection(
    zlData: ExamZlData,
    modifier: Modifier = Modifier,
) {
    // Returns before any state is created when the list is null or empty, so nothing, not even the
    // title, is drawn.
    val eduList = zlData.eduList ?: return
    if (eduList.isEmpty()) return

    // Not keyed on zlData, so the index survives a province change; if the new list is shorter,
    // getOrNull yields null and the table below is hidden.
    var selectedIndex by remember { mutableStateOf(0) }
    val currentEduData = eduList.getOrNull(selectedIndex)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Null year or province become empty strings, so the title still renders with whatever
        // parts are present.
        Text(
            text = "${zlData.enrollmentYear ?: ""}${zlData.province ?: ""}招录数据分析",
            modifier = Modifier.padding(bottom = 16.dp),
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            color = Color(0xFF333333)
        )

        // Level selector buttons appear only when there is more than one level; with a single
        // level, index 0 is shown without a selector.
        if (eduList.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                eduList.forEachIndexed { index, edu ->
                    val isSelected = selectedIndex == index
                    val label = edu.name ?: ""
                    // Fixed 100dp width per button, with the row scrolling horizontally, so many
                    // levels do not squeeze the labels.
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(36.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .border(
                                width = if (isSelected) 1.5.dp else 1.dp,
                                color = if (isSelected) Color(0xFF155DFC) else Color(0xFFE0E0E0),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .background(if (isSelected) Color(0xFFE3F2FD) else Color.White)
                            .noRippleClickable { selectedIndex = index },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = label,
                            fontSize = 13.sp,
                            color = if (isSelected) Color(0xFF155DFC) else Color(0xFF666666)
                        )
                    }
                }
            }
        }

        // Header weights 0.8, 1, 1, 0.8, 1 must match the data row weights below, or the columns
        // will not line up.
        if (currentEduData != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5))
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "年份",
                    modifier = Modifier.weight(0.8f),
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                )
                Text(
                    text = "计划人数",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End
                )
                Text(
                    text = "线上人数",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End
                )
                Text(
                    text = "差额",
                    modifier = Modifier.weight(0.8f),
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End
                )
                Text(
                    text = "划线率",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF333333),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = androidx.compose.ui.text.style.TextAlign.End
                )
            }

            currentEduData.list?.let { itemList ->
                val sortedList = itemList.sortedByDescending { it.year }
                sortedList.forEachIndexed { index, item ->
                    val plannedNum = item.num ?: 0
                    val onlineNum = item.totalNum ?: 0
                    // Can be negative when the planned count exceeds the online count, e.g.
                    // planned 500, online 400 gives -100.
                    val diffNum = onlineNum - plannedNum
                    // Planned count as a percentage of the online count, e.g. 300 planned of 1200
                    // online gives 25.0; an online count of 0 yields 0 instead of dividing by
                    // zero.
                    val rate = if (onlineNum > 0) {
                        (plannedNum.toFloat() / onlineNum.toFloat() * 100)
                    } else 0f
                    // A null year is shown as an empty cell.
                    val yearStr = (item.year ?: "").toString()

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (index % 2 == 0) Color.White else Color(0xFFF8F9FA))
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = yearStr,
                            modifier = Modifier.weight(0.8f),
                            fontSize = 12.sp,
                            color = Color(0xFF333333)
                        )
                        Text(
                            text = formatNumber(plannedNum),
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            textAlign = androidx.compose.ui.text.style.TextAlign.End
                        )
                        Text(
                            text = formatNumber(onlineNum),
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            textAlign = androidx.compose.ui.text.style.TextAlign.End
                        )
                        Text(
                            text = formatNumber(diffNum),
                            modifier = Modifier.weight(0.8f),
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            textAlign = androidx.compose.ui.text.style.TextAlign.End
                        )
                        Text(
                            text = "${String.format("%.1f", rate)}%",
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp,
                            color = Color(0xFF155DFC),
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            textAlign = androidx.compose.ui.text.style.TextAlign.End
                        )
                    }
                }
            }

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )

            // remark and remark1 are separate optional notes, each drawn as its own bullet only
            // when non-null; unlike RemarkSection they are not split into lines.
            currentEduData.remark?.let {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp)
                ) {
                    Text(
                        text = "✦",
                        modifier = Modifier.padding(top = 2.dp, end = 8.dp),
                        color = Color(0xFF155DFC),
                        fontSize = 12.sp
                    )
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }
            }

            currentEduData.remark1?.let {
                // No bottom padding here, so this bullet sits as the last item in the section.
                Row {
                    Text(
                        text = "✦",
                        modifier = Modifier.padding(top = 2.dp, end = 8.dp),
                        color = Color(0xFF155DFC),
                        fontSize = 12.sp
                    )
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }
            }
        }
    }
}

/**
 * Groups digits with the device's default locale, e.g. 12345 becomes "12,345" under a US locale; a
 * new formatter is obtained on every call.
 */
fun formatNumber(num: Int): String {
    val formatter = NumberFormat.getInstance()
    return formatter.format(num)
}

@Composable
fun ExamDetailLadderSection(
    rsData: ExamDetailRsData,
    modifier: Modifier = Modifier,
) {
    // Both lists default to empty; the section is hidden only when both are empty, so one tab may
    // show an empty list.
    val gkList = rsData.gkList ?: emptyList()
    val byList = rsData.byList ?: emptyList()
    if (gkList.isEmpty() && byList.isEmpty()) return

    // Index 0 selects the exam count list and 1 the graduate count list; the value is local and
    // not keyed on rsData.
    var selectedTab by remember { mutableStateOf(0) }
    val displayList = if (selectedTab == 0) gkList else byList
    // Reference year that splits rows into past, current and future; a null year falls back to a
    // fixed value, which also feeds the two caption texts.
    val year = rsData.year ?: 2025

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = "历年高考/毕业人数天梯图",
            modifier = Modifier.padding(bottom = 16.dp),
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            color = Color(0xFF333333)
        )

        // 高考人数 / 毕业人数 切换按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            TypeTabButton(
                text = "高考人数",
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                modifier = Modifier.weight(1f)
            )
            TypeTabButton(
                text = "毕业人数",
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                modifier = Modifier.weight(1f)
            )
        }

        // The caption's end year follows the reference year, e.g. year 2024 ends the range at
        // 2024.
        Text(
            text = "2018-${year}年为官方公布真实数据",
            modifier = Modifier.padding(bottom = 12.dp),
            fontSize = 12.sp,
            color = Color(0xFF999999)
        )

        // Largest count in the shown list is the full-width reference for every bar; an empty list
        // or all-null counts give 0.
        val maxNum = displayList.maxOfOrNull { it.num ?: 0 } ?: 0
        // Checked once over the whole list, so the forecast caption below can be placed after the
        // current year row.
        val reachedFuture = displayList.any { (it.year ?: 0) > year }

        // Oldest year first; null years sort ahead of real years and are then shown as year 0.
        displayList.sortedBy { it.year }.forEach { item ->
            val itemYear = item.year ?: 0
            val itemNum = item.num ?: 0
            // Current and future are mutually exclusive because future requires a year strictly
            // above the reference year.
            val isCurrentYear = itemYear == year
            val isFuture = itemYear > year

            LadderBarItem(
                year = itemYear,
                num = itemNum,
                maxNum = maxNum,
                isCurrentYear = isCurrentYear,
                isFuture = isFuture
            )

            // The forecast caption appears only when a row matches the reference year and some
            // later row exists; if no row equals the reference year, it never shows.
            if (isCurrentYear && reachedFuture) {
                Text(
                    text = "${year + 1}-2030年为中国当前参考规则下的预测数据",
                    modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                    fontSize = 12.sp,
                    color = Color(0xFF999999)
                )
            }
        }
    }
}

/**
 * Two-state button shared by both ladder tabs; the caller owns the selection and only receives
 * clicks through onClick.
 */
@Composable
fun TypeTabButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(
                width = if (selected) 1.5.dp else 1.dp,
                color = if (selected) Color(0xFF155DFC) else Color(0xFFE0E0E0),
                shape = RoundedCornerShape(4.dp)
            )
            .background(if (selected) Color(0xFFE3F2FD) else Color.White)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 14.sp,
            color = if (selected) Color(0xFF155DFC) else Color(0xFF666666)
        )
    }
}

/**
 * One ladder row: a year label, a bar scaled against maxNum and the formatted count.
 */
@Composable
fun LadderBarItem(
    year: Int,
    num: Int,
    maxNum: Int,
    isCurrentYear: Boolean,
    isFuture: Boolean,
    modifier: Modifier = Modifier,
) {
    // Bar length relative to the largest count, e.g. 1000 of a 1342 maximum gives about 0.745; a
    // maxNum of 0 gives 0.
    val fraction = if (maxNum > 0) num.toFloat() / maxNum.toFloat() else 0f
    // Current year wins first, then future; any remaining row is a past year.
    val barColor = when {
        isCurrentYear -> Color(0xFF155DFC)
        isFuture -> Color(0xFF64B5F6)
        else -> Color(0xFF90CAF9)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "${year}年",
            modifier = Modifier.width(60.dp),
            fontSize = 14.sp,
            color = Color(0xFF333333)
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFFE3F2FD))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fraction.coerceIn(0.02f, 1f))
                    .background(barColor)
            )
        }

        // Count uses the same locale grouping as the tables, and the current year is set in medium
        // weight to stand out.
        Text(
            text = "${formatNumber(num)} 万人",
            modifier = Modifier.width(100.dp),
            fontSize = 14.sp,
            color = Color(0xFF333333),
            textAlign = androidx.compose.ui.text.style.TextAlign.End,
            fontWeight = if (isCurrentYear) androidx.compose.ui.text.font.FontWeight.Medium
            else androidx.compose.ui.text.font.FontWeight.Normal
        )
    }
}
