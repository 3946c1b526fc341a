/*
 * Builds Compose tables that keep a block of fixed-width columns on the left while the other
 * columns scroll sideways, and uses them for three college-data views. HorizontalScrollTable lays
 * out an optional header row, then one row per data item, and splits each row into a fixed section
 * and a scrollable section. Every scrollable section, in the header and in each row, is given the
 * same ScrollState, so scrolling one row moves all of them together. A column uses its own width
 * when it has one; otherwise it gets a weight-based share of the screen width left over after the
 * fixed block. SchoolHistoryEnrollmentTable, ImportantSpecialTable and EnrollmentPlanTable turn
 * result models into column definitions and rows, then call the table.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.GetSpecialDetailResult
import com.mj.data.college.model.result.HisListItem
import com.mj.data.college.model.result.SpecialListItem
import com.obvolia.gaokao.util.toDp

/**
 * 水平滚动表格组件
 *
 * 该表格组件支持固定列和可滚动列的混合布局，适用于需要在保持左侧关键列可见的同时，
 * 允许右侧内容水平滚动的场景。使用 Jetpack Compose 实现，具有高度的可定制性。
 *
 * @param T 表格数据项的类型
 * @param modifier 应用于表格整体布局的 Modifier 对象
 * @param data 表格数据列表，每个元素代表表格的一行数据
 * @param fixedColumns 固定列的配置列表，这些列始终显示在左侧且不随水平滚动而移动
 * @param scrollableColumns 可滚动列的配置列表，这些列可以水平滚动以显示更多内容
 * @param rowHeight 表格行的高度，默认为 62.dp（未使用，数据行高度随内容自适应）
 * @param headerHeight 表格头部的高度，默认为 62.dp
 * @param borderColor 单元格边框的颜色，默认为浅灰色 (#DADFE8)
 * @param headerBackground 表头单元格的背景色，默认为浅灰色 (#F7F8FC)
 * @param rowBackground 数据单元格的背景色，默认为白色 (#FFFFFFFF)
 * @param showHeader 是否显示表头，默认为 true
 */
@Composable
fun <T> HorizontalScrollTable(
    modifier: Modifier = Modifier,
    data: List<T>,
    fixedColumns: List<TableColumn<T>>,
    scrollableColumns: List<TableColumn<T>>,
    rowHeight: Dp = 62.dp,
    headerHeight: Dp = 62.dp,
    borderColor: Color = Color(0xFFDADFE8),
    headerBackground: Color = Color(0xFFF7F8FC),
    rowBackground: Color = Color(0xFFFFFFFF),
    showHeader: Boolean = true,
) {
    // 计算固定列区域的总宽度
    val fixedColumnsWidth = calculateFixedColumnsWidth(fixedColumns)
    // 初始化水平滚动状态
    val horizontalScrollState = rememberScrollState()

    // 主容器，使用垂直布局组织表格内容
    Column(modifier = modifier.fillMaxWidth()) {
        // 如果设置显示表头，则渲染表头部分
        if (showHeader) {
            // The fixed header comes first in the Row, so it stays at the left edge while the
            // scrollable header beside it scrolls.
            Row(modifier = Modifier.fillMaxWidth()) {
                // 渲染固定列的表头
                if (fixedColumns.isNotEmpty()) {
                    // Skipped when there are no fixed columns; fixedColumnsWidth is then 0.dp, so
                    // getRemainingWidth gives the scrollable area the full screen width.
                    FixedHeaderSection(
                        columns = fixedColumns,
                        headerHeight = headerHeight,
                        borderColor = borderColor,
                        headerBackground = headerBackground,
                        fixedWidth = fixedColumnsWidth
                    )
                }
                // 渲染可滚动列的表头
                ScrollableHeaderSection(
                    columns = scrollableColumns,
                    headerHeight = headerHeight,
                    borderColor = borderColor,
                    headerBackground = headerBackground,
                    remainingWidth = getRemainingWidth(fixedColumnsWidth),
                    horizontalScrollState = horizontalScrollState
                )
            }
        }

        // 渲染数据行
        data.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max) // 确保行高自适应内容
            ) {
                // 渲染固定列的单元格
                if (fixedColumns.isNotEmpty()) {
                    // The surrounding Row measures at IntrinsicSize.Max, so this section and the
                    // scrollable one both stretch to the tallest cell in the row.
                    FixedRowSection(
                        columns = fixedColumns,
                        item = item,
                        borderColor = borderColor,
                        rowBackground = rowBackground,
                        fixedWidth = fixedColumnsWidth
                    )
                }

                // 渲染可滚动列的单元格
                ScrollableRowSection(
                    columns = scrollableColumns,
                    item = item,
                    borderColor = borderColor,
                    rowBackground = rowBackground,
                    remainingWidth = getRemainingWidth(fixedColumnsWidth),
                    horizontalScrollState = horizontalScrollState
                )
            }
        }
    }
}

