package com.obvolia.gaokao.feature.school.detail.subpage.major

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import com.obvolia.gaokao.widget.container.HorizontalScrollTable
import com.obvolia.gaokao.widget.container.TableColumn

@Composable
private fun SchoolMajorsItemContent(schoolSpecialDetail: List<SchoolSpecialDetailResult>?) {
    // A null list is rendered as an empty table rather than skipped.
    HorizontalScrollTable(
        modifier = Modifier.fillMaxWidth(),
        rawDataList = schoolSpecialDetail ?: emptyList(),
        freezeColumn = listOf(
            TableColumn(
                key = "name",
                title = "专业名称",
                minWidth = 150.dp,
                weight = 2f,
                {
                    Text(
                        text = it.name,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            )
        ),
        scrollableColumn = listOf(
            TableColumn(
                key = "subjectRequirement",
                title = "学科建设",
                minWidth = 150.dp,
                weight = 2f,
                {
                    Text(
                        it.subjectRequirement,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn(
                key = "limitYear",
                title = "学制",
                minWidth = 80.dp,
                weight = 1f,
                {
                    // This column's key is "limitYear" but it displays limitYearStr.
                    Text(
                        it.limitYearStr,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn(
                key = "batchName",
                title = "层次",
                minWidth = 100.dp,
                weight = 1.2f,
                {
                    Text(
                        it.batchName,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn(
                key = "sort",
                title = "专业排名",
                minWidth = 100.dp,
                weight = 1.2f,
                {
                    // sort is converted with toString because Text takes only a string.
                    Text(
                        it.sort.toString(),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn(
                key = "zytj",
                title = "推荐指数",
                minWidth = 120.dp,
                weight = 1.5f,
                {
                    // The zytj value is drawn by RecommendationDisplay as a level instead of as
                    // plain text.
                    RecommendationDisplay(level = it.zytj)
                }
            ),
        ),
        rowHeight = 80.dp,
        headerHeight = 48.dp
    )
}
