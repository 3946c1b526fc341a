/*
 * Renders a report section of fixed usage tips: a numbered SectionTitle, a 16.dp gap, then each
 * tip string as a full-width text row. UsageTipsSection owns the tip list and the spacing between
 * tips, while TipItem draws the text of one tip. The preview shows the section with section number
 * 6 on a light background.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 使用提示 Section
 */
@Composable
fun UsageTipsSection(
    sectionNumber: Int,
    modifier: Modifier = Modifier
) {
    // The list order is the display order; each tip's index + 1 is passed to TipItem as its order.
    val tips = listOf(
        "本报告主要用于辅助你判断成绩定位、偏好取舍和志愿筛选方向，不直接等同于最终录取结果。",
        "建议将本报告与AI智能填报、一键生成志愿表结合使用，以提高填报时的稳定性和匹配度。",
        "当地域、院校、专业和预算等多个条件同时存在时，应优先区分核心诉求与可放宽条件，避免因限制过多影响整体志愿空间。",
        "报告中的推荐院校、录取概率和策略建议，均基于当前成绩、位次、偏好及历史数据综合生成，正式填报时，仍需以当年院校专业组的招生计划、选科要求、录取规则、学费标准和实际投档情况为准。"
    )
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(
            index = sectionNumber,
            title = "使用提示"
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // 提示项之间用间距分隔，最后一项后不加
        tips.forEachIndexed { index, tip ->
            TipItem(order = index + 1, content = tip)
            // With four tips, spacers follow indexes 0, 1 and 2, giving three 16.dp gaps.
            if (index < tips.size - 1) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * 单个使用提示项
 */
@Composable
private fun TipItem(
    order: Int,
    content: String
) {
    // weight(1f) gives the text all of the row's remaining width, so long tips wrap within the
    // row.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 内容
        Text(
            text = content,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            color = Color(0xFF314158),
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF8F6F3)
@Composable
private fun UsageTipsSectionPreview() {
    UsageTipsSection(sectionNumber = 6)
}
