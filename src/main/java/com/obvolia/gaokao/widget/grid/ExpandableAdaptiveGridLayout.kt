/*
 * Lays out composable children as left-aligned wrapping rows and caps the visible rows at
 * maxLines, with a button to reveal the rest. The main composable measures every child in a
 * SubcomposeLayout and counts rows with calculateTotalRowsNeeded. It then hands the placeables
 * either to calculateLayout (expanded: all items plus a collapse button at the end) or to
 * calculateCollapsedLayout (the first maxLines rows, with an expand button fitted into the last
 * row). All three row builders share the same greedy wrapping rule in canPlaceItem, so their row
 * counts agree. Two remembered flags, isExpanded and needsExpandButton, are set by the button
 * clicks and during measurement, and a LaunchedEffect clears isExpanded once the overflow
 * disappears.
 */
package com.obvolia.gaokao.widget.grid

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * defaultColumns, when set, caps the number of items per row on top of the width check; null means
 * rows fill by width alone. Rows wrap against the incoming constraints.maxWidth, and the layout
 * always reports that same maxWidth as its width.
 */
@Composable
fun ExpandableAdaptiveGridLayout(
    modifier: Modifier = Modifier,
    defaultColumns: Int? = null,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    maxLines: Int = 2,
    expandButton: @Composable () -> Unit = { DefaultExpandButton() },
    collapseButton: @Composable () -> Unit = { DefaultCollapseButton() },
    content: @Composable () -> Unit
) {
    // Survives recomposition; it is set only by the two clickable button wrappers below, and it is
    // cleared by the empty-content branch or by the LaunchedEffect at the end.
    var isExpanded by remember { mutableStateOf(false) }
    // Written from inside measurement on every pass; it is the key of the LaunchedEffect, so a
    // change here is what triggers the isExpanded reset.
    var needsExpandButton by remember { mutableStateOf(false) }

    // The collapsed and expanded layouts report different heights, so this modifier animates the
    // size change with a bouncy, low-stiffness spring instead of jumping.
    val animatedModifier = modifier.animateContentSize(
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        )
    )

    SubcomposeLayout(modifier = animatedModifier) { constraints ->
        val horizontalSpacingPx = horizontalSpacing.roundToPx()
        // Spacing is converted to whole pixels once per pass, so all of the row arithmetic below
        // stays in Int.
        val verticalSpacingPx = verticalSpacing.roundToPx()

        // 测量所有内容项
        val originalPlaceables = subcompose("original") {
            // Each emitted child becomes one measurable; the minimum width and height are relaxed
            // to 0 so that items report their natural size instead of being stretched to the
            // parent's minimum.
            content()
        }.map { measurable ->
            measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        // With no children there is nothing to overflow, so both flags are cleared and a zero-size
        // layout is returned before the buttons are subcomposed.
        if (originalPlaceables.isEmpty()) {
            // 更新状态
            needsExpandButton = false
            isExpanded = false
            // 如果没有内容项，返回默认布局
            return@SubcomposeLayout layout(0, 0) {}
        }

        // 首先计算不使用展开按钮时的完整布局
        val totalRowsNeeded = calculateTotalRowsNeeded(
            originalPlaceables,
            constraints.maxWidth,
            horizontalSpacingPx,
            defaultColumns
        )

        // 检查是否需要展开按钮
        val needsExpand = totalRowsNeeded > maxLines

        // 更新状态
        needsExpandButton = needsExpand

        // 如果不需要展开按钮，isExpanded由下方的LaunchedEffect重置为false
        if (!needsExpand && isExpanded) {
        }

        // 测量按钮
        val expandButtonPlaceable = subcompose("expandButton") {
            // The slot content is wrapped in a clickable Box, so any composable passed as
            // expandButton toggles the state without handling clicks itself.
            Box(modifier = Modifier.clickable { isExpanded = true }) {
                expandButton()
            }
        }.firstOrNull()?.measure(constraints.copy(minWidth = 0, minHeight = 0))

        // Both buttons are subcomposed and measured on every pass even though at most one of them
        // is placed, and a placeable that is not placed is not drawn. Only the first measurable of
        // each slot is used.
        val collapseButtonPlaceable = subcompose("collapseButton") {
            Box(modifier = Modifier.clickable { isExpanded = false }) {
                collapseButton()
            }
        }.firstOrNull()?.measure(constraints.copy(minWidth = 0, minHeight = 0))

        // 布局容器的最大宽度
        val maxWidth = constraints.maxWidth

        // 如果处于展开状态且需要展开按钮，显示所有项目
        if (isExpanded && needsExpand) {
            // 展开状态：显示所有内容项
            val allPlaceables = mutableListOf<Placeable>()
            // In expanded mode the collapse button is appended as an ordinary item, so it wraps
            // onto a new row by the same rule when the last row is full.
            allPlaceables.addAll(originalPlaceables)
            // 如果需要收起按钮，添加收起按钮（放在末尾）
            if (needsExpand && collapseButtonPlaceable != null) {
                allPlaceables.add(collapseButtonPlaceable)
            }

            val layoutResult = calculateLayout(
                allPlaceables,
                maxWidth,
                horizontalSpacingPx,
                verticalSpacingPx,
                defaultColumns
            )

            // The height is the sum of the row heights plus vertical spacing between rows, as
            // returned by calculateLayout.
            layout(maxWidth, layoutResult.totalHeight) {
                // 放置所有项目并居中对齐
                for (row in layoutResult.rows) {
                    // Each item is centered vertically within its row. In a row 40 px tall, a 30
                    // px item gets an offset of (40 - 30) / 2 = 5, and integer division drops the
                    // half pixel for odd differences. placeRelative mirrors x in right-to-left
                    // layouts.
                    val rowHeight = row.placeables.maxOf { it.height }
                    for ((index, placeable) in row.placeables.withIndex()) {
                        // 计算垂直居中偏移量
                        val verticalOffset = (rowHeight - placeable.height) / 2
                        placeable.placeRelative(
                            x = row.positions[index],
                            y = row.yPosition + verticalOffset
                        )
                    }
                }
            }
        } else {
            // 收起状态：只显示前maxLines行，并智能添加展开按钮
            val layoutResult = calculateCollapsedLayout(
                originalPlaceables,
                expandButtonPlaceable,
                maxWidth,
                horizontalSpacingPx,
                verticalSpacingPx,
                defaultColumns,
                maxLines,
                needsExpand
            )

            // When needsExpand is false, calculateCollapsedLayout returns every row without a
            // button, so this branch also covers content that fits within maxLines.
            layout(maxWidth, layoutResult.totalHeight) {
                // 放置所有项目并居中对齐
                for (row in layoutResult.rows) {
                    // The placement loop is the same as in the expanded branch; an expand button,
                    // when present, is centered in its row like any other item.
                    val rowHeight = row.placeables.maxOf { it.height }
                    for ((index, placeable) in row.placeables.withIndex()) {
                        // 计算垂直居中偏移量
                        val verticalOffset = (rowHeight - placeable.height) / 2
                        placeable.placeRelative(
                            x = row.positions[index],
                            y = row.yPosition + verticalOffset
                        )
                    }
                }
            }
        }
    }

    // 使用LaunchedEffect在needsExpandButton变化时更新isExpanded
    LaunchedEffect(needsExpandButton) {
        // Runs after composition whenever needsExpandButton changes. If content shrinks until it
        // no longer overflows while expanded, this returns the grid to the collapsed state, so a
        // later overflow starts collapsed.
        if (!needsExpandButton && isExpanded) {
            isExpanded = false
        }
    }
}

