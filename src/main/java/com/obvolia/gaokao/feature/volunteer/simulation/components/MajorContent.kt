/*
 * Renders the body of a major row, plus the header row and text action it shares with the
 * career-first row. Every field is read from a MatchSchoolItem, and the nested special (the major)
 * is preferred over school-level values. All taps are handed back to the caller, so selection
 * state lives outside these composables.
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
import com.mj.data.college.model.result.RiskLevel
import com.obvolia.gaokao.util.noRippleClickable

// Body of a major row: the major and its risk, its school, plan and history, then admission
// analysis and the add/remove button (a selected row removes, an unselected one adds).
@Composable
internal fun MajorContent(
    item: MatchSchoolItem,
    onRemoveClick: () -> Unit,
    onMoveUpClick: () -> Unit,
    onMoveDownClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onDetailClick: () -> Unit,
    selected: Boolean,
    onAddToVolunteerClick: () -> Unit
) {
    val special = item.special
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        MajorNameRow(item, onDetailClick)
        // Null parts are dropped before joining. For example, school X, province Y, specialNum 2
        // and xkSimple Z give "X · Y · 专业组2 · Z".
        Text(
            text = listOfNotNull(item.schoolName, item.province, special?.specialNum?.let { "专业组$it" }, special?.xkSimple)
                .joinToString(" · "),
            fontSize = 12.sp,
            color = Color(0xFF62748E)
        )
        // Plan size, length and fee each drop out when null. With only enrollmentNum 5 the line
        // reads "计划5人", and with all three null it is empty.
        Text(
            text = listOfNotNull(
                special?.enrollmentNum?.let { "计划${it}人" },
                special?.limitYear,
                special?.tuitionFee?.let { "学费$it" }
            ).joinToString(" · "),
            fontSize = 12.sp,
            color = Color(0xFF314158)
        )
        // Like the career-first row, this prefers the major's history and falls back to the
        // school's when special or its his is null.
        HistoryTable(special?.his ?: item.his)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the link take the free width and keeps the add or remove button at
            // the end.
            ActionLink("录取分析", Modifier.weight(1f), onAdmissionAnalysisClick)
            AddToApplicationButton(
                selected = selected,
                selectedText = "已填报",
                onClick = if (selected) onRemoveClick else onAddToVolunteerClick
            )
        }
    }
}

// The head of a major row (major first and career first): the major's name, tapped for its detail,
// and its risk band and chance (the major's own, else its school's).
@Composable
internal fun MajorNameRow(item: MatchSchoolItem, onNameClick: () -> Unit) {
    val special = item.special
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = special?.spName ?: "",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF0F172B),
            modifier = Modifier.weight(1f).noRippleClickable(onClick = onNameClick)
        )
        // The risk label and rate come from the major when present, else from the school. Only the
        // digits of the rate are kept before parsing, so "85%" gives 85, and a null or digit-free
        // rate gives 0.
        RiskTag(RiskLevel.fromLabel(special?.rateType ?: item.rateType), (special?.rate ?: item.rate)?.filter { it.isDigit() }?.toIntOrNull() ?: 0)
    }
}

// A blue text action of a list row (录取分析, 可填专业).
@Composable
internal fun ActionLink(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so a weight passed in sizes the link and the click covers
    // that whole area.
    Text(text = text, fontSize = 14.sp, color = Color(0xFF155DFC), modifier = modifier.noRippleClickable(onClick = onClick))
}
