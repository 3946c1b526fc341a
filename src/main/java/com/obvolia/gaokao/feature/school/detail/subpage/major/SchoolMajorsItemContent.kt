/*
 * Renders a school's majors as a horizontally scrolling table, one row per
 * SchoolSpecialDetailResult. The major name is placed in fixedColumns and five other fields in
 * scrollableColumns. Plain fields are shown as text, with blank cells for nulls. The
 * recommendation column hands its value to RecommendationDisplay, which turns the numeric string
 * into a five-star rating.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import com.obvolia.gaokao.widget.container.HorizontalScrollTable
import com.obvolia.gaokao.widget.container.TableColumn

/**
 * A null list is passed on as an empty list, so the table is still built rather than skipped.
 */
@Composable
internal fun SchoolMajorsItemContent(schoolSpecialDetail: List<SchoolSpecialDetailResult>?) {
    // Each TableColumn gives a key, a header title, a width in dp and a weight. Its trailing
    // lambda draws one cell from the row item passed as it.
    HorizontalScrollTable(
        modifier = Modifier.fillMaxWidth(),
        data = schoolSpecialDetail ?: emptyList(),
        fixedColumns = listOf(
            TableColumn<SchoolSpecialDetailResult>(
                key = "name",
                title = "专业名称",
                width = 150.dp,
                weight = 2f,
                {
                    // A null name falls back to an empty string, so the cell stays blank instead
                    // of printing "null".
                    Text(
                        text = it.name ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            )
        ),
        scrollableColumns = listOf(
            TableColumn<SchoolSpecialDetailResult>(
                key = "subjectRequirement",
                title = "学科建设",
                width = 150.dp,
                weight = 2f,
                {
                    // A null isDoubleFirst also shows as a blank cell; the same fallback applies
                    // to the next three columns.
                    Text(
                        it.isDoubleFirst ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn<SchoolSpecialDetailResult>(
                key = "limitYear",
                title = "学制",
                width = 80.dp,
                weight = 1f,
                {
                    Text(
                        it.limitYear ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn<SchoolSpecialDetailResult>(
                key = "batchName",
                title = "层次",
                width = 100.dp,
                weight = 1.2f,
                {
                    Text(
                        it.batchName ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn<SchoolSpecialDetailResult>(
                key = "sort",
                title = "专业排名",
                width = 100.dp,
                weight = 1.2f,
                {
                    // sort is already a string and is shown as is, with no numeric formatting.
                    Text(
                        it.sort ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            ),
            TableColumn<SchoolSpecialDetailResult>(
                key = "zytj",
                title = "推荐指数",
                width = 120.dp,
                weight = 1.5f,
                {
                    // The zytjRank value is drawn by RecommendationDisplay as a level instead of as
                    // plain text.
                    RecommendationDisplay(level = it.zytjRank)
                }
            ),
        ),
        rowHeight = 80.dp,
        headerHeight = 48.dp
    )
}

/**
 * Recommendation level as stars: "4.80" rounds to five filled stars, followed by the value itself.
 */
@Composable
private fun RecommendationDisplay(level: String?) {
    // "3.4" parses to 3.4f and rounds to 3 stars. "7" is clamped to 5, and a negative value is
    // clamped to 0. A null or non-numeric string counts as 0 stars.
    val stars = (level?.toFloatOrNull() ?: 0f).roundToInt().coerceIn(0, 5)
    // Filled and empty stars always add up to five. For example, "3.4" gives "★★★☆☆ 3.4", and null
    // gives "☆☆☆☆☆ -".
    Text(
        text = "★".repeat(stars) + "☆".repeat(5 - stars) + " " + (level ?: "-"),
        color = Color(0xFFFD9000),
    )
}
