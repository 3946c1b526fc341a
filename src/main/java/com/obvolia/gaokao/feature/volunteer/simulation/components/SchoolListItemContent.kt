/*
 * Draws the body of one school card from a MatchSchoolItem, using only school-level fields. Its
 * taps go to the caller's lambdas. The index it receives becomes an optional rank prefix on the
 * name, and the risk tag, label chips and history table are shared components fed from the same
 * item.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.obvolia.gaokao.util.noRippleClickable

// Body of a school card: name and risk, location and labels, lowest score, history, then the
// admission-analysis and fillable-major actions.
@Composable
internal fun SchoolListItemContent(
    item: MatchSchoolItem,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onFillableMajorClick: () -> Unit,
    index: Int
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A positive index is shown as a rank prefix, so 3 gives "3. X". Zero or a negative
            // index shows the bare name, and a null name shows nothing.
            Text(
                text = if (index > 0) "$index. ${item.schoolName ?: ""}" else item.schoolName ?: "",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF0F172B),
                modifier = Modifier.weight(1f).noRippleClickable(onClick = onPrimaryAction)
            )
            // Only the digits of the rate string are kept before parsing, so "72%" gives 72, and a
            // null or digit-free rate gives 0.
            RiskTag(item.getRiskLevel(), item.rate?.filter { it.isDigit() }?.toIntOrNull() ?: 0)
        }
        // Null parts are dropped before joining with " · ", and specialNum is shown as "专业组" plus
        // its value.
        Text(
            text = listOfNotNull(item.province, item.city, item.schoolType, item.schoolNature, item.specialNum?.let { "专业组$it" })
                .joinToString(" · "),
            fontSize = 12.sp,
            color = Color(0xFF62748E)
        )
        // schoolLabel is comma-separated. Blank pieces from doubled or trailing commas are
        // dropped, so "a,,b," gives tags a and b, and null gives none.
        Tags(item.schoolLabel.orEmpty().split(",").filter { it.isNotBlank() })
        // A missing score or rank shows as "-", so the line keeps its shape.
        Text(
            text = "最低分 ${item.lowerScore ?: "-"} · 最低位次 ${item.lowerRank ?: "-"}",
            fontSize = 12.sp,
            color = Color(0xFF314158)
        )
        HistoryTable(item.his)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ActionLink("录取分析", onClick = onAdmissionAnalysisClick)
            // The fillable-major link shows the item's total count after its text.
            ActionLink("可填专业 ${item.getTotalSpecialCount()}", onClick = onFillableMajorClick)
        }
    }
}
