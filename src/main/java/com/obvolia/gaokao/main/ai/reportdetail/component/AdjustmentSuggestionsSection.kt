/*
 * Renders the adjustment-suggestions block of a risk diagnosis report: a numbered section title
 * followed by one entry per suggestion read from reportDetail.aiAnalysis.
 * AdjustmentSuggestionsSection walks the list in order and hands each item to SuggestionItem,
 * adding a dashed separator only between consecutive entries. The preview feeds four sample items
 * under section number 3.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import com.mj.data.college.model.result.AdjustmentSuggestionItem
import com.mj.data.college.model.result.RiskDiagnosisAiAnalysis
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.obvolia.gaokao.ui.theme.alimamaBold

@Composable
fun AdjustmentSuggestionsSection(
    reportDetail: RiskDiagnosisReportDetailResult,
    sectionIndex: Int
) {
    // Null when aiAnalysis or its list is null; then, as with an empty list, only the title and
    // the spacer below it are drawn.
    val adjustmentSuggestions = reportDetail.aiAnalysis?.adjustmentSuggestions
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        SectionTitle(
            index = sectionIndex,
            title = "调整建议"
        )
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // 建议列表
        adjustmentSuggestions?.forEachIndexed { index, item ->
            SuggestionItem(
                index = index + 1,
                suggestion = item.suggestion ?: "",
                explanation = item.explanation ?: ""
            )
            
            // 虚线分割线（除了最后一个项目）
            if (index < adjustmentSuggestions.size - 1) {
                // No separator follows the last item: with 4 suggestions, indices 0 to 2 each get
                // one, so 3 separators. The 10dp spacers on both sides make a 20dp gap between
                // entries, the same as under the title.
                Spacer(modifier = Modifier.height(10.dp))
                DashedLine(
                    color = Color(0xFFCAD5E2),
                    modifier = Modifier.fillMaxWidth(),
                    height = 0.5f
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Draws one suggestion as a bold "n. text" heading above its explanation. index arrives already
 * 1-based, so the first entry reads "1. ...". Null fields come in as empty strings, so a missing
 * suggestion still shows "1. ".
 */
@Composable
private fun SuggestionItem(
    index: Int,
    suggestion: String,
    explanation: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "$index. $suggestion",
            fontSize = 14.sp,
            fontFamily = alimamaBold,
            color = Color(0xFF62748E)
        )

        Spacer(modifier = Modifier.height(15.dp))

        // A 21sp line height on 14sp text gives 1.5× spacing when a long explanation wraps.
        Text(
            text = explanation,
            fontSize = 14.sp,
            color = Color(0xFF314158),
            lineHeight = 21.sp
        )

    }
}

/**
 * Four sample items produce three separators.
 */
@Preview
@Composable
private fun AdjustmentSuggestionsSectionPreview() {
    AdjustmentSuggestionsSection(
    reportDetail = RiskDiagnosisReportDetailResult(
        aiAnalysis = RiskDiagnosisAiAnalysis(
            adjustmentSuggestions = listOf(
                AdjustmentSuggestionItem(
                    suggestion = "补充稳妥层志愿，建立主力录取区间。",
                    explanation = "当前毫无稳层，需立即按目标数补入22个左右稳志愿，提升中段承接能力。"
                ),
                AdjustmentSuggestionItem(
                    suggestion = "增加高质量保底志愿，确保录取底线。",
                    explanation = "缺保层是最大隐患，需填入9个以上保底志愿，使用高概率院校专业作为安全网。"
                ),
                AdjustmentSuggestionItem(
                    suggestion = "调整冲层结构，减少低概率无效冲。",
                    explanation = "当前冲层仅2个边缘稳，其余概率可能极低，建议替换为更接近稳层上沿的志愿。"
                ),
                AdjustmentSuggestionItem(
                    suggestion = "分散地域和专业，增强整体弹性。",
                    explanation = "避免集中同一城市，跨省选择院校，同时拓宽专业大类，降低单一区域或专业波动的影响。"
                )
            )
        )
    ),
    sectionIndex = 3
)
}