// 计算是否能放置下新的item
private fun canPlaceItem(
    currentRowWidth: Int,
    itemWidth: Int,
    horizontalSpacingPx: Int,
    maxWidth: Int,
    defaultColumns: Int?,
    currentRowItems: Int
): Boolean {
    // An item fits when the running row width plus one spacing plus its own width stays within
    // maxWidth. For example, a row width of 200, spacing of 8 and an item of 60 give 268, which
    // fits in 300 but not in 260. With defaultColumns set, the row must also hold fewer items than
    // that count. Callers never ask this for the first item of a row, so a single item wider than
    // maxWidth still gets a row of its own.
    return if (defaultColumns != null) {
        // 使用固定列数：检查当前行是否已经有足够的列
        currentRowItems < defaultColumns &&
                currentRowWidth + horizontalSpacingPx + itemWidth <= maxWidth
    } else {
        // 自动模式：检查当前行剩余宽度是否能放下新item
        currentRowWidth + horizontalSpacingPx + itemWidth <= maxWidth
    }
}

// 计算总共需要的行数（不考虑按钮占用等特殊处理）
private fun calculateTotalRowsNeeded(
    placeables: List<Placeable>,
    maxWidth: Int,
    horizontalSpacingPx: Int,
    defaultColumns: Int?
): Int {
    // Repeats the wrapping of the two layout builders but only counts rows, so the overflow
    // decision matches what the collapsed layout produces. An empty list returns 0.
    var currentRowWidth = 0
    var currentRowItems = 0
    var totalRows = 0

    for (placeable in placeables) {
        val itemWidth = placeable.width

        if (currentRowItems == 0) {
            currentRowWidth = itemWidth
            // The first item opens row 1 unconditionally; after that currentRowItems never returns
            // to 0.
            totalRows = 1
            currentRowItems = 1
        } else {
            // 检查是否还能放在当前行
            if (canPlaceItem(
                    currentRowWidth,
                    itemWidth,
                    horizontalSpacingPx,
                    maxWidth,
                    defaultColumns,
                    currentRowItems
                )
            ) {
                currentRowWidth += horizontalSpacingPx + itemWidth
                currentRowItems++
            } else {
                // Wrapping resets the running width and item count to the single item that moved
                // down.
                totalRows++
                currentRowWidth = itemWidth
                currentRowItems = 1
            }
        }
    }

    return totalRows
}

