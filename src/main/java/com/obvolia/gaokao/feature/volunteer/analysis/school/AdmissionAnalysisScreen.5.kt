/*
 * Renders one HistoryItem as five side-by-side text cells and substitutes a dash placeholder for
 * each missing field. Each cell has the same padding, font size and, except the last, the same
 * text color. The last cell joins a rank difference and a score difference with a slash. The label
 * before each difference is colored by whether it equals "差".
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.HistoryItem

// Draws a single row of the school's admission history table.
@Composable
internal fun HistoryDataRow(item: HistoryItem) {
    // Every child has a weight, so the cells fill the whole width in the ratio 0.7:1.2:0.8:1.0:1.6
    // (sum 5.3), leaving SpaceBetween no spare room to distribute.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null year shows "--", while the other cells fall back to a single "-".
        Text(
            item.year?.toString() ?: "--",
            modifier = Modifier
                .weight(0.7f)
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            color = Color(0xFF314158),
            fontSize = 10.sp,
        )
        Text(
            item.majorName ?: "-",
            modifier = Modifier
                .weight(1.2f)
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            color = Color(0xFF314158),
            fontSize = 10.sp,
        )
        // lowerScore and lowerRank are shown as the strings they arrive as, with no number
        // formatting here.
        Text(
            item.lowerScore ?: "-",
            modifier = Modifier
                .weight(0.8f)
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            color = Color(0xFF314158),
            fontSize = 10.sp,
        )
        Text(
            item.lowerRank ?: "-",
            modifier = Modifier
                .weight(1.0f)
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            color = Color(0xFF314158),
            fontSize = 10.sp,
        )
        // No color is passed, so the "-" and "/" pieces without a style span take Text's default
        // color rather than 0xFF314158.
        Text(
            buildAnnotatedString {
                if (!item.diffRank.isNullOrEmpty()) {
                    // Only an exact "差" gets 0xFFFB2C36; any other label value gets 0xFF00BC7D.
                    withStyle(
                        SpanStyle(
                            color =
                                if (item.diffRankType == "差") Color(0xFFFB2C36) else Color(
                                    0xFF00BC7D
                                ),
                        )
                    ) {
                        append(item.diffRankType)
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(0xFF314158),
                        )
                    ) {
                        // The number keeps the neutral color, so for type "差" and rank "120" the
                        // cell starts "差120位" with only "差" highlighted.
                        append(item.diffRank + "位")
                    }
                } else {
                    append("-")
                }
                // The slash is appended unconditionally, so a row missing both differences reads
                // "-/-".
                append("/")
                // Checked independently of the rank half, so one half can show while the other is
                // "-".
                if (!item.diffScore.isNullOrEmpty()) {
                    withStyle(
                        SpanStyle(
                            color =
                                if (item.diffType == "差") Color(0xFFFB2C36) else Color(
                                    0xFF00BC7D
                                ),
                        )
                    ) {
                        append(item.diffType)
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(0xFF314158),
                        )
                    ) {
                        // Same pattern as the rank half, with the suffix "分" after the score.
                        append(item.diffScore + "分")
                    }
                } else {
                    append("-")
                }
            },
            modifier = Modifier
                .weight(1.6f)
                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            fontSize = 10.sp,
        )
    }
}
