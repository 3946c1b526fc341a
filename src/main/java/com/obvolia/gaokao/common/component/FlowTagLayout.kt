/*
 * Lays out a list of text chips that wrap onto new rows, either unbounded through FlowRow or
 * capped at a row count through a custom SubcomposeLayout. In the capped path, every tag is
 * measured first to find the row breaks and row heights. While collapsed, a second pass keeps only
 * the tags that fit in the first maxLines rows. An expand/collapse button is composed only when
 * the rows exceed the limit; it toggles remembered state that measurement reads, so a click
 * re-runs layout and switches between the clipped and full views. FlowTag draws each chip from a
 * TagStyle, and the previews cover the default, styled, capped and unlimited cases.
 */
package com.obvolia.gaokao.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 标签流式布局组件
 *
 * 自动换行显示标签列表，支持多行展开/收起，支持自定义样式
 *
 * @param tags 标签文字列表
 * @param modifier 修饰符
 * @param horizontalSpacing 标签之间的横向间距
 * @param verticalSpacing 标签之间的纵向间距
 * @param style 标签样式配置
 * @param maxLines 最大显示行数，0 表示不限制
 * @param expandable 是否超过最大行数后显示展开按钮
 * @param expandText 展开按钮文字，默认"更多"
 * @param collapseText 收起按钮文字，默认"收起"
 */