// 计算收起布局
private fun calculateCollapsedLayout(
    originalPlaceables: List<Placeable>,
    expandButtonPlaceable: Placeable?,
    maxWidth: Int,
    horizontalSpacingPx: Int,
    verticalSpacingPx: Int,
    defaultColumns: Int?,
    maxLines: Int,
    needsExpandButton: Boolean
): LayoutResult {
    // Builds rows exactly like calculateLayout until maxLines rows are complete, then tries to fit
    // the expand button into the last kept row, trimming trailing items from that row when needed.
    // When needsExpandButton is false, this only returns the rows.
    val rows = mutableListOf<RowLayoutResult>()
    var currentRowPlaceables = mutableListOf<Placeable>()
    var currentRowPositions = mutableListOf<Int>()
    var currentRowWidth = 0
    var yPosition = 0
    var currentRowItems = 0

    // 第一步：放置内容项，只保留前maxLines行
    for (placeable in originalPlaceables) {
        val itemWidth = placeable.width

        if (currentRowPlaceables.isEmpty()) {
            // 新起一行
            currentRowPlaceables.add(placeable)
            // Positions hold each item's left x within its row; the first item of a row starts at
            // 0.
            currentRowPositions.add(0)
            currentRowWidth = itemWidth
            currentRowItems = 1
        } else {
            // 检查是否还能放在当前行
            if (canPlaceItem(
                    currentRowWidth,
                    itemWidth,
                    horizontalSpacingPx,
                    maxWidth,
                    defaultColumns,
                    currentRowItems
                )
            ) {
                // 可以放在当前行
                currentRowPlaceables.add(placeable)
                // The new item starts one spacing after the current right edge. For example, a row
                // width of 130 with spacing 8 puts it at x = 138, and the row width becomes 138
                // plus the item's width.
                val xPosition = currentRowWidth + horizontalSpacingPx
                currentRowPositions.add(xPosition)
                currentRowWidth += horizontalSpacingPx + itemWidth
                currentRowItems++
            } else {
                // 另起一行
                if (currentRowPlaceables.isNotEmpty()) {
                    // A row is closed only when an item does not fit, and the next row's top is
                    // this row's tallest item plus the vertical spacing.
                    rows.add(RowLayoutResult(currentRowPlaceables, currentRowPositions, yPosition))
                    yPosition += currentRowPlaceables.maxOf { it.height } + verticalSpacingPx

                    // 如果已经达到maxLines行，停止添加内容项
                    if (rows.size >= maxLines) {
                        // Stopping here drops the item that caused the wrap and every item after
                        // it. currentRowPlaceables still refers to the row just added, and the
                        // rows.size < maxLines check below keeps it from being added twice.
                        break
                    }
                }
                // 重置新行
                currentRowPlaceables = mutableListOf(placeable)
                currentRowPositions = mutableListOf(0)
                currentRowWidth = itemWidth
                currentRowItems = 1
            }
        }
    }

    // 添加最后一行
    if (currentRowPlaceables.isNotEmpty() && rows.size < maxLines) {
        // Reached when the loop ends without hitting the limit, so the trailing partial row is
        // kept; it adds its height without trailing spacing.
        rows.add(RowLayoutResult(currentRowPlaceables, currentRowPositions, yPosition))
        yPosition += currentRowPlaceables.maxOf { it.height }
    }

    // 第二步：只有在需要展开按钮时才添加
    if (needsExpandButton && expandButtonPlaceable != null) {
        val buttonWidth = expandButtonPlaceable.width
        val buttonHeight = expandButtonPlaceable.height

        // 获取最后一行
        val lastRow = if (rows.size >= maxLines) rows[maxLines - 1] else null

        // When needsExpandButton is true, rows holds exactly maxLines entries, because
        // calculateTotalRowsNeeded wrapped the same items by the same rule. With fewer rows, no
        // button is placed.
        if (lastRow != null) {
            // 计算最后一行的剩余空间
            val lastRowRemainingWidth = maxWidth - (lastRow.positions.lastOrNull()?.let {
                // Free space is measured from the right edge of the last item. For example,
                // maxWidth 300 with the last item at x = 200 and 60 wide leaves 40.
                it + lastRow.placeables[lastRow.placeables.size - 1].width
            } ?: 0)

            // 检查最后一行是否有足够空间放置按钮
            if (lastRowRemainingWidth >= buttonWidth + horizontalSpacingPx) {
                // 按钮能放下，放在最后一行
                val newPlaceables = lastRow.placeables.toMutableList()
                // The row's lists are copied and a new RowLayoutResult replaces the old one at the
                // same index.
                val newPositions = lastRow.positions.toMutableList()

                // 计算按钮位置
                val buttonX =
                    (lastRow.positions.lastOrNull()?.let { it + lastRow.placeables[lastRow.placeables.size - 1].width }
                        ?: 0) + horizontalSpacingPx

                // The button sits one spacing after the last item, matching how content items are
                // spaced.
                newPlaceables.add(expandButtonPlaceable)
                newPositions.add(buttonX)

                // 更新最后一行
                rows[maxLines - 1] = RowLayoutResult(newPlaceables, newPositions, lastRow.yPosition)

                // 更新总高度
                yPosition = lastRow.yPosition + newPlaceables.maxOf { it.height }

                // 更新最后一行
                rows[maxLines - 1] = RowLayoutResult(newPlaceables, newPositions, lastRow.yPosition)

                // 计算每行的Y位置
                val yPositions = mutableMapOf<Int, Int>()
                // Row tops are restacked from 0 with vertical spacing only between rows, so the
                // last row gets no trailing gap and the earlier rows keep the offsets they already
                // had.
                var currentY = 0
                for ((index, row) in rows.withIndex()) {
                    val rowHeight = row.placeables.maxOf { it.height }
                    yPositions[index] = currentY
                    currentY += rowHeight + if (index < rows.size - 1) verticalSpacingPx else 0
                }

                // 重新计算每行的Y位置
                for ((index, row) in rows.withIndex()) {
                    rows[index] = RowLayoutResult(row.placeables, row.positions, yPositions[index]!!)
                }
            } else {
                // 最后一行放不下，按递减策略解决
                // 策略：从后往前递减已放置的项目来腾出空间

                if (lastRow.placeables.isNotEmpty()) {
                    // 尝试从最后一行的末尾移除项目，直到能放下按钮
                    var newPlaceables = lastRow.placeables.dropLast(1).toMutableList()
                    // Trimming example: with maxWidth 300, a button 60 wide and spacing 8, the
                    // button needs 68 px. If the last item ends at 260 (40 left), dropping it
                    // leaves the previous item ending at, say, 192, which gives 108. The button
                    // then goes at x = 200, in place of the dropped item.
                    var newPositions = lastRow.positions.dropLast(1).toMutableList()
                    var newRemainingWidth =
                        maxWidth - (newPositions.lastOrNull() ?: 0) - (newPlaceables.lastOrNull()?.width
                            ?: 0)

                    // 如果移除一个项目后还是不够，继续移除
                    while (newPlaceables.size > 0 && newRemainingWidth < buttonWidth + horizontalSpacingPx) {
                        // Items are removed one at a time from the end until the gap is large
                        // enough or the row is empty.
                        newPlaceables = newPlaceables.dropLast(1).toMutableList()
                        newPositions = newPositions.dropLast(1).toMutableList()
                        newRemainingWidth =
                            maxWidth - (newPositions.lastOrNull() ?: 0) - (newPlaceables.lastOrNull()?.width
                                ?: 0)
                    }

                    // 检查是否有足够空间放置按钮
                    if (newPlaceables.isEmpty() || newRemainingWidth >= buttonWidth + horizontalSpacingPx) {
                        // 重新计算按钮位置
                        val buttonX =
                            newPositions.lastOrNull()
                                ?.let { it + newPlaceables[newPlaceables.size - 1].width + horizontalSpacingPx }
                                ?: 0

                        // If every item was removed, buttonX is 0 and the button is placed alone
                        // in the last row, even when it is wider than maxWidth.
                        newPlaceables.add(expandButtonPlaceable)
                        newPositions.add(buttonX)

                        // 更新最后一行
                        rows[maxLines - 1] =
                            RowLayoutResult(newPlaceables, newPositions, lastRow.yPosition)

                        // 重新计算所有行的Y位置
                        var currentY = 0
                        // Restacks all rows after the replacement, in the same way as the branch
                        // where the button fits.
                        for ((index, row) in rows.withIndex()) {
                            rows[index] = RowLayoutResult(
                                row.placeables,
                                row.positions,
                                currentY
                            )
                            currentY += row.placeables.maxOf { it.height } +
                                    if (index < rows.size - 1) verticalSpacingPx else 0
                        }
                    }
                }
            }
        }
    }

    // 计算总高度
    val totalHeight = if (rows.isNotEmpty()) {
        // Total height is the last row's top plus its tallest entry, so a button taller than the
        // row's items increases it. An empty rows list gives 0.
        val lastRow = rows.last()
        lastRow.yPosition + (lastRow.placeables.maxByOrNull { it.height }?.height ?: 0)
    } else {
        0
    }

    return LayoutResult(rows, totalHeight)
}

