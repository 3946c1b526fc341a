/*
 * Renders a card of past admission cutoffs from a list of HistoryItem values. HistoryScoreTable
 * stacks a title, a shaded header row and one data row per item, and both header and data cells
 * take weight 1f so the four columns line up. The batch column shows the single batch argument on
 * every row, not a per-item value. Missing data is shown as dashes rather than left blank.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.HistoryItem
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.page

// Historical admission score table: header row, then one row per year with a divider between rows.
@Composable
internal fun HistoryScoreTable(
    items: List<HistoryItem>,
    score: String?,
    batch: String? = null
) {
    Column(
        Modifier.fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color.White)
            .page(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The score group is appended in parentheses only when score is non-empty, so a null or
        // empty score leaves just the bare title.
        Text(
            "历年录取分数线" + if (score.isNullOrEmpty()) "" else " (" + score + "组)",
            Modifier,
            Color(0xFF0F172B),
            fontSize = 17.sp,
            fontFamily = alimamaBold
        )
        Spacer(Modifier.height(15.dp))

        Row(
            Modifier.fillMaxWidth().background(color = Color(0xFFF8FAFC)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The four equal weights must match the four weighted TableCell calls below, or the
            // headers drift out of line with the data.
            TableHeaderCell("年份", Modifier.weight(1f))
            TableHeaderCell("批次", Modifier.weight(1f))
            TableHeaderCell("最低分", Modifier.weight(1f))
            TableHeaderCell("最低位次", Modifier.weight(1f))
        }
        Spacer(Modifier.height(8.dp))
        items.forEachIndexed { index, item ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // A null year shows as a single "-", while the score and rank columns use "--".
                TableCell("${item.year ?: "-"}", Modifier.weight(1f))
                TableCell(batch ?: "-", Modifier.weight(1f))
                // Both empty and "-" count as missing here, so either one displays as "--".
                TableCell(
                    item.lowerScore?.takeIf {
                        it.isNotEmpty() && it != "-"
                    } ?: "--", Modifier.weight(1f)
                )
                TableCell(
                    item.lowerRank.takeIf {
                        // The comparison with true rejects a null lowerRank as well as an empty
                        // one, so null also falls back to "--".
                        it?.isNotEmpty() == true
                                && it != "-"
                    } ?: "--", Modifier.weight(1f)
                )
            }

            // Dividers go only between rows: with 3 items, one is drawn after index 0 and one
            // after index 1, none after the last.
            if (index < items.size - 1) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE2E8F0)))
            }
        }
    }
}

@Composable
internal fun TableHeaderCell(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier.padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
        Color(0xFF62748E),
        fontSize = 10.sp
    )
}

@Composable
private fun TableCell(text: String?, modifier: Modifier = Modifier) {
    Text(
        text ?: "--",
        modifier.padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
        Color(0xFF314158),
        fontSize = 12.sp
    )
}
