/*
 * Renders one report section from a VolunteerPortraitResult: a title, a summary whose
 * double-asterisk phrases become bold bracketed text, a wrapping tag block, and a list of
 * interpretation items. Tags flow from the result's map into flattened (type, tag) pairs. A
 * SubcomposeLayout measures those pairs once to count wrapped rows, and that count decides whether
 * FlowRowWithMoreButton adds a toggle button. The expanded or collapsed state lives in
 * FlowTagLayoutWithMoreButton, and the button's click flips it. When collapsed, the measure policy
 * keeps only the first three rows and puts the button at the end of row three. When expanded, the
 * button follows the last row.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.InterpretationResult
import com.mj.data.college.model.result.VolunteerPortraitResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Draws nothing when result is null. Otherwise it stacks the title and the summary, then adds the
 * tag block and the interpretation block only when their collections are non-empty, each under a
 * bold grey heading. sectionNumber is passed unchanged to SectionTitle as its index.
 */
@Composable
fun VolunteerPortraitSection(
    result: VolunteerPortraitResult?,
    sectionNumber: Int,
    modifier: Modifier = Modifier
) {
    if (result == null) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        // Section 标题
        SectionTitle(
            index = sectionNumber,
            title = "你的志愿画像"
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // 第一部分：文字总结（解析**文本为加粗【文本】格式）
        val styledSummary = parseSummaryText(result.summary)
        Text(
            text = styledSummary,
            fontSize = 14.sp,
            color = Color(0xFF1E293B),
            lineHeight = 22.sp
        )
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // 第二部分：偏好标签
        if (result.tagsMap.isNotEmpty()) {
            Text(
                text = "偏好标签",
                fontSize = 14.sp,
                color = Color(0xFF62748E),
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            // 自动换行布局，超过3行时在末尾显示"更多"按钮
            FlowTagLayoutWithMoreButton(
                tagsMap = result.tagsMap
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
        
        // 第三部分：详细解读
        if (result.interpretations.isNotEmpty()) {
            Text(
                text = "详细解读",
                fontSize = 14.sp,
                color = Color(0xFF62748E),
                fontWeight = FontWeight.Bold,
                fontFamily = alimamaBold
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            Text(
                text = "根据你提供的信息，我们为你描述了这份志愿画像：",
                fontSize = 14.sp,
                color = Color(0xFF475569),
                lineHeight = 22.sp
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            DetailedInterpretationContent(
                interpretations = result.interpretations
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "接下来，我们将基于这幅志愿画像，进一步为你推荐更适合的院校范围清单和报考策略",
                fontSize = 14.sp,
                color = Color(0xFF475569),
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * 解析包含 **文本** 的字符串，将 **文本** 转换为加粗【文本】
 */
private fun parseSummaryText(text: String): AnnotatedString {
    // Walks the non-overlapping matches of a lazily quantified double-asterisk pattern. Text
    // between matches is copied unchanged, and each match is replaced by its inner text wrapped in
    // 【】 under a dark bold style. For example, "a**b**c" becomes "a", then bold "【b】", then "c".
    // "****" yields an empty bold "【】". Because "." does not cross line breaks, a pair split over
    // two lines is left as literal asterisks.
    return buildAnnotatedString {
        // currentIndex marks the first input character not yet copied. After each match it jumps
        // past the closing asterisks.
        var currentIndex = 0
        // 匹配 **文本** 格式
        val regex = "\\*\\*(.*?)\\*\\*".toRegex()
        val matches = regex.findAll(text)

        for (match in matches) {
            val startIndex = match.range.first
            // range.last is inclusive, so adding one gives the exclusive end that substring and
            // currentIndex expect.
            val endIndex = match.range.last + 1

            // 添加匹配前的普通文本
            if (currentIndex < startIndex) {
                append(text.substring(currentIndex, startIndex))
            }

            // 添加加粗【文本】
            val innerText = match.groupValues[1] // 获取双星号内的文本
            // pushStyle returns the index that pop later needs, so the span covers exactly the
            // bracketed text.
            val styleIndex = pushStyle(SpanStyle(
                color = Color(0xFF0F172B), 
                fontWeight = FontWeight.Bold
            ))
            // The finally block pops the style even if append throws, so the bold span never stays
            // open over the plain text that follows.
            try {
                append("【$innerText】")
            } finally {
                pop(styleIndex)
            }

            currentIndex = endIndex
        }

        // 添加剩余的普通文本
        if (currentIndex < text.length) {
            // Copies everything after the last match, including an unpaired "**", which is never
            // matched. With no matches at all, this copies the whole input.
            append(text.substring(currentIndex))
        }
    }
}

@Composable
private fun FlowTagLayoutWithMoreButton(
    tagsMap: Map<String, List<String>>
) {
    // The flag sits above the SubcomposeLayout, so the toggle closure passed down can flip it.
    // Each flip recomposes this function, which rebuilds the layout with the new value.
    var isExpanded by remember { mutableStateOf(false) }
    
    // 将 tagsMap 转换为标签列表
    val tagsList = remember(tagsMap) {
        // Flattens the map into (type, tag) pairs in the map's iteration order; for the preview
        // map that is 3 + 3 + 4 = 10 pairs. remember recomputes the list only when tagsMap is no
        // longer equal to the previous key.
        tagsMap.flatMap { (type, tags) ->
            tags.map { tag -> type to tag }
        }
    }

    // Measures in two passes. First, each tag is composed under its own slot and measured alone to
    // simulate wrapping and count rows. Then that count decides whether FlowRowWithMoreButton gets
    // a button, and that real layout is measured with the incoming constraints. Tags are therefore
    // composed twice, once per tag and once inside the "layout" slot.
    SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
        val hSpace = 8.dp.roundToPx()
        val vSpace = 8.dp.roundToPx()
        
        // 1. 测量所有标签
        val tagMeasurables = tagsList.map { pair ->
            subcompose("tag_${pair.first}_${pair.second}") {
                // Each tag is measured with minWidth set to zero, so it keeps its natural width
                // instead of being stretched to the parent's minimum.
                TagItem(text = pair.second)
            }.first().measure(constraints.copy(minWidth = 0))
        }
        
        val rows = mutableListOf<List<Placeable>>()
        var currentRow = mutableListOf<Placeable>()
        var currentRowWidth = 0
        
        // 2. 模拟排布所有标签，统计行数
        tagMeasurables.forEach { placeable ->
            // 如果当前行非空，且加上间距和新标签宽度后宽度超过限制，则换行
            if (currentRow.isNotEmpty() && currentRowWidth + hSpace + placeable.width > constraints.maxWidth) {
                rows.add(currentRow.toList())
                currentRow = mutableListOf()
                currentRowWidth = 0
            }
            
            currentRow.add(placeable)
            // 第一个元素不需要加间距
            currentRowWidth += if (currentRow.size == 1) placeable.width else placeable.width + hSpace
        }
        
        if (currentRow.isNotEmpty()) {
            rows.add(currentRow.toList())
        }
        
        // 超过3行才显示"更多"按钮
        val showMoreButton = rows.size > 3
        
        // 3. 实际布局
        val layoutPlaceable = subcompose("layout") {
            // The onToggle closure writes the delegated state held in FlowTagLayoutWithMoreButton.
            // The isExpanded passed here is the value read in this measure pass.
            FlowRowWithMoreButton(
                tagsList = tagsList,
                isExpanded = isExpanded,
                onToggle = { isExpanded = !isExpanded },
                showMoreButton = showMoreButton
            )
        }.first().measure(constraints)
        
        // The reported size is that of the measured FlowRowWithMoreButton, which is the only thing
        // placed. The pre-measured tag placeables serve only to count rows.
        layout(layoutPlaceable.width, layoutPlaceable.height) {
            layoutPlaceable.placeRelative(0, 0)
        }
    }
}

@Composable
private fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxLines: Int = Int.MAX_VALUE,
    content: @Composable () -> Unit
) {
    val measureScopeDataKey = remember(maxLines, horizontalArrangement) {
        MeasurePolicy { measurables, constraints ->
            val hSpace = 8.dp.roundToPx()
            val vSpace = 8.dp.roundToPx()
            
            // 存储每行的标签和对应的宽度
            val rows = mutableListOf<List<Placeable>>()
            var currentRow = mutableListOf<Placeable>()
            var currentRowWidth = 0
            var currentRowHeight = 0
            val rowHeights = mutableListOf<Int>()
            val rowWidths = mutableListOf<Int>()
            
            measurables.forEach { measurable ->
                val placeable = measurable.measure(constraints)
                
                if (currentRow.isNotEmpty() && currentRowWidth + hSpace + placeable.width > constraints.maxWidth) {
                    if (rows.size < maxLines) {
                        rows.add(currentRow)
                        rowWidths.add(currentRowWidth)
                        rowHeights.add(currentRowHeight)
                    }
                    currentRow = mutableListOf()
                    currentRowWidth = 0
                    currentRowHeight = 0
                }
                
                currentRow.add(placeable)
                currentRowWidth += if (currentRow.size == 1) placeable.width else placeable.width + hSpace
                currentRowHeight = maxOf(currentRowHeight, placeable.height)
            }
            
            // 添加最后一行
            if (currentRow.isNotEmpty() && rows.size < maxLines) {
                rows.add(currentRow)
                rowWidths.add(currentRowWidth)
                rowHeights.add(currentRowHeight)
            }
            
            val totalHeight = rowHeights.sum() + (rows.size - 1).coerceAtLeast(0) * vSpace
            
            layout(constraints.maxWidth, totalHeight) {
                var y = 0
                rows.forEachIndexed { rowIndex, row ->
                    val rowW = rowWidths[rowIndex]
                    var x = when (horizontalArrangement) {
                        Arrangement.Start -> 0
                        Arrangement.End -> constraints.maxWidth - rowW
                        Arrangement.Center -> (constraints.maxWidth - rowW) / 2
                        else -> 0
                    }
                    
                    row.forEach { placeable ->
                        placeable.placeRelative(x, y)
                        x += placeable.width + hSpace
                    }
                    y += rowHeights[rowIndex] + vSpace
                }
            }
        }
    }
    
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measureScopeDataKey
    )
}

@Composable
internal fun TagItem(text: String) {
    // Has a fixed 28 dp height and 10 dp side padding, so its width follows the text. That height
    // matches the 28 dp square of MoreButton.
    Box(
        modifier = Modifier
            .height(28.dp)
            .background(Color(0xFFF8FAFC), RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = Color(0xFF314158)
        )
    }
}

/**
 * 展示详细解读内容
 */
@Composable
private fun DetailedInterpretationContent(
    interpretations: List<InterpretationResult>
) {
    // 按原始顺序展示
    Column {
        // Adds a spacer only between items, so n interpretations get n - 1 gaps, and a single item
        // gets none.
        interpretations.forEachIndexed { index, interpretation ->
            InterpretationItem(
                direction = interpretation.direction,
                description = interpretation.description
            )
            // 除了最后一项，每项之间添加间距
            if (index < interpretations.size - 1) {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
private fun FlowRowWithMoreButton(
    tagsList: List<Pair<String, String>>,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    showMoreButton: Boolean = true
) {
    val horizontalSpacing = 8.dp
    val verticalSpacing = 8.dp

    // The policy is rebuilt only when showMoreButton or isExpanded changes. A change to the tags
    // reaches it through the measurables list instead.
    val measurePolicy = remember(showMoreButton, isExpanded) {
        MeasurePolicy { measurables, constraints ->
            val hSpace = horizontalSpacing.roundToPx()
            val vSpace = verticalSpacing.roundToPx()

            // 显示按钮时，最后一个子项是"更多"按钮
            val tagPlaceables = if (showMoreButton) {
                // The content block emits the button as the last child, so dropping the final
                // measurable leaves only the tags. This depends on the emission order in the
                // Layout below.
                measurables.dropLast(1).map { it.measure(constraints.copy(minWidth = 0)) }
            } else {
                measurables.map { it.measure(constraints.copy(minWidth = 0)) }
            }
            val buttonPlaceable = if (showMoreButton && measurables.isNotEmpty()) {
                // The button is measured on its own so its width can be checked against the end of
                // a row before it is placed.
                measurables.last().measure(constraints.copy(minWidth = 0))
            } else {
                null
            }

            var rows = mutableListOf<List<Placeable>>()
            val rowWidths = mutableListOf<Int>()
            val rowHeights = mutableListOf<Int>()
            var currentRow = mutableListOf<Placeable>()
            var currentRowWidth = 0
            var currentRowHeight = 0

            tagPlaceables.forEach { placeable ->
                var width = placeable.width
                val height = placeable.height
                // Uses the same wrap rule as the pre-pass in FlowTagLayoutWithMoreButton, and also
                // tracks each row's height as its tallest item.
                if (currentRow.isNotEmpty() && currentRowWidth + hSpace + width > constraints.maxWidth) {
                    rows.add(currentRow.toList())
                    rowWidths.add(currentRowWidth)
                    rowHeights.add(currentRowHeight)
                    currentRow = mutableListOf()
                    currentRowHeight = 0
                    currentRowWidth = 0
                }
                currentRow.add(placeable)
                // 第一个元素不需要加间距
                if (currentRow.size != 1) {
                    width = hSpace + width
                }
                currentRowWidth += width
                currentRowHeight = maxOf(currentRowHeight, height)
            }

            if (currentRow.isNotEmpty()) {
                rows.add(currentRow.toList())
                rowWidths.add(currentRowWidth)
                rowHeights.add(currentRowHeight)
            }

            // This is the collapsed path. It needs the button enabled, the view collapsed, more
            // than three rows here, and a measured button. Rows beyond the third are discarded,
            // and the button is attached to row three.
            if (showMoreButton && !isExpanded && rows.size > 3 && buttonPlaceable != null) {
                // 收起状态只保留3行，按钮放在第3行末尾
                rows = rows.take(3).toMutableList()
                val limitedWidths = rowWidths.take(3).toMutableList()
                val limitedHeights = rowHeights.take(3).toMutableList()
                val lastRow = rows.last().toMutableList()
                val lastRowWidth = limitedWidths.last()
                val lastRowHeight = limitedHeights.last()
                val buttonWidth = buttonPlaceable.width
                // Example: if row three is 228 wide, the gap is 8 and the button is 28, the width
                // with the button is 264. That fits a maxWidth of 300, so the button is simply
                // appended.
                val widthWithButton = if (lastRow.isEmpty()) buttonWidth else lastRowWidth + hSpace + buttonWidth

                if (widthWithButton <= constraints.maxWidth) {
                    // Writing the edited copy back into rows[2] is what places the button, because
                    // placement below reads only rows.
                    lastRow.add(buttonPlaceable)
                    rows[2] = lastRow
                    limitedWidths[2] = widthWithButton
                    limitedHeights[2] = maxOf(lastRowHeight, buttonPlaceable.height)
                } else if (lastRow.isNotEmpty()) {
                    // 放不下时用按钮替换该行最后一个标签
                    lastRow.removeAt(lastRow.size - 1)
                    val trimmedWidth = lastRowWidth - tagPlaceables[tagPlaceables.size - 1].width -
                        (if (lastRow.isNotEmpty()) hSpace else 0)
                    // When the button does not fit, the row's final tag is removed and the button
                    // takes its place, so the collapsed view still ends row three with the toggle.
                    lastRow.add(buttonPlaceable)
                    rows[2] = lastRow
                    limitedWidths[2] = trimmedWidth + hSpace + buttonWidth
                    limitedHeights[2] = maxOf(lastRowHeight, buttonPlaceable.height)
                }
            } else if (showMoreButton && buttonPlaceable != null) {
                // 展开状态下按钮放在最后一行末尾，放不下则另起一行
                if (rows.isNotEmpty()) {
                    // The button is appended to the final row when it fits beside it; otherwise it
                    // gets a row of its own. In the second case, with a gap of 8, a row 280 wide
                    // and a 28 button need 316 and so wrap in a 300-wide layout.
                    val lastRow = rows.last().toMutableList()
                    val lastRowWidth = rowWidths.last()
                    val lastRowHeight = rowHeights.last()
                    val buttonWidth = buttonPlaceable.width
                    val widthWithButton = if (lastRow.isEmpty()) buttonWidth else lastRowWidth + hSpace + buttonWidth

                    if (widthWithButton <= constraints.maxWidth) {
                        lastRow.add(buttonPlaceable)
                        rows[rows.size - 1] = lastRow
                        rowWidths[rowWidths.size - 1] = widthWithButton
                        rowHeights[rowHeights.size - 1] = maxOf(lastRowHeight, buttonPlaceable.height)
                    } else {
                        rows.add(listOf(buttonPlaceable))
                        rowWidths.add(buttonWidth)
                        rowHeights.add(buttonPlaceable.height)
                    }
                } else {
                    // With no tag rows at all, the button alone forms the only row.
                    rows.add(listOf(buttonPlaceable))
                    rowWidths.add(buttonPlaceable.width)
                    rowHeights.add(buttonPlaceable.height)
                }
            }

            // Total height is taken from the placeables in each final row rather than from
            // rowHeights, so it reflects any button swap. n rows get n - 1 gaps; for example,
            // three 28 dp rows with an 8 dp gap give 3 × 28 + 2 × 8 = 100 dp.
            val totalHeight = rows.mapIndexed { _, row ->
                row.maxOfOrNull { it.height } ?: 0
            }.sum() + (rows.size - 1).coerceAtLeast(0) * vSpace

            val finalRows = rows
            // The layout always reports the full maxWidth, whatever the widest row is.
            layout(constraints.maxWidth, totalHeight) {
                var y = 0
                finalRows.forEachIndexed { _, row ->
                    val rowHeight = row.maxOfOrNull { it.height } ?: 0
                    var x = 0
                    row.forEach { placeable ->
                        // 行内垂直居中
                        placeable.placeRelative(x, y + (rowHeight - placeable.height) / 2)
                        // x advances by width plus gap, the same step used by the wrap test, so
                        // rows end where the measure pass expected.
                        x += placeable.width + hSpace
                    }
                    y += rowHeight + vSpace
                }
            }
        }
    }

    Layout(
        content = {
            tagsList.forEach { (_, tag) ->
                TagItem(text = tag)
            }

            if (showMoreButton) {
                // "更多"按钮
                MoreButton(
                    isExpanded = isExpanded,
                    onClick = onToggle
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy
    )
}

@Composable
private fun MoreButton(
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    // A 28 dp square matching the tag height, so it can share a row with tags. The icon and its
    // content description both switch on isExpanded, and a click is routed to onClick through
    // noRippleClickable.
    Box(
        modifier = Modifier
            .size(28.dp)
            .background(Color(0xFFF8FAFC))
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = if (isExpanded) R.mipmap.ic_more_fold else R.mipmap.ic_more_spread
            ),
            contentDescription = if (isExpanded) "收起" else "更多",
            modifier = Modifier.size(16.dp)
        )
    }
}

@Composable
private fun InterpretationItem(
    direction: String,
    description: String
) {
    Column {
        // Puts the direction with a trailing Chinese comma on its own line, 4 dp above the
        // description.
        Text(
            text = "$direction，",
            fontSize = 14.sp,
            color = Color(0xFF314158),
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = description,
            fontSize = 14.sp,
            color = Color(0xFF314158),
            lineHeight = 22.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VolunteerPortraitSectionPreview() {
    // Sample data for the design preview. The summary ends with an unpaired "**", which
    // parseSummaryText keeps as literal text. The tags flatten to ten items, and three
    // interpretations give two gaps between items.
    val mockResult = VolunteerPortraitResult(
        summary = "根据你的成绩和偏好，你适合报考**综合性大学**的热门专业。建议重点关注**省内一本院校**，同时可以适当冲刺部分**211院校**。**",
        tagsMap = mapOf(
            "地域偏好" to listOf("省内优先", "一线城市", "新一线"),
            "院校层次" to listOf("一本院校", "部分211", "双一流"),
            "专业倾向" to listOf("工科类", "医学类", "计算机类", "金融类")
        ),
        interpretations = listOf(
            InterpretationResult(
                direction = "批次上",
                description = "你的成绩位于一本线上30分，可以稳妥报考一本批次院校"
            ),
            InterpretationResult(
                direction = "地域上",
                description = "建议优先考虑省内院校，录取概率更高"
            ),
            InterpretationResult(
                direction = "专业上",
                description = "工科和医学类专业就业前景较好，符合你的选科组合"
            )
        )
    )

    // Passes 1 as the section number, which SectionTitle receives as its index.
    VolunteerPortraitSection(
        result = mockResult,
        sectionNumber = 1
    )
}
