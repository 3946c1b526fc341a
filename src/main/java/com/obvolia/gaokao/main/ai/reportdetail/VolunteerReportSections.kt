/*
 * Each function turns nullable report fields into defaults (zero counts, empty lists, empty
 * strings) before passing them on with the section index. Only the details section keeps state of
 * its own: a remark pair and a sheet flag, shared between its rows and one dialog.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.main.ai.reportdetail.component.InterpretationSection
import com.obvolia.gaokao.main.ai.reportdetail.component.KeyVolunteersSection
import com.obvolia.gaokao.main.ai.reportdetail.component.OverviewSection
import com.obvolia.gaokao.main.ai.reportdetail.component.RiskWarningsSection
import com.obvolia.gaokao.main.ai.reportdetail.component.SectionTitle
import com.obvolia.gaokao.main.ai.reportdetail.component.VolunteerRowContent
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.dialog.AlertDialog

// 志愿报告各模块：从 uiState.reportDetail 取出各模块的数据交给 component 中的模块组件。

/** 志愿表总览：冲稳保数量与地域分布。 */
@Composable
internal fun overviewSection(uiState: VolunteerReportDetailUiState, index: Int) {
    val report = uiState.reportDetail
    // Null tier counts become 0 and a null region list becomes empty, so OverviewSection receives
    // only non-null values.
    OverviewSection(
        rushCount = report.chongCount ?: 0,
        steadyCount = report.wenCount ?: 0,
        safeCount = report.baoCount ?: 0,
        regions = report.regionLists.orEmpty(),
        titleIcon = index
    )
}

/** 志愿表详情：按志愿顺序列出院校专业组及其专业，或逐条列出专业志愿。 */
@Composable
internal fun detailsSection(uiState: VolunteerReportDetailUiState, index: Int, navActions: AppNavigationActions) {
    val report = uiState.reportDetail
    // Remembered here so every VolunteerRowContent writes into the same pair and flag. The
    // AlertDialog below shows the pair's first value as title and its second as message, so one
    // dialog serves all rows.
    val selectedRemark: MutableState<Pair<String, String>?> = remember { mutableStateOf(null) }
    val showRemarkSheet = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(index = index, title = "志愿表详情")
        // When both are present, group volunteers and professional volunteers are both listed, and
        // each list is numbered from 1 on its own.
        report.professionalGroupVolunteer.orEmpty().forEachIndexed { i, group ->
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "${i + 1}. ${group.schoolName ?: ""} ${group.specialNum ?: ""}",
                color = Color(0xFF0F172B),
                fontSize = 15.sp
            )
            // A null levelTag or rate is dropped; with rate 85 and no tag the line reads "录取概率85".
            Text(
                text = listOfNotNull(group.levelTag, group.rate?.let { "录取概率$it" }).joinToString("  "),
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )
            group.specialList.orEmpty().forEach { special ->
                Text(text = special.spName ?: "", color = Color(0xFF314158), fontSize = 12.sp)
            }
        }
        report.professionalVolunteer.orEmpty().forEachIndexed { i, volunteer ->
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "${i + 1}. ${volunteer.schoolName ?: ""}",
                color = Color(0xFF0F172B),
                fontSize = 15.sp
            )
            // VolunteerRowContent returns a composable that is invoked at once, and it is given
            // the shared remark state and sheet flag that the dialog below reads.
            VolunteerRowContent(volunteer, navActions, selectedRemark, showRemarkSheet)()
        }
    }
    // Confirm and dismiss both clear only the flag, so selectedRemark keeps its last value. With
    // no remark set, the title is null and the message is empty.
    AlertDialog(
        visible = showRemarkSheet.value,
        title = selectedRemark.value?.first,
        message = selectedRemark.value?.second ?: "",
        onConfirm = { showRemarkSheet.value = false },
        onDismiss = { showRemarkSheet.value = false }
    )
}

/** 志愿表解读：整体、院校、地域、专业四段分析。 */
@Composable
internal fun interpretationSection(uiState: VolunteerReportDetailUiState, index: Int) {
    val report = uiState.reportDetail
    InterpretationSection(
        overallAnalysis = report.overallAnalysis ?: "",
        collegeAnalysis = report.collegeAnalysis ?: "",
        regionAnalysis = report.regionAnalysis ?: "",
        majorAnalysis = report.majorAnalysis ?: "",
        index = index
    )
}

/** 重点志愿分析。 */
@Composable
internal fun keyVolunteersSection(uiState: VolunteerReportDetailUiState, index: Int) {
    val report = uiState.reportDetail
    KeyVolunteersSection(
        type = report.type,
        list = report.professionalAnalysis,
        count = index,
        onCollegeClick = {}
    )
}

/** 风险提示。 */
@Composable
internal fun riskWarningsSection(index: Int) {
    RiskWarningsSection(riskWarnings = emptyList(), sectionNumber = index)
}
