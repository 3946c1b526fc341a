/*
 * Lays out child composables left to right in rows that wrap onto new lines, and includes two
 * sample screens that use it. AdaptiveGridLayout measures every child once, then groups the
 * results into rows in one of two modes. In the first mode a row ends when it reaches a set count
 * of items or runs out of width. In the second mode a row ends only when it runs out of width. It
 * then sums the row heights to size itself and places each row below the one before.
 * TagCloudExample shows both modes, and TagItem is the padded chip it uses for tags.
 */
package com.obvolia.gaokao.widget.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// 自适应网格布局容器
@Composable
fun AdaptiveGridLayout(
    modifier: Modifier = Modifier,
    defaultColumns: Int? = null, // null 表示完全自适应，否则使用指定列数
    horizontalSpacing: Dp = 4.dp,
    verticalSpacing: Dp = 4.dp,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = remember(horizontalSpacing, verticalSpacing, defaultColumns) {
            // The policy is remembered with the spacings and column count as keys, so changing any
            // of them builds a new policy and triggers a fresh measure.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Spacing is turned into pixels inside the measure scope, so the current
                    // screen density is applied on every measure pass.
                    val hSpacingPx = horizontalSpacing.roundToPx()
                    val vSpacingPx = verticalSpacing.roundToPx()

                    // Each child gets the incoming max width and height but a minimum of zero, so
                    // it may be narrower or shorter than the container yet never wider than it.
                    val measuredItems = measurables.map { measurable ->
                        val placeable = measurable.measure(
                            constraints.copy(
                                minWidth = 0,
                                minHeight = 0
                            )
                        )
                        placeable
                    }

                    // With no children the layout reports a size of zero and places nothing.
                    if (measuredItems.isEmpty()) {
                        return layout(0, 0) {}
                    }

                    // 根据参数实现布局逻辑
                    val rows = mutableListOf<RowLayout>()

                    // A null or non-positive column count falls through to the width-only mode
                    // below.
                    if (defaultColumns != null && defaultColumns > 0) {
                        // 固定列数模式
                        var currentRow = mutableListOf<Measured>()
                        var currentRowWidth = 0
                        val maxWidth = constraints.maxWidth

                        for (placeable in measuredItems) {
                            val itemWidth = placeable.width

                            // A row that is not empty wraps when it already holds defaultColumns
                            // items or when the next item plus one gap would overflow. With a 300
                            // px limit, 8 px gaps and a row 200 px wide, a 100 px item gives 200 +
                            // 8 + 100 = 308, which is more than 300, so the item starts a new row.
                            val shouldWrap = currentRow.isNotEmpty() &&
                                (currentRow.size >= defaultColumns ||
                                    currentRowWidth + hSpacingPx + itemWidth > maxWidth)

                            // The first item of any row is always accepted, even if it alone is
                            // wider than maxWidth.
                            if (shouldWrap || currentRow.isEmpty()) {
                                if (currentRow.isNotEmpty()) {
                                    rows.add(RowLayout(currentRow.toList(), currentRowWidth))
                                }
                                currentRow = mutableListOf(Measured(placeable, itemWidth, placeable.height))
                                currentRowWidth = itemWidth
                            } else {
                                currentRowWidth += hSpacingPx + itemWidth
                                currentRow.add(Measured(placeable, itemWidth, placeable.height))
                            }
                        }

                        // The loop only closes a row when a later item forces a wrap, so the last
                        // partly filled row is added here.
                        if (currentRow.isNotEmpty()) {
                            rows.add(RowLayout(currentRow.toList(), currentRowWidth))
                        }
                    } else {
                        // 完全自适应模式
                        var currentRow = mutableListOf<Measured>()
                        var currentRowWidth = 0
                        val maxWidth = constraints.maxWidth

                        for (placeable in measuredItems) {
                            val itemWidth = placeable.width

                            if (currentRow.isEmpty()) {
                                currentRow.add(Measured(placeable, itemWidth, placeable.height))
                                currentRowWidth = itemWidth
                            } else {
                                // The candidate width counts one gap before the new item, and no
                                // gap before the first item.
                                val newTotalWidth = currentRowWidth + hSpacingPx + itemWidth

                                // The test uses less-than-or-equal, so an item that fills the
                                // width exactly stays on the current row. With 200 + 13 + 87 = 300
                                // and maxWidth 300, the item does not wrap.
                                if (newTotalWidth <= maxWidth) {
                                    currentRow.add(Measured(placeable, itemWidth, placeable.height))
                                    currentRowWidth = newTotalWidth
                                } else {
                                    rows.add(RowLayout(currentRow.toList(), currentRowWidth))
                                    currentRow = mutableListOf(Measured(placeable, itemWidth, placeable.height))
                                    currentRowWidth = itemWidth
                                }
                            }
                        }

                        if (currentRow.isNotEmpty()) {
                            rows.add(RowLayout(currentRow.toList(), currentRowWidth))
                        }
                    }

                    // Each row is as tall as its tallest item, and gaps are added only between
                    // rows. Rows 30 and 40 px tall with an 8 px gap give 30 + 8 + 40 = 78.
                    val totalHeight = rows.foldIndexed(0) { index, acc, row ->
                        acc + (row.items.maxByOrNull { it.height }?.height ?: 0) +
                            if (index < rows.size - 1) vSpacingPx else 0
                    }

                    // The layout always takes the full max width, whatever the rows use. Its
                    // height is raised to the minimum height if the content is shorter.
                    return layout(
                        width = constraints.maxWidth,
                        height = totalHeight.coerceAtLeast(constraints.minHeight)
                    ) {
                        var y = 0

                        for (row in rows) {
                            val rowHeight = row.items.maxByOrNull { it.height }?.height ?: 0
                            var x = 0

                            for (item in row.items) {
                                // Items are aligned to the top of their row. placeRelative mirrors
                                // the x offsets in right-to-left layouts.
                                item.placeable.placeRelative(x, y)
                                x += item.width + hSpacingPx
                            }

                            // A gap is also added after the last row, but nothing is placed after
                            // it, so it has no effect.
                            y += rowHeight + vSpacingPx
                        }
                    }
                }
            }
        }
    )
}

