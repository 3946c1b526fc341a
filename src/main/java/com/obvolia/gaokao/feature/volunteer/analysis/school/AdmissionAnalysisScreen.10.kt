/*
 * Draws the two non-loading states of a strategy-generation panel: an idle prompt with a generate
 * button, and a failure notice with a retry button. Both lay out a left-aligned column around a
 * full-width, gradient-outlined box that passes taps to the caller's onClick. Neither composable
 * holds state, so the caller picks which one to show and decides what a tap starts.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.aiGradientBrush
import com.obvolia.gaokao.util.noRippleClickable

// Composables that draw the idle and error states of the core strategy section.

@Composable
internal fun CoreStrategyIdleState(
    onClick: () -> Unit,
) {
    // Stacks the explanation, the button and the timing hint top to bottom with fixed spacers
    // between them.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "AI将结合你的位次、该专业组近年录取位次、风险等级和录取波动，生成更具体的填报建议。",
            color = Color(0xFF62748E),
            fontSize = 13.sp,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(16.dp))
        // The whole 44dp-high box is the tap target, so a tap anywhere inside it calls onClick.
        // Its 0.5dp border with 4dp corners uses the same gradient brush as the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .border(0.5.dp, aiGradientBrush, RoundedCornerShape(4.dp))
                .noRippleClickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // The label also sets a text style brush, so the shared AI gradient is used for both
            // the text and the outline.
            Text(
                text = "生成核心填报策略",
                color = Color(0xFF155DFC),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(brush = aiGradientBrush),
            )
        }
        Spacer(Modifier.height(12.dp))
        // A smaller 12sp grey hint under the button tells the user how long generation takes.
        Text(
            text = "预计需要5-10秒，生成后可在本页面查看。",
            color = Color(0xFF62748E),
            fontSize = 12.sp,
        )
    }
}

/**
 * Keeps the idle layout but swaps in a red failure line and a retry label.
 */
@Composable
internal fun CoreStrategyErrorState(
    message: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "生成失败，请稍后重试",
            color = Color(0xFFFB2C36),
            fontSize = 14.sp,
            lineHeight = 21.sp,
        )
        Spacer(Modifier.height(16.dp))
        // Matches the idle button's size, border and tap handling, so a retry goes through the
        // same onClick path.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .border(0.5.dp, aiGradientBrush, RoundedCornerShape(4.dp))
                .noRippleClickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "重新生成",
                color = Color(0xFF155DFC),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(brush = aiGradientBrush),
            )
        }
    }
}
