/*
 * Lays out a TextDescription's three optional paragraphs as titled sections stacked top to bottom,
 * each drawn by StrategySection as a bold grey heading over darker body text. A null paragraph is
 * skipped entirely, heading included, so a description with only paragraph3 shows just the risk
 * section.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.TextDescription
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 核心策略内容（原始格式）
 */
@Composable
private fun CoreStrategyOriginalContent(
    description: TextDescription
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 报考建议
        description.paragraph1?.let { text ->
            StrategySection(
                title = "报考建议",
                content = text
            )
            // The 16dp gap is emitted inside let, so it appears only when this paragraph does.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 志愿位置建议
        description.paragraph2?.let { text ->
            StrategySection(
                title = "志愿位置建议",
                content = text
            )
            // This gap likewise exists only alongside paragraph2; paragraph3 adds no gap after
            // itself.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 风险提示
        description.paragraph3?.let { text ->
            StrategySection(
                title = "风险提示",
                content = text
            )
        }
    }
}

/**
 * 策略区块
 */
@Composable
private fun StrategySection(title: String, content: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Line height 21sp is 1.5 times the 14sp font size, which spaces out body text that wraps
        // onto several lines.
        Text(
            text = content,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    }
}