@Composable
fun FlowTagLayout(
    tags: List<String>,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    style: TagStyle = TagStyle.default,
    maxLines: Int = 0,
    expandable: Boolean = true,
    expandText: String = "更多",
    collapseText: String = "收起"
) {
    // An empty list composes nothing, so the layout takes no space and no button appears.
    if (tags.isEmpty()) return

    // 无行数限制，使用 FlowRow 简单实现
    if (maxLines <= 0) {
        // With no row limit (zero or negative maxLines), the standard FlowRow handles wrapping and
        // spacing, and no expand state is created.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            tags.forEach { tag ->
                FlowTag(
                    text = tag,
                    style = style
                )
            }
        }
        return
    }

    // 有行数限制，使用 SubcomposeLayout 实现
    var isExpanded by remember { mutableStateOf(false) }
    // Holds the row count from the latest measurement; it is written during layout and read right
    // after to decide whether the button is needed.
    var totalLines by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    SubcomposeLayout(modifier = modifier) { constraints ->
        val tagMeasurables = subcompose("tags") {
            tags.forEach { tag ->
                FlowTag(text = tag, style = style)
            }
        }

        // Spacing is converted to whole pixels once per measurement, so the break test, the height
        // totals and the placement all use the same integers.
        val hSpacingPx = with(density) { horizontalSpacing.roundToPx() }
        val vSpacingPx = with(density) { verticalSpacing.roundToPx() }

        // 计算所有标签的行布局
        var currentLineWidth = 0
        var currentLineHeight = 0
        var currentTotalHeight = 0
        // Starts at one because the first tag always opens a row; each wrap adds one.
        var lineCount = 1
        val lineHeights = mutableListOf<Int>()
        val tagPlaceables = mutableListOf<Placeable>()

        tagMeasurables.forEach { measurable ->
            val placeable = measurable.measure(constraints.copy(minWidth = 0))
            val itemWidth = placeable.width

            // A tag starts a new row when it would overflow the width; the currentLineWidth > 0
            // guard keeps a tag wider than the container on its own row instead of leaving an
            // empty one. Example: width 200px, tags 80px, spacing 8px: the running width goes 88,
            // then 176, and the third tag (176 + 80 = 256) wraps to row two.
            if (currentLineWidth + itemWidth > constraints.maxWidth && currentLineWidth > 0) {
                lineHeights.add(currentLineHeight)
                // Each finished row adds its height plus one vertical gap, so the total already
                // includes the gap before the next row.
                currentTotalHeight += currentLineHeight + vSpacingPx
                lineCount++
                currentLineHeight = 0
                currentLineWidth = 0
            }

            // The gap is added after every tag, so the next tag's overflow test already counts the
            // space in front of it.
            currentLineWidth += itemWidth + hSpacingPx
            currentLineHeight = maxOf(currentLineHeight, placeable.height)
            tagPlaceables.add(placeable)
        }

        // 添加最后一行
        if (currentLineHeight > 0) {
            lineHeights.add(currentLineHeight)
            currentTotalHeight += currentLineHeight
        }

        totalLines = lineCount

        // 判断是否需要显示展开按钮
        val needExpand = expandable && totalLines > maxLines
        // Collapsed only when the rows exceed the limit, expansion is allowed and the user has not
        // expanded.
        val isCollapsed = !isExpanded && needExpand

        // 根据折叠状态决定显示多少行
        val visibleTags = if (isCollapsed) {
            // Repeats the first pass's break rule so the kept tags match the rows counted there;
            // tags that fall past maxLines are skipped and never placed.
            var line = 1
            var width = 0
            val filteredTags = mutableListOf<Placeable>()
            tagPlaceables.forEach { placeable ->
                if (width + placeable.width > constraints.maxWidth && width > 0) {
                    line++
                    width = 0
                }
                width += placeable.width + hSpacingPx
                if (line <= maxLines) {
                    filteredTags.add(placeable)
                } else {
                    return@forEach
                }
            }
            filteredTags
        } else {
            tagPlaceables
        }

        // 测量展开按钮
        var buttonPlaceable: Placeable? = null
        if (needExpand) {
            // Composed under its own slot key and only when needed, so the tags slot is unaffected
            // and no button exists when everything fits.
            subcompose("button") {
                ExpandCollapseButton(
                    isExpanded = isExpanded,
                    expandText = expandText,
                    collapseText = collapseText,
                    onClick = { isExpanded = !isExpanded }
                )
            }.firstOrNull()?.let { measurable ->
                buttonPlaceable = measurable.measure(constraints)
            }
        }

        val buttonHeight = buttonPlaceable?.height ?: 0
        val buttonSpacing = if (buttonPlaceable != null) vSpacingPx else 0

        // 根据折叠状态计算总高度
        val collapsedHeight = if (isCollapsed) {
            // Collapsed height is the first maxLines row heights plus the gaps between them;
            // isCollapsed implies more rows than maxLines, so take finds enough rows. Example:
            // rows of 30px, maxLines 2, gap 8px and a 24px button give 30 + 30 + 8 + 24 = 92, and
            // the button gap added below makes the layout 100px.
            lineHeights.take(maxLines).sum() + (maxLines - 1) * vSpacingPx + buttonHeight
        } else {
            currentTotalHeight + buttonHeight
        }

        // The layout takes the full available width, whatever the widths of the rows.
        layout(
            width = constraints.maxWidth,
            height = maxOf(collapsedHeight + buttonSpacing, 0)
        ) {
            var x = 0
            var y = 0
            var currentLine = 0
            // getOrElse falls back to zero instead of throwing when a row index has no recorded
            // height.
            var currentLineHeightLocal = lineHeights.getOrElse(0) { 0 }

            // 放置标签
            visibleTags.forEach { placeable ->
                if (x + placeable.width > constraints.maxWidth && x > 0) {
                    y += currentLineHeightLocal + vSpacingPx
                    currentLine++
                    currentLineHeightLocal = lineHeights.getOrElse(currentLine) { 0 }
                    x = 0
                }
                placeable.placeRelative(x, y)
                x += placeable.width + hSpacingPx
            }

            // 放置展开按钮
            buttonPlaceable?.let { button ->
                val buttonY = if (visibleTags.isNotEmpty()) y + currentLineHeightLocal + vSpacingPx else 0
                button.placeRelative(0, buttonY)
            }
        }
    }
}

/**
 * 展开/收起按钮
 */
@Composable
private fun ExpandCollapseButton(
    isExpanded: Boolean,
    expandText: String,
    collapseText: String,
    onClick: () -> Unit
) {
    // Clicks toggle without a ripple, and because the padding comes after the clickable modifier,
    // the padded area is also clickable.
    Row(
        modifier = Modifier
            .noRippleClickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label and arrow both follow isExpanded: collapse text with an up arrow when open, and
        // expand text with a down arrow otherwise.
        Text(
            text = if (isExpanded) collapseText else expandText,
            color = Color(0xFF155DFC),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // No content description is given, so accessibility services announce only the text label.
        Icon(
            imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF155DFC)
        )
    }
}