// 示例使用
@Composable
fun TagCloudExample() {
    val tags = listOf(
        "Android", "Kotlin", "Jetpack Compose", "UI",
        "Development", "Mobile", "Programming", "Code",
        "VeryLongTagNameThatWillTakeMoreSpace", "Short", "MediumTag"
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 示例1: 固定4列
        Text("固定4列（长标签会减少每列数量）：", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))

        // Fixed mode with four columns: a row ends after four tags, or sooner when long tags such
        // as the very long name run out of width.
        AdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray.copy(alpha = 0.2f))
                .padding(8.dp),
            defaultColumns = 4,
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp
        ) {
            tags.forEach { tag ->
                TagItem(tag, Color(0xFFE3F2FD))
            }
        }

        Spacer(Modifier.height(24.dp))

        // 示例2: 完全自适应
        Text("完全自适应（根据标签宽度决定每行数量）：", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))

        // Width-only mode, so how many chips fit in a row depends only on each chip's width plus
        // the 13 dp gaps.
        AdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray.copy(alpha = 0.2f))
                .padding(8.dp),
            defaultColumns = null,
            horizontalSpacing = 13.dp,
            verticalSpacing = 13.dp
        ) {
            listOf(
                "不限", "公办", "民办", "中外合作", "内地与港澳台地区合作办学",
                "教育部直属", "中央部委", "强基计划", "双高计划", "中外合作办学", "非"
            ).forEach { tag ->
                Box(
                    modifier = Modifier
                        .background(Color(0xFFF3E5F5), MaterialTheme.shapes.small)
                        .widthIn(min = 77.dp)
                        .heightIn(min = 37.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 1 keeps long labels on one line, so the chip grows in width
                    // rather than height, up to the width the grid allows.
                    Text(
                        text = tag,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Wraps text in a chip with a small rounded background in the given color. The padding is applied
 * after the background, so the color covers the padded area.
 */
@Composable
fun TagItem(text: String, color: Color) {
    Box(
        modifier = Modifier
            .background(color, MaterialTheme.shapes.small)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1
        )
    }
}
