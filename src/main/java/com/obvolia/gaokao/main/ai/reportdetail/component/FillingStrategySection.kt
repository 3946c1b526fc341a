/*
 * Builds the "core filling strategy" part of a report from a FillingStrategyResult as one vertical
 * Compose column. FillingStrategySection is the only public entry point. It checks each field of
 * the result and hands the non-empty ones to private composables. Most of these draw a grey bold
 * heading over darker 14sp body text. Priority suggestions are numbered from 1, and the action
 * suggestions are split into three layers, each marked by a coloured dot. Nothing is remembered
 * between recompositions, so the output depends only on the result and index passed in.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.ActionSuggestionsResult
import com.mj.data.college.model.result.FillingStrategyResult
import com.mj.data.college.model.result.PrioritySuggestionResult
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 核心填报策略区块组件
 *
 * 展示策略定位、优先级建议、地域/院校/专业/经济策略和具体行动建议。
 */
@Composable
fun FillingStrategySection(
    result: FillingStrategyResult?,
    index: Int,
    modifier: Modifier = Modifier
) {
    // A null result returns before the Column is emitted, so the section takes no space and the
    // caller's modifier is never applied.
    if (result == null) return

    // The caller's modifier comes first in the chain, and full width plus 16dp horizontal and 20dp
    // vertical padding are added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 区块标题 + 序号
        SectionTitle(index = index, title = "核心填报策略")

        // SectionTitle is always drawn when result is non-null, even if every field below is
        // empty; in that case the section is just the title and this 16dp gap.
        Spacer(modifier = Modifier.height(16.dp))

        // 策略定位
        if (result.strategyPositioning.isNotEmpty()) {
            StrategyPositioningCard(strategy = result.strategyPositioning)
            // The positioning and priority blocks are followed by 20dp, while the four text
            // subsections below use 16dp.
            Spacer(modifier = Modifier.height(20.dp))
        }

        // 志愿优先级建议
        if (result.prioritySuggestions.isNotEmpty()) {
            PrioritySuggestionsSection(suggestions = result.prioritySuggestions)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // 地域策略
        if (result.regionStrategy.isNotEmpty()) {
            // The region, institution, major and economic blocks share StrategySubSection and
            // differ only in their title and the field they show.
            StrategySubSection(
                title = "地域策略",
                content = result.regionStrategy
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 院校策略
        if (result.institutionStrategy.isNotEmpty()) {
            StrategySubSection(
                title = "院校策略",
                content = result.institutionStrategy
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 专业策略
        if (result.majorStrategy.isNotEmpty()) {
            StrategySubSection(
                title = "专业策略",
                content = result.majorStrategy
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 经济策略
        if (result.economicStrategy.isNotEmpty()) {
            StrategySubSection(
                title = "经济策略",
                content = result.economicStrategy
            )
            // This spacer also separates the last strategy text from the action suggestions. When
            // actionSuggestions is null, it is left at the bottom above the column's 20dp padding.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // 行动建议
        result.actionSuggestions?.let { actionSuggestions ->
            ActionSuggestionsSection(result = actionSuggestions)
        }
    }
}

/**
 * 策略定位卡片
 */
@Composable
private fun StrategyPositioningCard(strategy: String) {
    // The card has no background or border; its heading stands apart from the content only through
    // colour, weight and the alimamaBold font.
    Column {
        // 标题
        Text(
            text = "策略定位",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 策略定位内容
        Text(
            text = strategy,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * 志愿优先级建议区块
 */
@Composable
private fun PrioritySuggestionsSection(suggestions: List<PrioritySuggestionResult>) {
    // The heading is always shown because the caller only invokes this when the list is non-empty.
    Column {
        // 标题
        Text(
            text = "优先级建议",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 优先级列表
        suggestions.forEachIndexed { index, suggestion ->
            PrioritySuggestionItem(index = index + 1, result = suggestion)
            // A 12dp spacer follows every item, including the last one, so the list ends with 12dp
            // plus the caller's 20dp.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * 优先级建议项
 */
@Composable
private fun PrioritySuggestionItem(
    index: Int,
    result: PrioritySuggestionResult
) {
    Column {
        // 优先级标题
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The number shown is the one-based position passed in by PrioritySuggestionsSection,
            // so the second suggestion renders as "2.".
            Text(
                text = "$index.",
                color = Color(0xFF314158),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(4.dp))
            // priorityItem sits beside the number with a 4dp gap in the same Medium weight, so the
            // pair reads as one title line.
            Text(
                text = result.priorityItem,
                color = Color(0xFF314158),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // sortingReason is drawn without an emptiness check, so an empty reason still leaves this
        // 4dp gap and an empty Text.
        Spacer(modifier = Modifier.height(4.dp))

        // 排序理由
        Text(
            text = result.sortingReason,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * 策略子区块（地域策略、院校策略等）
 */
@Composable
private fun StrategySubSection(
    title: String,
    content: String
) {
    // This subsection puts 8dp between heading and content, where the other headed blocks use
    // 12dp.
    Column {
        // 标题
        Text(
            text = title,
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 内容
        Text(
            text = content,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * 行动建议区块
 */
@Composable
private fun ActionSuggestionsSection(result: ActionSuggestionsResult) {
    // Unlike the other blocks, this one is shown whenever actionSuggestions is non-null, so its
    // heading and intro line appear even if all three layers are empty.
    Column {
        // 标题
        Text(
            text = "行动建议",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 描述
        Text(
            text = "基于以上策略，给出的填报建议：",
            color = Color(0xFF64748B),
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 冲击层
        if (result.rushLayer.isNotEmpty()) {
            // The layers always appear in rush, steady, secure order. Each one passes its own
            // label and dot colour to ActionLayerItem, and its label is prefixed to the
            // description.
            ActionLayerItem(
                layer = "冲击层",
                description = result.rushLayer,
                dotColor = Color(0xFFEF4444)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // 稳妥层
        if (result.steadyLayer.isNotEmpty()) {
            ActionLayerItem(
                layer = "稳妥层",
                description = result.steadyLayer,
                dotColor = Color(0xFFF59E0B)
            )
            // The secure layer gets no trailing spacer because it is last. If secureLayer is
            // empty, this 12dp is left at the end of the block.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // 保底层
        if (result.secureLayer.isNotEmpty()) {
            ActionLayerItem(
                layer = "保底层",
                description = result.secureLayer,
                dotColor = Color(0xFF10B981)
            )
        }
    }
}

/**
 * 行动建议层项
 */
@Composable
private fun ActionLayerItem(
    layer: String,
    description: String,
    dotColor: Color
) {
    // The Row fills the width so the weighted Text can take what remains after the 6dp dot and 8dp
    // gap, which lets long descriptions wrap beside the dot.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 圆点
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(6.dp)
                .background(
                    color = dotColor,
                    shape = CircleShape
                )
        )

        // The dot's 8dp top padding puts its centre at 8 + 6/2 = 11dp, half of the 22sp line
        // height at a font scale of 1, so it lines up with the first text line.
        Spacer(modifier = Modifier.width(8.dp))

        // 内容
        Text(
            text = "$layer：$description",
            modifier = Modifier.weight(1f),
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 22.sp
        )
    }
}

/**
 * The sample fills every field, so the preview shows all blocks and all three action layers
 * together.
 */
@Preview(name = "核心填报策略区块", showBackground = true)
@Composable
private fun FillingStrategySectionPreview() {
    // index = 3 is only passed on to SectionTitle as the section's number.
    FillingStrategySection(
        result = FillingStrategyResult(
            strategyPositioning = "根据你的成绩和位次，建议采用'2-5-3'填报策略：20%冲刺院校，50%稳妥院校，30%保底院校",
            prioritySuggestions = listOf(
                PrioritySuggestionResult(
                    priorityItem = "地域优先",
                    sortingReason = "省内院校录取概率更高，且便于就业"
                ),
                PrioritySuggestionResult(
                    priorityItem = "专业优先",
                    sortingReason = "选择感兴趣且就业前景好的专业"
                ),
                PrioritySuggestionResult(
                    priorityItem = "院校层次",
                    sortingReason = "在分数允许范围内选择层次较高的院校"
                )
            ),
            regionStrategy = "优先考虑武汉及周边城市，其次考虑长三角、珠三角地区",
            institutionStrategy = "一本院校为主，适当冲刺211院校，确保有保底院校",
            majorStrategy = "热门专业与冷门专业搭配，避免全部填报热门专业",
            economicStrategy = "考虑学费和生活成本，公办院校优先于民办院校",
            actionSuggestions = ActionSuggestionsResult(
                rushLayer = "建议填报2-3所冲刺院校，如华中农业大学、武汉理工大学",
                steadyLayer = "建议填报5-6所稳妥院校，如湖北大学、武汉科技大学",
                secureLayer = "建议填报2-3所保底院校，如湖北工业大学、武汉工程大学"
            )
        ),
        index = 3
    )
}
