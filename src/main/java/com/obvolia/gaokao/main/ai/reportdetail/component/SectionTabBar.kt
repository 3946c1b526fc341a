/*
 * Draws a strip of tab-shaped section headers that scrolls sideways and brings the selected tab
 * into view. The selected tab is taller, fully white and bold. Both typed SectionTabBar overloads
 * turn their section lists into title strings plus a selected index, then pass these to
 * GenericSectionTabBar, which works only with indices. A click comes back as an index and is
 * mapped to the section at that position before it reaches the caller's callback.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.ReportSectionType
import com.mj.data.college.model.result.VolunteerReportSectionType
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 通用分区导航栏组件
 *
 * @param sections 分区标题列表
 * @param selectedIndex 当前选中索引
 * @param onSectionClick 点击回调，参数为索引
 */
@Composable
fun GenericSectionTabBar(
    sections: List<String>,
    selectedIndex: Int,
    onSectionClick: (Int) -> Unit,
    enabled: Boolean = false
) {
    // The list state is remembered across recompositions, so the scroll position survives and the
    // effect below can drive it.
    val state = rememberLazyListState()
    // The effect is keyed on selectedIndex, so it restarts and scrolls only when the selection
    // changes. A restart cancels any scroll animation that is still running.
    LaunchedEffect(selectedIndex) {
        // A negative index, such as -1 from indexOf when the selected section is not in the list,
        // means no tab is selected, so no scroll is attempted.
        if (selectedIndex >= 0) {
            state.animateScrollToItem(selectedIndex)
        }
    }
    // This value sets both the gap between tabs and the radius of each tab's top corners.
    val r = 4.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(Color(0xFFF1F5F9))
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Bottom alignment gives tabs of 45dp and 38dp a shared bottom edge, so the selected tab
        // rises about 7dp above the others.
        LazyRow(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(r),
            verticalAlignment = Alignment.Bottom
        ) {
            itemsIndexed(sections) { index, title ->
                val selected = index == selectedIndex
                // Border and background use the same top-rounded shape and come before the inner
                // padding, so the fill covers the whole tab, not just the text area.
                Box(
                    modifier = Modifier
                        .height(if (selected) 45.dp else 38.dp)
                        .noRippleClickable(onClick = {
                            onSectionClick(index)
                        })
                        .border(1.dp, Color.White, RoundedCornerShape(topStart = r, topEnd = r))
                        .background(if (selected) Color.White else Color.White.copy(alpha = 0.2f), RoundedCornerShape(topStart = r, topEnd = r))
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Text colour, size and weight change with selection, together with the tab
                    // height.
                    Text(
                        text = title,
                        color = Color(if (selected) 0xFF0F172B else 0xFF62748E),
                        fontSize = if (selected) 15.sp else 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

/**
 * 分区导航栏
 * 支持横向滚动。
 *
 * @param sections 展示的分区
 * @param selectedSection 当前选中的分区
 * @param onSectionClick 点击回调
 */
@Composable
fun SectionTabBar(
    sections: List<ReportSectionType>,
    selectedSection: ReportSectionType,
    onSectionClick: (ReportSectionType) -> Unit,
    enabled: Boolean = false
) {
    // If sections is [A, B, C] and B is selected, idx is 1. If the selected section is missing
    // from the list, idx is -1 and every tab is drawn unselected.
    val idx = sections.indexOf(selectedSection)
    val titles = sections.map { it.title }
    // The clicked index is mapped back with getOrNull, so an out-of-range index is ignored instead
    // of throwing.
    GenericSectionTabBar(
        sections = titles,
        selectedIndex = idx,
        onSectionClick = { index ->
            sections.getOrNull(index)?.let(onSectionClick)
        },
        enabled = enabled
    )
}

/**
 * 分区导航栏 - 志愿结果报告专用
 * 支持横向滚动。
 *
 * @param sections 展示的分区
 * @param selectedSection 当前选中的分区
 * @param onSectionClick 点击回调
 */
@Composable
fun SectionTabBar(
    sections: List<VolunteerReportSectionType>,
    selectedSection: VolunteerReportSectionType,
    onSectionClick: (VolunteerReportSectionType) -> Unit,
    enabled: Boolean = false
) {
    // This uses the same index and title mapping as the ReportSectionType overload, here for
    // VolunteerReportSectionType lists.
    val idx = sections.indexOf(selectedSection)
    val titles = sections.map { it.title }
    GenericSectionTabBar(
        sections = titles,
        selectedIndex = idx,
        onSectionClick = { index ->
            sections.getOrNull(index)?.let(onSectionClick)
        },
        enabled = enabled
    )
}

/**
 * The preview shows six sections with the first one selected, so the raised selected style and the
 * scrolling row can both be checked.
 */
@Preview(name = "分区导航栏", locale = "zh", showBackground = true)
@Composable
private fun SectionTabBarPreview() {
    SectionTabBar(
        sections = listOf(
            ReportSectionType.VOLUNTEER_PORTRAIT,
            ReportSectionType.SCORE_POSITIONING,
            ReportSectionType.FILLING_STRATEGY,
            ReportSectionType.COLLEGE_RECOMMENDATION,
            ReportSectionType.CAREER_ANALYSIS,
            ReportSectionType.USAGE_TIPS,
        ),
        selectedSection = ReportSectionType.VOLUNTEER_PORTRAIT,
        onSectionClick = {}
    )
}
