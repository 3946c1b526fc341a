/*
 * Renders a list of college admission score rows as a table through HorizontalScrollTable. The
 * major group is passed as the only fixed column. Year, subject requirements, admission number,
 * highest score, lowest score, lowest rank and batch are passed as seven scrollable columns. Every
 * cell is a Text showing one string field of CollegeAdmissionScoreItem in bodySmall resized to
 * 11sp on a white background. Rows are set to 60dp and the header to 48dp.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.widget.container.HorizontalScrollTable
import com.obvolia.gaokao.widget.container.TableColumn

/**
 * Holds the rows handed straight to the table as its data, with no sorting, filtering or
 * formatting applied here, so any ordering or empty-string handling must already be done by the
 * caller.
 */
internal class CollegeAdmissionTable(private val collegeAdmissionScoreData: List<CollegeAdmissionScoreItem>) {
    /**
     * Declared as an operator extension on LazyItemScope, so an instance is invoked like a
     * function, for example table(), and only from code where a LazyItemScope is the receiver,
     * such as inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Each TableColumn gets a key matching a property name, a header label, a dp width, a
        // float and a cell lambda. Compose applies modifiers outer to inner. In the major group
        // cell, 8dp padding comes before the background, so the white area is inset by 8dp with
        // 4dp more inside it. The subject requirements cell does the same with 4dp. All other
        // cells paint white across the full cell and add one 4dp inner padding. Only these two
        // text cells cap lines (3 and 2) and wrap the Text in a vertical scroll. Every scrollable
        // column is centered, while the fixed column keeps its default alignment.
        HorizontalScrollTable(
            modifier = Modifier.fillMaxWidth(),
            data = collegeAdmissionScoreData,
            fixedColumns = listOf<TableColumn<CollegeAdmissionScoreItem>>(
                TableColumn("majorGroup", "专业组/招生类型", 150.dp, 2f, { item ->
                    Text(
                        text = item.majorGroup,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        maxLines = 3,
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(8.dp)
                            .background(Color.White)
                            .padding(4.dp)
                    )
                })
            ),
            scrollableColumns = listOf<TableColumn<CollegeAdmissionScoreItem>>(
                TableColumn("year", "年份", 100.dp, 1.2f, { item ->
                    Text(
                        text = item.year,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("subjectRequirements", "选科要求", 150.dp, 1.8f, { item ->
                    Text(
                        text = item.subjectRequirements,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(4.dp)
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("admissionNumber", "录取数", 100.dp, 1.2f, { item ->
                    Text(
                        text = item.admissionNumber,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("maxScore", "最高分", 100.dp, 1.2f, { item ->
                    Text(
                        text = item.maxScore,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("minScore", "最低分", 100.dp, 1.2f, { item ->
                    Text(
                        text = item.minScore,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("minRank", "最低位次", 120.dp, 1.5f, { item ->
                    Text(
                        text = item.minRank,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                }),
                TableColumn("batch", "批次", 100.dp, 1.2f, { item ->
                    Text(
                        text = item.batch,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .padding(4.dp)
                    )
                })
            ),
            rowHeight = 60.dp,
            headerHeight = 48.dp
        )
    }
}
