/*
 * Renders a numbered risk-warnings section of a report detail screen with Jetpack Compose.
 * RiskWarningsSection stacks a section title, built from sectionNumber and a fixed heading, above
 * one fixed block of warning text inside a full-width padded column. DefaultRiskTips and
 * RiskTipItem build a numbered list from five hard-coded tips, where each row pairs an "n." label
 * with wrapping text. Two previews show the section at number 5, one with an empty list and one
 * with a three-item list.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RiskWarningsSection(
    riskWarnings: List<String>,
    sectionNumber: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        SectionTitle(
            index = sectionNumber,
            title = "风险提示"
        )

        // Adds a fixed 16dp gap between the title and the warning text.
        Spacer(modifier = Modifier.height(16.dp))

        // 风险提示内容（固定文案，riskWarnings 不参与显示）
        Text(
            text = "本批次为平行志愿院校专业组志愿报考模式，建议每个专业组都选择服从专业调剂以降低退档风险。\n\n推荐志愿中部分涉及专项计划招生类型，需确认自身是否符合报考条件，确保资格审查通过。\n\n请特别注意，部分推荐志愿可能与报考要求不完全一致，请务必提前确认推荐方案中的所有志愿是否符合自身报考条件。",
            color = Color(0xFF314158),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun DefaultRiskTips() {
    // 默认的风险提示
    val defaultRiskTips = listOf(
        "本批次为平行志愿院校专业组志愿报考模式，建议每个专业组都选择服从专业调剂以降低退档风险。\n\n推荐志愿中部分涉及专项计划招生类型，需确认自身是否符合报考条件，确保资格审查通过。\n\n请特别注意，部分推荐志愿可能与报考要求不完全一致，请务必提前确认推荐方案中的所有志愿是否符合自身报考条件。",
        "建议所有志愿均选择服从专业调剂，以降低退档风险",
        "志愿填报前请仔细核对院校代码、专业代码和招生计划",
        "关注目标院校的招生政策变化，特别是选科要求和专业限制",
        "建议在正式填报前与学校招生办或专业老师进行沟通确认"
    )

    defaultRiskTips.forEachIndexed { index, tip ->
        RiskTipItem(
            number = index + 1,
            text = tip
        )

        // Adds spacing only between items, so five tips get four 8dp gaps and nothing follows the
        // last tip.
        if (index < defaultRiskTips.size - 1) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun RiskTipItem(
    number: Int,
    text: String
) {
    // Top alignment keeps the number level with the first line of a tip that wraps onto several
    // lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "$number.",
            color = Color(0xFF92400E),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(6.dp))
        // weight(1f) gives the text the row width left after the label and the 6dp gap, so long
        // tips wrap beside the number instead of pushing it out.
        Text(
            text = text,
            color = Color(0xFF92400E),
            fontSize = 13.sp,
            modifier = Modifier.weight(1f),
            lineHeight = 20.sp
        )
    }
}

@Preview(showBackground = true, name = "使用默认风险提示")
@Composable
private fun RiskWarningsSectionDefaultPreview() {
    RiskWarningsSection(
        riskWarnings = emptyList(),
        sectionNumber = 5
    )
}

@Preview(showBackground = true, name = "使用自定义风险提示")
@Composable
private fun RiskWarningsSectionCustomPreview() {
    RiskWarningsSection(
        riskWarnings = listOf(
            "冲档度志愿录取概率较低，建议做好心理准备",
            "部分专业对体检结果有特殊要求，请提前了解",
            "建议关注目标院校的转专业政策"
        ),
        sectionNumber = 5
    )
}
