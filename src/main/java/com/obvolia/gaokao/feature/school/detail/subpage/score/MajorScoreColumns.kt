/*
 * Renders a table of major admission scores. One column, the major name, goes in the fixed list,
 * and seven columns go in the scrollable list: year, planned number, lowest score, lowest rank,
 * admission count, highest score and average. The constructor only holds the data list. The invoke
 * operator builds both column lists on every composition and passes them, with the data, to
 * HorizontalScrollTable.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obvolia.gaokao.widget.container.HorizontalScrollTable
import com.obvolia.gaokao.widget.container.TableColumn

/** 列表列定义 Composable 组件，负责渲染具体表格与列项 */
internal class MajorScoreColumns(
        private val majorAdmissionScoreData: List<MajorAdmissionScoreItem>
) {
        /**
         * Because this is an extension operator on LazyItemScope, it can only be called where a
         * LazyItemScope receiver is in scope, such as inside a lazy list item block.
         */
        @Composable
        operator fun LazyItemScope.invoke() {
                // Each TableColumn gets a string key, a header label, a Dp size and a weight,
                // followed by a lambda that draws one item's cell. These lists are not remembered,
                // so they are rebuilt on every recomposition.
                val fixedColumns =
                        listOf<TableColumn<MajorAdmissionScoreItem>>(
                                TableColumn("majorName", "专业名称", 150.dp, weight = 2f, {
                                        // The name is start-aligned and capped at two lines. Its
                                        // weight of 2f is the largest of all eight columns, so
                                        // long names get the most share of space.
                                        item ->
                                        BasicText(
                                                text = item.majorName,
                                                style =
                                                        TextStyle(
                                                                textAlign = TextAlign.Start
                                                        ),
                                                maxLines = 2
                                        )
                                })
                        )

                // Each nullable field falls back to "-" when it is null. For example, a null
                // minScore shows "-" rather than "null". Year is converted directly, with no
                // fallback.
                val scrollableColumns =
                        listOf<TableColumn<MajorAdmissionScoreItem>>(
                                TableColumn("year", "年份", 100.dp, weight = 1.2f, { item ->
                                        BasicText(
                                                text = item.year.toString(),
                                                style = TextStyle.Default
                                        )
                                }),
                                TableColumn("plannedNumber", "计划数", 100.dp, weight = 1.2f, {
                                        item ->
                                        BasicText(text = item.plannedNumber?.toString() ?: "-")
                                }),
                                TableColumn("minScore", "最低分", 100.dp, weight = 1.2f, { item ->
                                        BasicText(text = item.minScore?.toString() ?: "-")
                                }),
                                TableColumn("minRank", "最低位次", 120.dp, weight = 1.5f, {
                                        // This column is wider than the other scrollable ones
                                        // (120.dp and weight 1.5f, against 100.dp and 1.2f).
                                        // minRank is used without toString, so it is already a
                                        // nullable String.
                                        item ->
                                        BasicText(text = item.minRank ?: "-")
                                }),
                                TableColumn("admissionNumber", "录取数", 100.dp, weight = 1.2f, {
                                        item ->
                                        BasicText(text = item.admissionNumber?.toString() ?: "-")
                                }),
                                TableColumn("maxScore", "最高分", 100.dp, weight = 1.2f, { item ->
                                        BasicText(text = item.maxScore?.toString() ?: "-")
                                }),
                                TableColumn("average", "平均分", 100.dp, weight = 1.2f, { item ->
                                        BasicText(text = item.average?.toString() ?: "-")
                                })
                        )

                // The data list is passed through unchanged, with a 60.dp header height and a
                // 48.dp row height applied to every row.
                HorizontalScrollTable(
                        modifier = Modifier.fillMaxWidth(),
                        data = majorAdmissionScoreData,
                        fixedColumns = fixedColumns,
                        scrollableColumns = scrollableColumns,
                        headerHeight = 60.dp,
                        rowHeight = 48.dp
                )
        }
}
