/*
 * Renders the risk-level part of a risk diagnosis report as one vertical Compose column, fed
 * entirely from a RiskDiagnosisReportDetailResult. The risk level text is colored by which
 * characters it contains, and the nested aiAnalysis supplies the optional one-sentence summary and
 * the list of core conclusions. The three risk strings pass through parseRiskTags into RiskTagRow,
 * which lays out a label beside a FlowTagLayout. A preview builds sample data and renders the
 * section.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.RiskDiagnosisAiAnalysis
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.mj.data.college.model.result.RiskLevelAndCoreConclusion
import com.obvolia.gaokao.common.component.FlowTagLayout
import com.obvolia.gaokao.common.component.TagStyle
import com.obvolia.gaokao.ui.theme.alimamaBold

@Composable
fun RiskLevelSection(reportDetail: RiskDiagnosisReportDetailResult, index: Int) {
    val aiAnalysis = reportDetail.aiAnalysis
    // Null-safe chain: when aiAnalysis is null, coreConclusion is null too, so the summary and
    // conclusions are skipped while their headings and spacers still render.
    val coreConclusion = aiAnalysis?.riskLevelAndCoreConclusion

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(index, "风险等级与核心理论")
        Spacer(Modifier.height(20.dp))
        Text(
            text = "风险等级",
            fontSize = 14.sp,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold,
        )
        Spacer(Modifier.height(15.dp))

        // A null level becomes an empty string, which renders blank and falls through to the else
        // color.
        val riskLevel = reportDetail.riskLevel ?: ""
        Text(
            text = riskLevel,
            fontSize = 22.sp,
            color = when {
                // Checked before 中, so a string holding both characters takes this color; the
                // preview's 高风险 matches here.
                riskLevel.contains("高") -> Color(0xFFE53935)
                riskLevel.contains("中") -> Color(0xFFFFA726)
                else -> Color(0xFF66BB6A)
            },
            fontFamily = alimamaBold,
        )
        Spacer(Modifier.height(15.dp))

        val coreSummary = coreConclusion?.oneSentenceSummary
        // Only the summary Text is conditional; the 20dp spacer after it always appears.
        if (coreSummary != null) {
            Text(
                fontSize = 12.sp,
                text = coreSummary,
                color = Color(0xFF62748E),
                lineHeight = 21.sp,
            )
        }
        Spacer(Modifier.height(20.dp))

        // 风险标签
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A row with no parsed tags returns early and draws nothing, and spacedBy adds its
            // 12dp gap only between rows that are actually emitted.
            RiskTagRow("结构风险", parseRiskTags(reportDetail.structureRisk))
            RiskTagRow("质量风险", parseRiskTags(reportDetail.qualityRisk))
            RiskTagRow("集中风险", parseRiskTags(reportDetail.concentrationRisk))
        }
        Spacer(Modifier.height(24.dp))
        Text(
            text = "核心风险结论",
            fontSize = 14.sp,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold,
        )
        Spacer(Modifier.height(15.dp))
        val conclusions = coreConclusion?.coreRiskConclusion
        // A null list leaves the heading with nothing under it; each conclusion carries its own
        // 12dp bottom padding, so the last one also adds trailing space.
        if (conclusions != null) {
            conclusions.forEach { conclusion ->
                Text(
                    text = conclusion,
                    fontSize = 14.sp,
                    color = Color(0xFF314158),
                    lineHeight = 21.sp,
                    modifier = Modifier.padding(bottom = 12.dp),
                )
            }
        }
    }
}

private fun parseRiskTags(riskString: String?): List<String> {
    if (riskString.isNullOrBlank()) return emptyList()
    // Splits only on the ASCII comma, trims each piece and drops empties; for example "a, ,b"
    // gives [a, b], while a string with no comma becomes a single tag.
    return riskString.split(",").map { it.trim() }.filter { it.isNotEmpty() }
}

@Composable
private fun RiskTagRow(label: String, tags: List<String>) {
    // Returning before the Row keeps the label from showing when there are no tags.
    if (tags.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            fontSize = 12.sp,
            color = Color(0xFF62748E),
            modifier = Modifier.width(70.dp),
        )
        FlowTagLayout(
            tags = tags,
            style = TagStyle(
                backgroundColor = Color(0xFFF8FAFC),
                textColor = Color(0xFF314158),
                borderWidth = 0.dp,
                cornerRadius = 2.dp,
            ),
            expandable = false,
        )
    }
}

@Composable
private fun RiskTag(text: String) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(
                color = Color(0xFFF1F5F9),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = Color(0xFF64748B),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun RiskLevelSectionPreview() {
    val mockConclusion =
        RiskDiagnosisAiAnalysis(
            riskLevelAndCoreConclusion =
                RiskLevelAndCoreConclusion(
                    oneSentenceSummary = "志愿表仅填4个冲刺，缺稳保层，安全风险极高。",
                    coreRiskConclusion =
                        listOf(
                            "志愿表结构严重失衡，只填了4个冲刺志愿，完全没有稳妥层和保底层，一旦冲刺失败，考生将直接面临掉档风险。",
                            "冲刺层录取概率低且过度依赖小概率上探，同时地域和专业高度集中，进一步加剧了整体方案的不确定性。",
                        ),
                ),
        )
    // The structure string has four comma-separated parts and so yields four tags, while
    // qualityRisk has no comma and yields one.
    val mockResult =
        RiskDiagnosisReportDetailResult(
            riskLevel = "高风险",
            structureRisk = "总数不足,冲偏多,没有稳层,没有保层",
            qualityRisk = "冲层质量明显不足",
            concentrationRisk = "地域明显过度集中,院校分布较分散,专业明显过度集中",
            aiAnalysis = mockConclusion,
        )
    RiskLevelSection(reportDetail = mockResult, index = 1)
}
