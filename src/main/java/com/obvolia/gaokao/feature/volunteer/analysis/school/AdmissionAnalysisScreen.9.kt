/*
 * Renders a card that shows an AI-written filing strategy and picks its body from the
 * AiStrategyState passed in. A header row sets the title from isAdjust and, only while generating,
 * adds a loading animation. Below it, a when block shows the idle prompt, the strategy text, or an
 * error view. The caller owns state and content, and onGenerate goes to both the idle and error
 * views so either can start generation.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.aiGradientBrush
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.widget.loading.AiLoadingSmall

/** AI核心填报策略卡片。 */
@Composable
internal fun CoreStrategyCard(
    isAdjust: Boolean,
    state: AiStrategyState,
    content: String,
    onGenerate: () -> Unit,
) {
    // The padding comes before background, so the 10dp vertical margin stays outside the white
    // area. The min height of 220dp keeps the card from shrinking to just its header while content
    // is still empty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 220.dp)
            .padding(vertical = 10.dp)
            .background(Color.White)
            .page(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When isAdjust is true the title ends in the major-group label; otherwise it ends in
            // the school label.
            Text(
                text = if (isAdjust) "核心填报策略 · 专业组" else "核心填报策略 · 院校",
                color = Color(0xFF0F172B), fontSize = 17.sp, fontFamily = alimamaBold
            )
            // AI思考中的动画
            if (state is AiStrategyState.Generating) {
                // Shown only in the Generating state, so the animation vanishes once the state
                // becomes Completed or Error.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    AiLoadingSmall()
                    Text(text = "AI正在思考中", color = Color(0xFF155DFC), fontSize = 12.sp, style = TextStyle(brush = aiGradientBrush  ))
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // 根据状态展示核心填报策略的卡片内容
        when (state) {
            is AiStrategyState.Idle -> {
                CoreStrategyIdleState(onGenerate)
            }

            is AiStrategyState.Generating -> {
                // During generation, content may still be empty, and then the body stays blank
                // under the animated header.
                if (content.isNotEmpty()) Text(text = content, color = Color(0xFF314158), fontSize = 14.sp,
                    lineHeight = 21.sp)
            }

            is AiStrategyState.Completed -> {
                if (content.isNotEmpty()) Text(text = content, color = Color(0xFF314158), fontSize = 14.sp,
                    lineHeight = 21.sp)
            }

            is AiStrategyState.Error -> {
                // The error view gets the same onGenerate callback, so a retry runs the same path
                // as the first request.
                CoreStrategyErrorState(state.message, onGenerate)
            }
        }
    }
}
