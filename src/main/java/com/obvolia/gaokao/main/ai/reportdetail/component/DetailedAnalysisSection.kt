/*
 * Draws a report's detailed-analysis block: a numbered section title, then up to three titled text
 * subsections read from the report's AI analysis. Each subsection is drawn only when its text is
 * non-null, so a missing analysis leaves just the title and the spacer under it.
 * AnalysisSubSection lays out each heading above its paragraph, and a preview renders the block
 * with sample text.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.DetailedAnalysis
import com.mj.data.college.model.result.RiskDiagnosisAiAnalysis
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 详细解读区块
 * @param reportDetail 报告
 * @param index 序号
 */
@Composable
fun DetailedAnalysisSection(reportDetail: RiskDiagnosisReportDetailResult, index: Int) {
    // A null aiAnalysis makes this null, so every `let` below is skipped.
    val detailedAnalysis = reportDetail.aiAnalysis?.detailedAnalysis
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 20.dp)) {
        SectionTitle(index = index, title = "详细解读")
        Spacer(modifier = Modifier.height(20.dp))
        // Only the first two subsections add a trailing 20dp spacer; the last relies on the
        // column's bottom padding. If the later ones are null, that spacer still sits above the
        // 20dp padding.
        detailedAnalysis?.structureSafetyAnalysis?.let {
            AnalysisSubSection("结构安全性分析", it)
            Spacer(modifier = Modifier.height(20.dp))
        }
        detailedAnalysis?.layerQualityAnalysis?.let {
            AnalysisSubSection("冲稳保层级质量分析", it)
            Spacer(modifier = Modifier.height(20.dp))
        }
        detailedAnalysis?.distributionConcentrationAnalysis?.let {
            AnalysisSubSection("分布集中程度分析", it)
        }
    }
}

/**
 * 分析子模块
 * @param title 标题
 * @param content 分析内容
 */
@Composable
private fun AnalysisSubSection(title: String, content: String) {
    // Heading and body share the 14sp size, so the bold font and lighter color set the heading
    // apart.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = content,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DetailedAnalysisSectionPreview() {
    // Only detailedAnalysis is supplied, so the other constructor parameters fall back to their
    // defaults.
    val mockData = RiskDiagnosisReportDetailResult(
        aiAnalysis = RiskDiagnosisAiAnalysis(
            detailedAnalysis = DetailedAnalysis(
                structureSafetyAnalysis = "当前仅填写4个志愿，远未达45个目标数，且均为冲刺志愿，没有稳妥层和保底层。这种结构完全缺失了主力承接区间和最后防线，只要冲刺不中，考生将直接滑档。",
                layerQualityAnalysis = "冲层中存在2个较低概率志愿（14%和18%），属边缘稳，但仍整体偏激进，上探质量不足。稳层和保层完全空白，无法承接或兜底，整表缺乏有效的梯度保护。",
                distributionConcentrationAnalysis = "已填志愿中50%集中在同一省份和城市，地域抗波动能力弱。专业大类虽未量化但标签显示明显过度集中，缺少多方向备选，弹性不足，放大单点失败影响。"
            )
        )
    )
    DetailedAnalysisSection(
        reportDetail = mockData,
        index = 2,
    )
}