// 计算完整布局
private fun calculateLayout(
    placeables: List<Placeable>,
    maxWidth: Int,
    horizontalSpacingPx: Int,
    verticalSpacingPx: Int,
    defaultColumns: Int?
): LayoutResult {
    // Greedy wrap over every placeable with no line limit; it is used for the expanded state,
    // where the collapse button is the last entry of the list.
    val rows = mutableListOf<RowLayoutResult>()
    var currentRowPlaceables = mutableListOf<Placeable>()
    var currentRowPositions = mutableListOf<Int>()
    var currentRowWidth = 0
    var yPosition = 0
    var currentRowItems = 0

    for (placeable in placeables) {
        val itemWidth = placeable.width

        if (currentRowPlaceables.isEmpty()) {
            // 新的一行开始
            currentRowPlaceables.add(placeable)
            currentRowPositions.add(0)
            currentRowWidth = itemWidth
            currentRowItems = 1
        } else {
            // 检查是否还能放在当前行
            if (canPlaceItem(
                    currentRowWidth,
                    itemWidth,
                    horizontalSpacingPx,
                    maxWidth,
                    defaultColumns,
                    currentRowItems
                )
            ) {
                // 可以放在当前行
                currentRowPlaceables.add(placeable)
                val xPosition = currentRowWidth + horizontalSpacingPx
                currentRowPositions.add(xPosition)
                currentRowWidth += horizontalSpacingPx + itemWidth
                currentRowItems++
            } else {
                // 另起一行
                if (currentRowPlaceables.isNotEmpty()) {
                    // Each closed row advances yPosition by its tallest item plus the spacing. The
                    // final row below adds only its height, so the returned value is the total
                    // layout height.
                    rows.add(RowLayoutResult(currentRowPlaceables, currentRowPositions, yPosition))
                    val rowHeight = currentRowPlaceables.maxOf { it.height }
                    yPosition += rowHeight + verticalSpacingPx
                }
                // 重置新行
                currentRowPlaceables = mutableListOf(placeable)
                currentRowPositions = mutableListOf(0)
                currentRowWidth = itemWidth
                currentRowItems = 1
            }
        }
    }

    // 添加最后一行
    if (currentRowPlaceables.isNotEmpty()) {
        rows.add(RowLayoutResult(currentRowPlaceables, currentRowPositions, yPosition))
        val rowHeight = currentRowPlaceables.maxOf { it.height }
        yPosition += rowHeight
    }

    // An empty list returns no rows and a height of 0.
    return LayoutResult(rows, yPosition)
}