/**
 * 渲染固定列的表头部分
 *
 * @param T 表格数据项的类型
 * @param columns 固定列的列配置列表
 * @param headerHeight 表头的高度
 * @param borderColor 边框颜色
 * @param headerBackground 表头背景色
 * @param fixedWidth 固定列区域的总宽度
 */
@Composable
private fun <T> FixedHeaderSection(
    columns: List<TableColumn<T>>,
    headerHeight: Dp,
    borderColor: Color,
    headerBackground: Color,
    fixedWidth: Dp,
) {
    // The section width is the sum of the column widths, so the cells fill it exactly. A column
    // with a null width gets 0.dp both here and in the cell below.
    Row(modifier = Modifier
        .width(fixedWidth) // 设置固定宽度
        .height(headerHeight)
    ) {
        // Cells are drawn left to right in list order, and each one fills the header height.
        columns.forEach { column ->
            // 为每个固定列头部创建单元格容器
            TableCellContainer(
                isHeader = true,
                borderColor = borderColor,
                headerBackground = headerBackground,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(column.width ?: 0.dp) // 使用固定宽度
            ) {
                // 如果提供了自定义头部内容则使用，否则使用默认样式
                if (column.headerContent != null) {
                    // A custom header lambda replaces the default title completely; the column's
                    // title is not drawn in that case.
                    column.headerContent.invoke()
                } else {
                    // The default header passes a 14.sp line height, but DefaultTableHeader only
                    // uses it when the title contains a newline.
                    DefaultTableHeader(
                        title = column.title,
                        weight = FontWeight.Bold,
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                    )
                }
            }
        }
    }
}

/**
 * 渲染固定列的单元格部分
 *
 * @param T 表格数据项的类型
 * @param columns 固定列的列配置列表
 * @param item 当前行的数据项
 * @param borderColor 边框颜色
 * @param rowBackground 行背景色
 * @param fixedWidth 固定列区域的总宽度
 */
@Composable
private fun <T> FixedRowSection(
    columns: List<TableColumn<T>>,
    item: T,
    borderColor: Color,
    rowBackground: Color,
    fixedWidth: Dp,
) {
    // fillMaxHeight takes the height fixed by the row's intrinsic measurement. For example, if a
    // scrollable cell needs two text lines, this fixed cell grows to the same height.
    Row(modifier = Modifier
        .width(fixedWidth) // 设置固定宽度
        .fillMaxHeight()
    ) {
        columns.forEach { column ->
            // 使用固定宽度替代权重
            val actualWidth = column.width ?: 0.dp
            // isHeader is left at false, so TableCellContainer picks its background from that
            // flag, not from the color passed in.
            TableCellContainer(
                borderColor = borderColor,
                headerBackground = rowBackground,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(actualWidth)
            ) {
                // 调用列的内容渲染函数
                column.content(item)
            }
        }
    }
}

