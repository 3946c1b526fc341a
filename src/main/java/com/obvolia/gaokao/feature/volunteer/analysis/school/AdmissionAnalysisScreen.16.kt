/*
 * Draws a full-width white bar with two equal-width buttons side by side: an outlined one that
 * calls onDetailClick and a filled blue one that calls onMajorListClick. Each button reports taps
 * only through the callback passed in, so the caller owns all navigation. A private function
 * passes a fixed sample school to AnalysisHeader so the header can be rendered on its own.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.noRippleClickable

// Bottom action bar of the school analysis screen and a preview of its header.

@Composable
internal fun AnalysisBottomBar(
    onDetailClick: () -> Unit,
    onMajorListClick: () -> Unit,
    onExtraClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(
                top = 10.dp,
                bottom = 35.dp,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Both children take weight(1f), so the width left after the 12 dp gap is split evenly; if
        // the row is 360 dp wide, each button gets 174 dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Border and click handling come before the vertical padding, so the outline encloses
            // and the tap target covers the full 14 dp band above and below the label.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFCAD5E2),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp)
                    )
                    .noRippleClickable(onClick = onDetailClick)
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                // Label reads "Go to school details" in dark text on the outlined box.
                Text(
                    text = "前往院校详情",
                    color = Color(0xFF0F172B),
                    fontSize = 14.sp
                )
            }

            // Same structure as the first button, but a rounded blue background replaces the
            // border.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = Color(0xFF155DFC),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp)
                    )
                    .noRippleClickable(onClick = onMajorListClick)
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center
            ) {
                // Label reads "View the list of majors that can be filled in", set in white,
                // medium weight, to contrast with the blue fill.
                Text(
                    text = "查看可填专业列表",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
private fun AnalysisHeaderPreview() {
    // The school item is built inline from hard-coded values, so the header renders without
    // loading any data.
    AnalysisHeader(
        item = MatchSchoolItem(
            schoolId = "1103",
            schoolName = "中国人民大学",
            specialNum = "309",
            subject = "历史+不限",
            enrollmentNum = 5
        ), true
    )
}
