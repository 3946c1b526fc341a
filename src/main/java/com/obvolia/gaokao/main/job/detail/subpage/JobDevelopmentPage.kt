/*
 * Shows four job-development sections from a GetJobDetailResult; each section's body is replaced
 * by an SVIP overlay image unless isSuperVip is true. JobDevelopmentPage passes the detail to
 * JobDevelopmentViewModel and renders that view model's state through JobDevelopmentPageContent,
 * which draws from uiState.jobDetail rather than from the parameter. The only interaction inside
 * the sections is the expand/collapse toggle of the source-major list, which goes back to the view
 * model. Unlocking is left to the caller's onUnlockClick.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.SVIPOverlay

/**
 * 职业发展：发展路径、其他成长路径、职业不可替代指数、来源专业。不是超级会员时各区块以遮罩代替数据。
 */
@Composable
fun JobDevelopmentPage(
    jobDetail: GetJobDetailResult?,
    isSuperVip: Boolean = false,
    onUnlockClick: () -> Unit = {},
    model: JobDevelopmentViewModel = hiltViewModel(),
) {
    // The effect restarts whenever jobDetail changes by equality, so each new detail is pushed
    // into the view model once. The first frames show whatever the view model held before.
    LaunchedEffect(jobDetail) {
        model.updateJobDetail(jobDetail)
    }
    val uiState by model.uiState.collectAsState()
    JobDevelopmentPageContent(uiState, isSuperVip, onUnlockClick, onToggleSourceMajor = { model.toggleSourceMajorExpanded() })
}

/**
 * Needs no view model; all state arrives in uiState and interactions leave through the two
 * callbacks.
 */
@Composable
fun JobDevelopmentPageContent(
    uiState: JobDevelopmentUiState,
    isSuperVip: Boolean = false,
    onUnlockClick: () -> Unit = {},
    onToggleSourceMajor: () -> Unit = {},
) {
    val detail = uiState.jobDetail
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF7F9FC))) {
        DevelopmentSection("职业发展路径", isSuperVip, R.drawable.svip_overlay_zhiyefazhan, onUnlockClick) {
            // A null or missing list draws nothing; steps are numbered from 1 in list order.
            detail?.developmentPath.orEmpty().forEachIndexed { index, step ->
                Text("${index + 1}. $step", color = Color(0xFF314158), fontSize = 13.sp, modifier = Modifier.padding(vertical = 4.dp))
            }
        }
        DevelopmentSection("其他成长路径", isSuperVip, R.drawable.svip_overlay_qitachengzhanglujing, onUnlockClick) {
            detail?.otherGrowthPath.orEmpty().forEach { path ->
                Column(modifier = Modifier.padding(vertical = 6.dp)) {
                    Text(path.name.orEmpty(), color = Color(0xFF0F172B), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // Only non-null parts are joined, with two spaces between them. For example,
                    // avgMonths 18 with choiceRatio null gives "平均18个月", followed by successFlag
                    // if present; with all three null the line is empty.
                    Text(
                        listOfNotNull(
                            path.avgMonths?.let { "平均${it}个月" },
                            path.choiceRatio?.let { "选择比例 $it" },
                            path.successFlag,
                        ).joinToString("  "),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    // isNullOrEmpty smart-casts remark to non-null for the Text below.
                    if (!path.remark.isNullOrEmpty()) {
                        Text(path.remark, color = Color(0xFF62748E), fontSize = 12.sp)
                    }
                }
            }
        }
        DevelopmentSection("职业不可替代指数", isSuperVip, R.drawable.svip_overlay_zhiyebuketidaizhishu, onUnlockClick) {
            val index = detail?.irreplaceableIndex
            // A missing index or score shows "-" instead of a number.
            Text("${index?.score ?: "-"}", color = Color(0xFF155DFC), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // Rows keep this fixed order and are drawn even when the whole index is null, each
            // then showing "-".
            listOf(
                "任务结构化程度" to index?.taskStructuredLevel,
                "创新需求强度" to index?.innovationDemandIntensity,
                "社交复杂度" to index?.socialComplexity,
                "环境适应性" to index?.environmentalAdaptability,
            ).forEach { (name, value) ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Text(name, color = Color(0xFF62748E), fontSize = 13.sp, modifier = Modifier.weight(1f))
                    Text("${value ?: "-"}", color = Color(0xFF314158), fontSize = 13.sp)
                }
            }
        }
        DevelopmentSection("来源专业", isSuperVip, R.drawable.svip_overlay_laiyuanzhuanye, onUnlockClick) {
            val majors = detail?.specialRatio.orEmpty()
            // Collapsed, at most the first five majors are shown; expanded, all of them are.
            val shown = if (uiState.isSourceMajorExpanded) majors else majors.take(5)
            shown.forEach { major ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Text(major.name.orEmpty(), color = Color(0xFF314158), fontSize = 13.sp, modifier = Modifier.weight(1f))
                    // The ratio is printed as given, not multiplied by 100, so 12.34 gives
                    // "12.3%"; a null ratio prints as "0.0%".
                    Text(String.format("%.1f%%", major.ratio ?: 0.0), color = Color(0xFF62748E), fontSize = 13.sp)
                }
            }
            // The toggle appears only when collapsing would hide something, that is, with six or
            // more majors.
            if (majors.size > 5) {
                Text(
                    if (uiState.isSourceMajorExpanded) "收起全部" else "展开全部",
                    color = Color(0xFF62748E),
                    fontSize = 13.sp,
                    modifier = Modifier.align(Alignment.CenterHorizontally).noRippleClickable { onToggleSourceMajor() }.padding(top = 12.dp)
                )
            }
        }
    }
}

/**
 * Every section is drawn with its title; only the body is gated, showing either the caller's
 * content or a fixed 350×250dp overlay that is given onUnlockClick.
 */
@Composable
private fun DevelopmentSection(
    title: String,
    isSuperVip: Boolean,
    overlayRes: Int,
    onUnlockClick: () -> Unit,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    // The bottom padding is applied before the white background, so each section is followed by a
    // 10dp strip of the parent's background colour.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).background(Color.White).padding(horizontal = 20.dp, vertical = 24.dp)) {
        Text(title, color = Color(0xFF62748E), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        if (isSuperVip) {
            Column(content = content)
        } else {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                SVIPOverlay(overlayRes, Modifier.size(350.dp, 250.dp), onUnlockClick)
            }
        }
    }
}
