/*
 * Renders a white card with a title, a row of three equal-width tabs and, below them, a line chart
 * for the selected tab. The selected index lives in remembered state inside
 * EnrollmentDataAnalysis. Tapping a TabButton writes that index, which recomposes the card and
 * switches the when branch. The first two tabs pass their per-year lists straight to LineChart,
 * while the third builds its points from originScore. Every chart receives schoolYear unchanged.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.YearNumItem
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.noRippleClickable

@Composable
internal fun EnrollmentDataAnalysis(
    majorYear: List<YearNumItem>,
    enrollmentYear: List<YearNumItem>,
    headcountYear: List<YearNumItem>,
    schoolYear: String?,
    originScore: List<HistoryItem>?
) {
    // Held with remember, so the chosen tab survives recomposition but goes back to the first tab
    // when this composable leaves composition.
    val commonTabIndex = remember { mutableIntStateOf(0) }

    val commonTabs = listOf("招生专业数变化", "招生人数趋势", "最低分变化")

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color.White)
            .page(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "招生数据分析",
            color = Color(0xFF0F172B),
            fontSize = 17.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each tab gets weight 1f, so the three tabs split the row width evenly; the lambda
            // parameter named year holds the tab label.
            commonTabs.forEachIndexed { index, year ->
                TabButton(
                    text = year,
                    isSelected = commonTabIndex.intValue == index,
                    onClick = { commonTabIndex.intValue = index },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        when (commonTabIndex.intValue) {
            0 -> LineChart(majorYear, "个", schoolYear)
            1 -> LineChart(enrollmentYear, "人", schoolYear)
            2 -> {
                // Entries without a year are dropped, while a lowerScore that is null or not an
                // integer string keeps its year with a null num. The result is sorted ascending by
                // year and made mutable for the padding below; a null originScore yields an empty
                // list.
                val lowerScores =
                    originScore?.mapNotNull { history ->
                        history.year?.let { year ->
                            YearNumItem(
                                year = year,
                                num = history.lowerScore?.toIntOrNull()
                            )
                        }
                    }?.sortedBy { it.year }?.toMutableList() ?: mutableListOf()

                // Prepend two empty years before the earliest one so the chart has leading space
                if (lowerScores.isNotEmpty()) {
                    val firstYear = lowerScores.mapNotNull { it.year }.minOrNull() ?: 0
                    // Both inserts go to index 0, and firstYear - 1 goes in before firstYear - 2,
                    // so ascending order holds. For example, an earliest year of 2021 yields 2019,
                    // 2020, 2021.
                    lowerScores.add(0, YearNumItem(year = firstYear - 1, num = null))
                    lowerScores.add(0, YearNumItem(year = firstYear - 2, num = null))
                }
                LineChart(lowerScores, "分", schoolYear)
            }
        }
    }
}


/**
 * Draws one tab: when selected, the border becomes 2dp blue and the label darker and medium
 * weight. Clicks carry no ripple.
 */
@Composable
private fun TabButton(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .border(
                width = if (isSelected) 2.dp else 0.5.dp,
                color = Color(if (isSelected) 0xFF155DFC else 0xFFCAD5E2),
                shape = RoundedCornerShape(2.dp)
            )
            .noRippleClickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(if (isSelected) 0xFF0F172B else 0xFF62748E),
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
        )
    }
}
