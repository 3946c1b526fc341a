/*
 * Lays out one row of the career-first result list from a MatchSchoolItem. Most fields come from
 * its nested special (the major), with the school-level item used where special has none. Every
 * tap is handed back to the caller as a lambda, and the row keeps no state of its own. The name
 * row and ActionLink are shared with the major row.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.util.noRippleClickable

// Body of a career-first row: the major and its risk, its school, the careers it leads to (or the
// matched target careers), history, then admission analysis, fillable majors and add-to-table.
@Composable
internal fun CareerFirstItemContent(
    data: MatchSchoolItem,
    onEquivalentRankDiffClick: () -> Unit,
    onSchoolClick: () -> Unit,
    onSpecialDetailClick: () -> Unit,
    hasCareerFilter: Boolean,
    onFullAnalysisClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onFillableMajorClick: () -> Unit,
    isVolunteerSelected: Boolean,
    onAddToVolunteerClick: () -> Unit
) {
    val special = data.special
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        MajorNameRow(data, onSpecialDetailClick)
        // Null parts are dropped before joining. For example, school X, province Y and specialNum
        // 3 give "X · Y · 专业组3". The school callback covers only this line.
        Text(
            text = listOfNotNull(data.schoolName, data.province, special?.specialNum?.let { "专业组$it" }).joinToString(" · "),
            fontSize = 12.sp,
            color = Color(0xFF62748E),
            modifier = Modifier.noRippleClickable(onClick = onSchoolClick)
        )
        // The career tags appear only when the major lists at least one career. hasCareerFilter
        // decides whether they are shown as matches to the user's target careers. Tapping them
        // opens the full analysis.
        special?.careers?.takeIf { it.isNotEmpty() }?.let {
            CareerMatchTagList(relatedCareers = it, isTargetMatch = hasCareerFilter, onClick = onFullAnalysisClick)
        }
        // The major's own history wins. The school's history is used when special is null or has
        // no his.
        HistoryTable(special?.his ?: data.his, onHelpClick = onEquivalentRankDiffClick)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ActionLink("录取分析", onClick = onAdmissionAnalysisClick)
            // weight(1f) on 可填专业 takes the free width, which pushes the add button to the row's
            // end.
            ActionLink("可填专业", Modifier.weight(1f), onFillableMajorClick)
            AddToApplicationButton(selected = isVolunteerSelected, selectedText = "已填报", onClick = onAddToVolunteerClick)
        }
    }
}
