/*
 * Shows the career analysis block of a planning report, where one career at a time is selected and
 * expanded. The selection is local state, and each change calls onCareerSelected through an
 * effect. The expanded part then reads the loaded detail, the VIP flag and the all-city salary
 * back from uiState.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.main.ai.reportdetail.component.SectionTitle
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 职业分析模块：列出报告推荐的职业；点开一个职业时加载其职业详情，
 * 全国城市薪资仅对超级会员开放，其他用户点击时弹出会员开通弹窗。
 */
@Composable
internal fun CareerAnalysisSection(
    uiState: PlanningReportDetailUiState,
    onCareerSelected: (String) -> Unit,
    onLoadAllCitySalary: (String) -> Unit,
    navActions: AppNavigationActions,
    sectionIndex: Int,
    showMemberPopup: MutableState<Boolean>
) {
    val careers = uiState.reportDetail.careeReq
    // Keyed on careers, so a new list resets the selection to its first id. An empty list gives an
    // empty string, which the effect below skips and no career matches.
    var selectedId by remember(careers) { mutableStateOf(careers.firstOrNull()?.id ?: "") }

    // 选中的职业变化时加载其详情
    LaunchedEffect(selectedId) {
        if (selectedId.isNotEmpty()) onCareerSelected(selectedId)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(index = sectionIndex, title = "职业发展分析")
        careers.forEach { career ->
            Spacer(modifier = Modifier.height(12.dp))
            // A tap only changes selectedId and the effect does the loading, so tapping the career
            // that is already selected loads nothing again.
            Text(
                text = career.name,
                color = if (career.id == selectedId) Color(0xFF155DFC) else Color(0xFF0F172B),
                fontSize = 16.sp,
                modifier = Modifier.noRippleClickable { selectedId = career.id }
            )
            // An empty industry or salary is dropped, so a single value shows without the
            // double-space separator and two empty values give a blank line.
            Text(
                text = listOf(career.industry, career.salary).filter { it.isNotEmpty() }.joinToString("  "),
                color = Color(0xFF62748E),
                fontSize = 12.sp
            )
            // Careers that are not selected stop after name and subtitle; everything below is the
            // expanded view of the selected career.
            if (career.id != selectedId) return@forEach
            Text(text = career.description, color = Color(0xFF314158), fontSize = 14.sp)
            if (career.requiredMajors.isNotEmpty()) {
                Text(
                    text = "相关专业：" + career.requiredMajors.joinToString("、") { it.name },
                    color = Color(0xFF314158),
                    fontSize = 12.sp
                )
            }
            // The detail link appears only after uiState.careerDetails holds an entry for this
            // career's id.
            if (uiState.careerDetails.containsKey(career.id)) {
                Text(
                    text = "查看职业详情",
                    color = Color(0xFF155DFC),
                    fontSize = 12.sp,
                    modifier = Modifier.noRippleClickable { navActions.navigateToJobDetail(career.id, career.name) }
                )
            }
            // uiState.allCitySalary is one value for the whole section, not one per career, so a
            // Success result is listed under whichever career is selected, with first cities
            // before the others.
            Text(
                text = "全国城市薪资",
                color = Color(0xFF155DFC),
                fontSize = 12.sp,
                modifier = Modifier.noRippleClickable {
                    // For users who are not super VIP, a tap only sets the popup flag owned by the
                    // caller and makes no salary request.
                    if (uiState.isSuperVip) onLoadAllCitySalary(career.id) else showMemberPopup.value = true
                }
            )
            (uiState.allCitySalary as? LoadingState.Success)?.data?.let { salary ->
                (salary.firstCityNameList.orEmpty() + salary.otherCityNameList.orEmpty()).forEach { (city, value) ->
                    Text(text = "$city  $value", color = Color(0xFF314158), fontSize = 12.sp)
                }
            }
        }
    }
}