/**
 * 渲染可滚动列的表头部分
 *
 * @param T 表格数据项的类型
 * @param columns 可滚动列的列配置列表
 * @param headerHeight 表头的高度
 * @param borderColor 边框颜色
 * @param headerBackground 表头背景色
 * @param remainingWidth 可滚动列区域的剩余宽度
 * @param horizontalScrollState 水平滚动状态
 */
@Composable
private fun <T> ScrollableHeaderSection(
    columns: List<TableColumn<T>>,
    headerHeight: Dp,
    borderColor: Color,
    headerBackground: Color,
    remainingWidth: Dp,
    horizontalScrollState: ScrollState,
) {
    // 计算所有可滚动列的权重总和，用于按比例分配宽度
    val totalWeight = columns.sumOf { it.weight.toDouble() }.toFloat()

    // 使用水平滚动容器包装可滚动列
    Row(
        modifier = Modifier
            .horizontalScroll(horizontalScrollState), // 启用水平滚动
    ) {
        // The inner Row fixes the height at headerHeight, so the cells' fillMaxHeight has a
        // bounded height to fill inside the scroll container.
        Row(modifier = Modifier
            .height(headerHeight)
        ) {
            // Width example: on a 360dp screen with a 64dp fixed block, remainingWidth is 296dp.
            // With two weight-1 columns and no width set, each gets 296 × 1/2 = 148dp. A column
            // that sets width keeps it, but its weight still counts in totalWeight.
            columns.forEach { column ->
                // 计算当前列的实际宽度
                val columnWidth = calculateColumnWidth(column, totalWeight, remainingWidth)
                // Each header cell gets the same computed width as the row cell in the same
                // column, because both call calculateColumnWidth with the same inputs. This keeps
                // header and data columns aligned.
                TableCellContainer(
                    isHeader = true,
                    borderColor = borderColor,
                    headerBackground = headerBackground,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(columnWidth)
                ) {
                    // 如果提供了自定义头部内容则使用，否则使用默认样式
                    if (column.headerContent != null) {
                        // Same header choice as in the fixed section: a custom header lambda wins
                        // over the title text.
                        column.headerContent.invoke()
                    } else {
                        DefaultTableHeader(
                            title = column.title,
                            weight = FontWeight.Bold,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 渲染可滚动列的单元格部分
 *
 * @param T 表格数据项的类型
 * @param columns 可滚动列的列配置列表
 * @param item 当前行的数据项
 * @param borderColor 边框颜色
 * @param rowBackground 行背景色
 * @param remainingWidth 可滚动列区域的剩余宽度
 * @param horizontalScrollState 水平滚动状态
 */
@Composable
private fun <T> ScrollableRowSection(
    columns: List<TableColumn<T>>,
    item: T,
    borderColor: Color,
    rowBackground: Color,
    remainingWidth: Dp,
    horizontalScrollState: ScrollState,
) {
    // 计算所有可滚动列的权重总和，用于按比例分配宽度
    val totalWeight = columns.sumOf { it.weight.toDouble() }.toFloat()

    // 使用水平滚动容器包装可滚动列
    Row(
        modifier = Modifier
            .horizontalScroll(horizontalScrollState), // 与表头同步滚动
    ) {
        // fillMaxHeight lets the scrollable cells stretch to the outer row's intrinsic height, so
        // they line up with the fixed cells.
        Row(modifier = Modifier
            .fillMaxHeight()
        ) {
            // The width for each cell is worked out again for every row. It is the same for every
            // row because it depends only on the column, totalWeight and screen width.
            columns.forEach { column ->
                // 计算当前列的实际宽度
                val columnWidth = calculateColumnWidth(column, totalWeight, remainingWidth)
                // The cell content comes only from column.content(item). The container adds the
                // border and centers the content.
                TableCellContainer(
                    borderColor = borderColor,
                    headerBackground = rowBackground,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(columnWidth)
                ) {
                    // 调用列的内容渲染函数
                    column.content(item)
                }
            }
        }
    }
}

/**
 * 计算固定列区域的总宽度
 *
 * @param T 表格数据项的类型
 * @param fixedColumns 固定列的列配置列表
 * @return 固定列区域的总宽度
 */
@Composable
private fun <T> calculateFixedColumnsWidth(fixedColumns: List<TableColumn<T>>): Dp {
    // 求和所有固定列的宽度，未指定宽度的列默认为 0.dp
    return fixedColumns.sumOf { it.width?.value?.toDouble() ?: 0.0 }.toFloat().dp
}

/**
 * 获取可滚动列区域的剩余宽度
 *
 * @param fixedWidth 固定列区域的总宽度
 * @return 可滚动列区域的剩余宽度
 */
@Composable
private fun getRemainingWidth(fixedWidth: Dp): Dp {
    // 屏幕总宽度减去固定列区域宽度得到剩余宽度
    return LocalConfiguration.current.screenWidthDp.dp - fixedWidth
}

/**
 * 计算单个可滚动列的实际宽度
 *
 * @param T 表格数据项的类型
 * @param column 列配置
 * @param totalWeight 所有可滚动列的权重总和
 * @param remainingWidth 可滚动列区域的剩余宽度
 * @return 列的实际宽度
 */
@Composable
private fun <T> calculateColumnWidth(
    column: TableColumn<T>,
    totalWeight: Float,
    remainingWidth: Dp,
): Dp {
    // 如果列指定了固定宽度，则使用该宽度；否则按权重比例计算宽度
    return column.width ?: (remainingWidth * (column.weight / totalWeight))
}

/**
 * 默认的表头样式，用于显示表头的标题文本。
 *
 * 该 Composable 函数提供了一个可重复使用的方式来渲染统一风格的表头。
 * 它内部使用了 `Text` 组件来显示标题，并处理多行文本的行高。
 *
 * @param title 表头显示的文本内容。
 * @param weight 文本的字体粗细，默认为 `FontWeight.Bold`。
 * @param fontSize 文本的字体大小，默认为 `12.sp`。
 * @param lineHeight 文本的行高，仅在标题包含换行符时生效，未设置时使用字体大小。
 * @param color 文本的颜色，默认为深色 (`Color(0xFF333333)`)。
 */
@Composable
fun DefaultTableHeader(
    title: String,
    weight: FontWeight = FontWeight.Bold,
    fontSize: TextUnit = 12.sp,
    color: Color = Color(0xFF333333),
    lineHeight: TextUnit? = null,
) {
    // 检查标题是否是多行文本
    val lines = title.split("\n")

    // 如果是多行文本，则设置行高以确保多行文本正确显示
    if (lines.size > 1) {

        // For a multi-line title, the line height defaults to the font size when none is given.
        // For example, 12.sp text gets 12.sp lines, so stacked header lines sit close together.
        Text(
            text = title,
            color = color,
            fontSize = fontSize,
            fontWeight = weight,
            lineHeight = lineHeight ?: fontSize // 未指定行高时使用字体大小
        )
    } else {
        // 单行文本，直接显示
        Text(
            text = title,
            color = color,
            fontSize = fontSize,
            fontWeight = weight,
        )
    }
}

/**
 * 表格单元格容器组件，用于统一处理表格单元格的样式和布局
 *
 * @param isHeader 是否为表头单元格，影响背景颜色设置
 * @param padding 单元格内边距，默认为 0.dp
 * @param borderColor 边框颜色，默认为浅灰色 (#DADFE8)
 * @param headerBackground 表头背景色，默认为浅灰色 (#F7F8FC)
 * @param modifier 应用于单元格容器的 Modifier 对象
 * @param content 单元格的具体内容，作为 Composable 函数传入
 */
@Composable
fun TableCellContainer(
    isHeader: Boolean = false,
    padding: Dp = 0.dp,
    borderColor: Color = Color(0xFFDADFE8),
    headerBackground: Color = Color(0xFFF7F8FC),
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // 根据是否为表头选择背景色
    val backgroundColor = if (isHeader) headerBackground else Color.White

    // Modifier order matters here: the caller's size comes first, then the background and border
    // are drawn over that full area, and padding comes last so it only insets the content inside
    // the border.
    Box(
        modifier = modifier
            .background(backgroundColor) // 设置背景色
            .border(1.toDp(), borderColor) // 设置边框
            .padding(padding), // 设置内边距
        contentAlignment = Alignment.Center, // 内容居中对齐
    ) {
        // The content is centered both ways by contentAlignment, so single-line and two-line cells
        // both sit in the middle.
        content() // 渲染单元格内容
    }
}

/**
 * 学校历史招生布局
 *
 * @param list 历史数据
 */
@Composable
fun SchoolHistoryEnrollmentTable(list: List<HisListItem>?) {
    // A null list becomes empty, so the table shows only its header row.
    val data = list ?: emptyList<HisListItem>()

    // 定义固定列：年份
    val fixedColumns = listOf(
        TableColumn<HisListItem>(
            key = "year",
            title = "年份",
            content = { item ->
                Box(contentAlignment = Alignment.Center) {
                    // The year is shown in the accent color; a null year shows "-".
                    Text(
                        text = item.year?.toString() ?: "-",
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF11B5A3)
                    )
                }
            },
            width = 64.dp,
            isFixed = true
        )
    )

    // 定义可滚动列
    val scrollableColumns = mutableListOf<TableColumn<HisListItem>>()
    // Every scrollable column here sets a width, so weights are never used. The scrollable columns
    // total 87+88+113+77 = 365dp, and with the 64dp year column that makes 429dp. On any screen
    // narrower than that, the right side scrolls.
    scrollableColumns.add(
        TableColumn(
            key = "enrollment",
            title = "招生数",
            content = { item -> Text(text = item.enrollmentNum?.toString() ?: "-") },
            width = 87.dp
        )
    )
    // Both the title and the cell use "\n" to stack two values: the lowest score on top and the
    // rank below. A null in either spot shows "-".
    scrollableColumns.add(
        TableColumn(
            key = "lowerScoreRank",
            title = "最低分\n最低位次",
            content = { item -> Text(text = "${item.lowerScore ?: "-"}\n${item.rankNum ?: "-"}") },
            width = 88.dp
        )
    )
    // The second line of this cell is always a literal "-"; only the lowest score comes from the
    // item.
    scrollableColumns.add(
        TableColumn(
            key = "scoreComparison",
            title = "院校最低分\n比我的等效分",
            content = { item ->
                Text(text = "${item.lowerScore ?: "-"}\n-")
            },
            width = 113.dp
        )
    )
    // maxScore is used directly as the Text value, so it is a nullable String; null shows "-".
    scrollableColumns.add(
        TableColumn(
            key = "maxScore",
            title = "最高分",
            content = { item -> Text(text = item.maxScore ?: "-") },
            width = 77.dp
        )
    )

    // The rowHeight passed here has no effect on the data rows, which size to their content
    // through IntrinsicSize.Max.
    HorizontalScrollTable(
        modifier = Modifier.fillMaxWidth(),
        data = data,
        fixedColumns = fixedColumns,
        scrollableColumns = scrollableColumns,
        rowHeight = 62.dp,
        headerHeight = 62.dp,
    )
}

/**
 * 重点专业表格布局
 *
 * 展示专业相关信息，包含专业名称、重点关注、录取概率、历年最低分等多列数据
 * 表头包含动态文本，根据参数动态调整
 *
 * @param sp 年份，用于生成动态表头文本
 * @param data 专业数据列表
 *
 * 表格结构：
 * - 固定列：专业名称
 * - 可滚动列：重点关注、录取概率、{year-2000}年最低分 最低位次、计划招生、专业排名、学科评估
 */
@Composable
fun ImportantSpecialTable(sp: Int, data: List<SpecialListItem>?) {
    // A null list becomes empty, so only the header is drawn.
    val list = data ?: emptyList<SpecialListItem>()

    // 定义固定列：专业名称
    val fixedColumns = listOf(
        TableColumn<SpecialListItem>(
            key = "专业名称",
            title = "专业名称",
            content = { item ->
                Text(text = item.spName ?: "-")
            },
            width = 124.dp,
            isFixed = true
        )
    )

    // 检查是否有重点关注数据
    val hasImportantFollow = list.any { !it.type.isNullOrEmpty() }

    // 计算年份差值，用于表头文本
    val yearDiff = sp - 2000

    // 定义可滚动列
    val scrollableColumns = mutableListOf<TableColumn<SpecialListItem>>()

    // 仅当有数据时添加重点关注列
    if (hasImportantFollow) {
        // The column is added only when at least one item has a non-empty type. In that case,
        // items whose type is null show an empty cell.
        scrollableColumns.add(
            TableColumn(
                key = "重点关注",
                title = "重点关注",
                content = { item -> Text(item.type ?: "") },
                width = 110.dp,
            )
        )
    }

    // The score title depends on sp. For example, sp = 2024 gives yearDiff 24 and the two-line
    // title "24年最低\n24年最低位次". The probability column always shows the literal "-/-", and the rank
    // column puts spRank straight into its text.
    scrollableColumns.addAll(
        listOf(
            TableColumn(
                key = "录取概率",
                title = "录取概率",
                content = { item -> Text("-/-") },
                width = 88.dp,
            ),
            TableColumn(
                key = "某年最低分 最低位次",
                title = "${yearDiff}年最低" + "\n" + "${yearDiff}年最低位次",
                content = { item -> Text("${item.score ?: "-"}\n${item.rankNum ?: "-"}") },
                width = 115.dp,
            ),
            TableColumn(
                key = "计划招生",
                title = "计划招生",
                content = { item -> Text(item.enrollmentNum?.toString() ?: "") },
                width = 114.dp,
            ),
            TableColumn(
                key = "专业排名",
                title = "专业排名",
                content = { item -> Text("全国前${item.spRank}") },
                width = 75.dp,
            ),
            TableColumn(
                key = "学科评估",
                title = "学科评估",
                content = { item -> Text(item.spLevel ?: "") },
                width = 75.dp
            ),
        )
    )

    // The scrollable widths add up to 88+115+114+75+75 = 467dp, or 577dp when the follow column is
    // present. Both sit beside the 124dp name column.
    HorizontalScrollTable(
        modifier = Modifier.fillMaxWidth(),
        data = list,
        fixedColumns = fixedColumns,
        scrollableColumns = scrollableColumns,
        rowHeight = 62.dp,
        headerHeight = 62.dp,
    )
}

/**
 * 招生计划表格布局
 *
 * 展示专业的历年招生计划数据，包含专业代码、选科要求、25年/24年计划招生、扩缩招类型等列
 *
 * 表格结构：
 * - 固定列：专业代码
 * - 可滚动列：选科要求、25计划（招生数）、24计划（招生数）、扩缩招类型
 *
 * @param data 招生计划数据，包含当前招生计划信息和历年计划信息
 */
@Composable
fun EnrollmentPlanTable(data: GetSpecialDetailResult?) {
    // 构建表格数据
    val planList = mutableListOf<EnrollmentPlanTableItem>()
    // Only specialDetail and specialHistory are read from the result. A null result still produces
    // one row, filled with "-" values.
    val currentItem = data?.specialDetail
    // The row starts as a default EnrollmentPlanTableItem and is rebuilt with copy at each step,
    // since the fields are changed only through copy.
    var planItem = EnrollmentPlanTableItem()

    // 设置基本信息
    planItem = planItem.copy(
        spCode = currentItem?.spCode.takeIf { it != "null" } ?: "-",
        xkSimple = currentItem?.xkSimple.takeIf { it != "null" } ?: "-"
    )

    // The default titles stay in use unless there are at least two history entries.
    var year1 = "25计划"
    var year2 = "24计划"

    // 处理历史招生数据
    if (data?.specialHistory?.size ?: 0 >= 2) {
        // Entry 0 is treated as the newer plan and entry 1 as the older one. For example, a year
        // of 2023 becomes "23计划". A null year falls back to 2025 or 2024 before 2000 is
        // subtracted.
        year1 = ((data?.specialHistory?.get(0)?.year ?: 2025) - 2000).toString() + "计划"
        year2 = ((data?.specialHistory?.get(1)?.year ?: 2024) - 2000).toString() + "计划"

        // A null enrollment count is treated as 0 here, which also affects the expand or shrink
        // comparison below.
        val num0 = data?.specialHistory?.get(0)?.enrollmentNum ?: 0
        val num1 = data?.specialHistory?.get(1)?.enrollmentNum ?: 0

        // 计算扩缩招情况
        planItem = when {
            // Example: num0 = 120 and num1 = 100 gives "扩招20人". Equal counts, including both being
            // 0, give "持平".
            num0 > num1 -> planItem.copy(
                adjustType = "扩招${num0 - num1}人"
            )
            // Example: num0 = 80 and num1 = 100 gives "缩招20人". The difference is always written as
            // a positive number.
            num0 < num1 -> planItem.copy(
                adjustType = "缩招${num1 - num0}人"
            )
            else -> planItem.copy(
                adjustType = "持平"
            )
        }

        // 设置招生人数
        if (num0 != 0) {
            // A count of 0 leaves the field at its EnrollmentPlanTableItem() value, so the cell
            // does not show "0".
            planItem = planItem.copy(enrollment2025 = num0.toString())
        }
        if (num1 != 0) {
            planItem = planItem.copy(enrollment2024 = num1.toString())
        }
    }

    // The list always holds exactly one row, whether or not history data exists.
    planList.add(planItem)




    // 定义固定列：专业代码
    val fixedColumns = listOf(
        TableColumn<EnrollmentPlanTableItem>(
            key = "专业代码",
            title = "专业代码",
            content = { item ->
                Text(text = item.spCode)
            },
            width = 88.dp,
            isFixed = true
        )
    )

    // 定义可滚动列
    val scrollableColumns = mutableListOf<TableColumn<EnrollmentPlanTableItem>>()
    // Every column here sets a fixed width, so the weight split is never used. The scrollable
    // columns total 88+78+78+99 = 343dp, next to the 88dp code column.
    scrollableColumns.add(
        TableColumn<EnrollmentPlanTableItem>(
            key = "选科要求",
            title = "选科要求",
            content = { item ->
                Text(text = item.xkSimple)
            },
            width = 88.dp
        )
    )
    // Only the title follows the history years; the key stays "jihua25" whatever year is shown.
    scrollableColumns.add(
        TableColumn<EnrollmentPlanTableItem>(
            key = "jihua25",
            title = year1,
            content = { item ->
                Text(text = item.enrollment2025)
            },
            width = 78.dp
        )
    )
    // Shows the older history entry's count, under a title taken from that entry's year.
    scrollableColumns.add(
        TableColumn<EnrollmentPlanTableItem>(
            key = "jihua24",
            title = year2,
            content = { item ->
                Text(text = item.enrollment2024)
            },
            width = 78.dp
        )
    )
    scrollableColumns.add(
        TableColumn<EnrollmentPlanTableItem>(
            key = "扩缩招类型",
            title = "扩缩招类型",
            content = { item ->
                Text(text = item.adjustType)
            },
            width = 99.dp
        )
    )

    // Uses a 38dp header, which is shorter than the 62dp used by the other two tables. The single
    // data row sizes to its content.
    HorizontalScrollTable(
        modifier = Modifier.fillMaxWidth(),
        data = planList,
        fixedColumns = fixedColumns,
        scrollableColumns = scrollableColumns,
        rowHeight = 38.dp,
        headerHeight = 38.dp
    )
}


// 预览动作
@Preview
@Composable
fun TablePreview() {
    // An empty list makes the preview show only the header row.
    SchoolHistoryEnrollmentTable(emptyList())
}
