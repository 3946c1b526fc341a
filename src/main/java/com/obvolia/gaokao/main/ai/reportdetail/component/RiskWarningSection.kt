/*
 * RiskWarningSection renders a numbered risk-warning block. It shows a SectionTitle for the given
 * index, 20 dp of space, then a fixed notice as slate 14 sp text inside 16 dp horizontal and 20 dp
 * vertical padding.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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

@Composable
fun RiskWarningSection(index: Int) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index is only passed on, and SectionTitle decides how the number is shown.
            SectionTitle(
                index = index,
                title = "风险提示",
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The "\n\n" splits the notice into two paragraphs. A 21 sp line height on 14 sp text
            // gives 1.5× line spacing.
            Text(
                text = "本报告主要用于辅助分析志愿方向与筛选思路，不等同于最终录取结果。填报仍需结合个人意愿、院校专业安排和家庭实际情况综合判断。\n\n正式填报时，请以当年院校专业组的招生计划、选科要求、学费标准和录取规则为准。",
                modifier = Modifier,
                color = Color(0xFF314158),
                fontSize = 14.sp,
                lineHeight = 21.sp,
            )
        }
}

/**
 * The preview uses index 4, so the section renders in the IDE with no data source.
 */
@Preview(showBackground = true)
@Composable
private fun RiskWarningSectionPreview() {
    RiskWarningSection(4)
}
