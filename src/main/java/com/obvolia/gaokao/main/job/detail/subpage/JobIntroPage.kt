/*
 * Shows the job-introduction page: an optional highlights line, two sub-tabs for job content and
 * ability requirements, the numbered lines of the selected sub-tab, and the job classifications.
 * JobIntroPage pushes the detail into JobIntroViewModel and renders its state. The selected
 * sub-tab index lives in that state, and taps report the index back through onSubTabSelected.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 职业介绍：工作内容与能力要求两个子标签，以及职业分类。
 */
@Composable
fun JobIntroPage(
    jobDetail: GetJobDetailResult?,
    navActions: AppNavigationActions? = null,
    model: JobIntroViewModel = hiltViewModel(),
) {
    // Restarts when jobDetail changes and hands the new detail to the view model, whose state then
    // carries it back to the content.
    LaunchedEffect(jobDetail) {
        model.updateJobDetail(jobDetail)
    }
    val uiState by model.uiState.collectAsState()
    JobIntroPageContent(uiState, onSubTabSelected = { model.onSubTabSelected(it) })
}

/**
 * Reads the detail only from uiState, so it draws empty lists until the view model holds a detail.
 */
@Composable
fun JobIntroPageContent(uiState: JobIntroUiState, onSubTabSelected: (Int) -> Unit = {}) {
    val detail = uiState.jobDetail
    // Each entry is (title, icon, lines), and its position in this list is the index stored as
    // selectedSubTabIndex, so reordering changes which lines a stored index shows.
    val subTabs = listOf(
        Triple("工作内容", R.drawable.job_intro_icon_gznr, detail?.jobContent.orEmpty()),
        Triple("能力要求", R.drawable.job_intro_icon_nlyq, detail?.abilityRequirement.orEmpty()),
    )
    // A null name or remark becomes an empty string; the id is carried over unchanged.
    val classifications = detail?.classification.orEmpty().map {
        ClassificationItem(title = it.name.orEmpty(), description = it.remark.orEmpty(), id = it.id)
    }
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 24.dp)) {
        // The highlights row and the spacer after it appear only for a non-empty text.
        if (!detail?.highlights.isNullOrEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.job_intro_maisui_left), null, modifier = Modifier.size(16.dp))
                Text(detail?.highlights.orEmpty(), color = Color(0xFF62748E), fontSize = 13.sp, modifier = Modifier.weight(1f))
                Image(painterResource(R.drawable.job_intro_maisui_right), null, modifier = Modifier.size(16.dp))
            }
            Spacer(Modifier.height(20.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            subTabs.forEachIndexed { index, (title, icon, _) ->
                val selected = index == uiState.selectedSubTabIndex
                Row(
                    modifier = Modifier
                        .background(if (selected) Color(0xFFEFF6FF) else Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                        .noRippleClickable { onSubTabSelected(index) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(icon), null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(title, color = if (selected) Color(0xFF155DFC) else Color(0xFF62748E), fontSize = 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // An index outside the two sub-tabs gives an empty list. Blank lines and "#N/A" entries
        // are dropped before numbering, so ["a", " ", "#N/A", "b"] shows as "1. a" and "2. b".
        val lines = subTabs.getOrNull(uiState.selectedSubTabIndex)?.third.orEmpty().filter { it.isNotBlank() && it != "#N/A" }
        if (lines.isEmpty()) {
            // The same empty-state picture is used for both sub-tabs.
            Image(painterResource(R.drawable.job_intro_empty_nlyq), null, modifier = Modifier.size(120.dp).align(Alignment.CenterHorizontally))
            Text("暂无数据", color = Color(0xFF999999), fontSize = 13.sp, modifier = Modifier.align(Alignment.CenterHorizontally))
        } else {
            lines.forEachIndexed { index, line ->
                Text("${index + 1}. $line", color = Color(0xFF314158), fontSize = 13.sp, lineHeight = 20.sp,
                    modifier = Modifier.padding(vertical = 4.dp))
            }
        }
        // The whole classification block, heading included, is left out when there are no
        // classifications.
        if (classifications.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Text("职业分类", color = Color(0xFF0F172B), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            classifications.forEach { item ->
                Spacer(Modifier.height(12.dp))
                Text(item.title, color = Color(0xFF314158), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // A classification with an empty description shows only its title.
                if (item.description.isNotEmpty()) {
                    Text(item.description, color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 18.sp)
                }
            }
        }
    }
}