// 默认的展开按钮
@Composable
fun DefaultExpandButton() {
    // Tinted box at least 60 by 37 dp showing an ellipsis; click handling comes from the wrapper
    // Box in the grid, not from here.
    Box(
        modifier = Modifier
            .background(Color(0xFFF3E5F5), MaterialTheme.shapes.small)
            .widthIn(min = 60.dp)
            .heightIn(min = 37.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "...",
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}

// 默认的收起按钮
@Composable
fun DefaultCollapseButton() {
    // Same shape and minimum size as the expand button, with a different tint and the collapse
    // label.
    Box(
        modifier = Modifier
            .background(Color(0xFFE3F2FD), MaterialTheme.shapes.small)
            .widthIn(min = 60.dp)
            .heightIn(min = 37.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "收起",
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}

// 使用示例
@Composable
fun ExpandableTagCloudExample() {
    // The demo list is held in state. Assigning a new list through the buttons below recomposes
    // the grid, which remeasures and may flip the overflow flags.
    var tags by remember {
        mutableStateOf(
            listOf(
                "不限", "公办", "民办", "中外合作", "内地与港澳台地区合作办学",
                "教育部直属", "中央部委", "强基计划", "双高计划", "中外合作办学",
                "非营利性民办", "营利性民办", "独立学院", "本科院校", "专科院校", "职业技术学院",
                "研究型大学", "教学型大学", "综合性大学", "理工类", "文史类", "医药类", "农林类",
                "师范类", "财经类", "政法类", "艺术类", "体育类", "民族类", "军事类", "其他",
                "更多标签1", "更多标签2", "更多标签3", "更多标签4", "更多标签5"
            )
        )
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "带有动画和自动状态管理的可展开网格布局：",
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A null defaultColumns lets rows fill by width. The padding in this modifier chain comes
        // before the grid's own layout, so it narrows the width the rows wrap against.
        ExpandableAdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray.copy(alpha = 0.2f))
                .padding(8.dp),
            defaultColumns = null,
            horizontalSpacing = 8.dp,
            verticalSpacing = 8.dp,
            maxLines = 2,
            expandButton = { DefaultExpandButton() },
            collapseButton = { DefaultCollapseButton() }
        ) {
            // 所有标签
            tags.forEach { tag ->
                Box(
                    modifier = Modifier
                        .background(Color(0xFFE3F2FD), MaterialTheme.shapes.small)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = tag,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "控制按钮：",
            style = MaterialTheme.typography.bodyMedium
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Appends a label numbered from the current size; the weights split the row width
            // evenly between the two buttons around the spacer.
            Button(
                onClick = {
                    tags = tags + "新标签${tags.size + 1}"
                },
                modifier = Modifier.weight(1f)
            ) {
                Text("添加标签")
            }

            Spacer(modifier = Modifier.width(8.dp))

            Button(
                onClick = {
                    if (tags.isNotEmpty()) {
                        // Guarded so that an empty list is never trimmed. Once a removal brings
                        // the rows back to maxLines or fewer, the grid's LaunchedEffect resets the
                        // expanded state.
                        tags = tags.dropLast(1)
                    }
                },
                modifier = Modifier.weight(1f)
            ) {
                Text("删除标签")
            }
        }

        // Reads the same state as the grid, so the count updates on each add or remove.
        Text(
            text = "当前标签数量: ${tags.size}",
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
