/*
 * Renders one job's campus salary distribution, gated on SVIP status. For SVIP users the rate list
 * feeds both CampusSalaryPieChart and a legend column, each given the same seven-color palette,
 * followed by a tinted panel with two summary sentences. One gives the most common salary band and
 * the other the usual overall range. Other users see a fixed-size overlay image instead, and
 * tapping it calls the caller's onSvipClick.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.widget.SVIPOverlay

// Campus salary distribution card: a title, then either a pie chart with its rate list and
// salary ranges for SVIP users, or an SVIP overlay for everyone else.
@Composable
fun CampusSalaryDistribution(
    distribution: GetJobDetailResult.CampusSalaryDistribution,
    jobName: String,
    isSvip: Boolean = false,
    onSvipClick: () -> Unit = {},
) {
    // The legend picks colors by position, so an eighth rate item wraps back to the first color
    // (index 7 % 7 = 0).
    val pieColors = listOf(
        Color(0xFFA5E400),
        Color(0xFF3BD5B0),
        Color(0xFF85F1FF),
        Color(0xFF2B66FF),
        Color(0xFFA996FF),
        Color(0xFFFFB3FF),
        Color(0xFFFF9E9E)
    )
    Column(Modifier.fillMaxWidth()) {
        Text("校招薪酬分布", color = Color(0xFF62748E), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxWidth()) {
            if (isSvip) {
                Column {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f).height(200.dp)) {
                            // A null rate list reaches the chart as an empty list. The legend
                            // below renders no rows for null.
                            CampusSalaryPieChart(distribution.rate ?: emptyList(), pieColors, Modifier.fillMaxSize())
                        }
                        // Both halves of the row take weight 1f, so the chart and the legend each
                        // get half the width.
                        Column(Modifier.weight(1f).padding(start = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                            distribution.rate?.forEachIndexed { index, item ->
                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                    // The modulo wraps the palette for long lists. For example,
                                    // index 9 gives 9 % 7 = 2, the third color.
                                    Box(Modifier.size(10.dp).background(pieColors[index % pieColors.size], RoundedCornerShape(1.dp)))
                                    Spacer(Modifier.width(12.dp))
                                    // A null ratio shows as 0.0%. Values are formatted to one
                                    // decimal, so 12.34 becomes "12.3%". The fixed 50dp width
                                    // keeps the names after it aligned in one column.
                                    Text("${String.format("%.1f", item.ratio ?: 0.0)}%", modifier = Modifier.width(50.dp), color = Color(0xFF62748E), fontSize = 14.sp)
                                    Text(item.name ?: "", color = Color(0xFF62748E), fontSize = 14.sp)
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(30.dp))
                    Column(Modifier.fillMaxWidth().background(Color(0xFFF0F5FF), RoundedCornerShape(4.dp)).padding(16.dp)) {
                        Row(verticalAlignment = Alignment.Top) {
                            Image(painterResource(R.drawable.job_info_icon), "", Modifier.padding(top = 0.dp).size(18.dp))
                            Spacer(Modifier.width(8.dp))
                            // A string that parses as a whole number of at least 1000 is shown in
                            // thousands using integer division, so "8500" becomes "8k" and the
                            // remainder is dropped. Smaller numbers and strings that fail to
                            // parse, such as "8.5k", are shown unchanged. A null value becomes an
                            // empty string.
                            val minSalary = distribution.maxRateSalaryStart?.let {
                                val num = it.toLongOrNull() ?: 0L
                                if (num >= 1000) "${num/1000}k" else it
                            } ?: ""
                            // Uses the same conversion as the lower bound, so both ends of the
                            // band display in matching units.
                            val maxSalary = distribution.maxRateSalaryEnd?.let {
                                val num = it.toLongOrNull() ?: 0L
                                if (num >= 1000) "${num/1000}k" else it
                            } ?: ""
                            Text("近期占比最多的区间为 $minSalary/月至 $maxSalary/月", color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 22.sp)
                        }
                        Spacer(Modifier.height(12.dp))
                        Row(verticalAlignment = Alignment.Top) {
                            Image(painterResource(R.drawable.job_info_icon), "", Modifier.padding(top = 0.dp).size(18.dp))
                            Spacer(Modifier.width(8.dp))
                            // The overall range is interpolated as-is, without the thousands
                            // shortening used for the band above.
                            Text("校招薪酬通常在 ¥${distribution.minSalary} - ¥${distribution.maxSalary} 区间", color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 22.sp)
                        }
                    }
                }
            } else {
                // The overlay has a fixed size of 350×275dp and is centered in the full-width Box,
                // whatever the width of the screen.
                SVIPOverlay(R.drawable.svip_overlay_xiaozhaoxinchoufenbu, Modifier.size(350.dp, 275.dp).align(Alignment.Center), onClick = onSvipClick)
            }
        }
    }
}