/**
 * 单个标签
 */
@Composable
fun FlowTag(
    text: String,
    style: TagStyle = TagStyle.default,
    modifier: Modifier = Modifier
) {
    // Background and the optional border share one corner radius, and the padding comes last so it
    // lies inside the painted chip.
    Box(
        modifier = modifier
            .background(
                color = style.backgroundColor,
                shape = RoundedCornerShape(style.cornerRadius)
            )
            .then(
                if (style.borderWidth > 0.dp) {
                    // A border is drawn only for a positive width; otherwise an empty Modifier
                    // leaves the chain unchanged.
                    Modifier.border(
                        width = style.borderWidth,
                        color = style.borderColor,
                        shape = RoundedCornerShape(style.cornerRadius)
                    )
                } else {
                    Modifier
                }
            )
            .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding)
    ) {
        Text(
            text = text,
            color = style.textColor,
            fontSize = style.fontSize,
            fontWeight = style.fontWeight
        )
    }
}

// ==================== Preview ====================

@Preview(showBackground = true, widthDp = 350)
@Composable
fun FlowTagLayoutDefaultPreview() {
    // Five tags with no maxLines, so this preview goes through the FlowRow path.
    FlowTagLayout(
        tags = listOf("总数不足", "冲偏多", "没有稳层", "没有保层", "冲层质量一般")
    )
}

@Preview(showBackground = true, widthDp = 350)
@Composable
fun FlowTagLayoutPrimaryPreview() {
    FlowTagLayout(
        tags = listOf("AI推荐", "热门专业", "就业前景好"),
        style = TagStyle.primary
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
fun FlowTagLayoutMixedPreview() {
    // Stacks one layout per preset style so the styles can be compared side by side.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        FlowTagLayout(
            tags = listOf("总数不足", "冲偏多", "没有稳层")
        )
        FlowTagLayout(
            tags = listOf("已评估", "结构合理"),
            style = TagStyle.success
        )
        FlowTagLayout(
            tags = listOf("待完善", "风险较高"),
            style = TagStyle.warning
        )
        FlowTagLayout(
            tags = listOf("已失效", "评估失败"),
            style = TagStyle.error
        )
    }
}

@Preview(showBackground = true, widthDp = 200)
@Composable
fun FlowTagLayoutMaxLinesPreview() {
    // A narrow 200dp width with eight long tags exercises the maxLines = 2 path together with its
    // button.
    val longTags = listOf("总数不足", "冲偏多", "没有稳层", "没有保层", "冲层质量一般", "地域过度集中", "院校分布分散", "专业过度集中")
    Column(modifier = Modifier.padding(16.dp)) {
        Text("最多2行，超出显示更多：", fontSize = 14.sp, color = Color(0xFF314158))
        Spacer(modifier = Modifier.height(8.dp))
        FlowTagLayout(
            tags = longTags,
            maxLines = 2
        )
    }
}

@Preview(showBackground = true, widthDp = 200)
@Composable
fun FlowTagLayoutMaxLines3Preview() {
    // Exercises custom button labels with a three-row limit.
    val longTags = listOf("标签1", "标签2", "标签3", "标签4", "标签5", "标签6", "标签7", "标签8", "标签9", "标签10")
    Column(modifier = Modifier.padding(16.dp)) {
        Text("最多3行：", fontSize = 14.sp, color = Color(0xFF314158))
        Spacer(modifier = Modifier.height(8.dp))
        FlowTagLayout(
            tags = longTags,
            maxLines = 3,
            expandText = "查看更多",
            collapseText = "收起标签"
        )
    }
}

@Preview(showBackground = true, widthDp = 200)
@Composable
fun FlowTagLayoutNoLimitPreview() {
    // The same ten tags with no limit, so every row is shown through FlowRow.
    val longTags = listOf("标签1", "标签2", "标签3", "标签4", "标签5", "标签6", "标签7", "标签8", "标签9", "标签10")
    Column(modifier = Modifier.padding(16.dp)) {
        Text("不限制行数（默认）：", fontSize = 14.sp, color = Color(0xFF314158))
        Spacer(modifier = Modifier.height(8.dp))
        FlowTagLayout(tags = longTags)
    }
}
