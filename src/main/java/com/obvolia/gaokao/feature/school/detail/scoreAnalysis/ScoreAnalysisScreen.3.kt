/*
 * Builds an enrollment-change table as one Column: a bold heading, a three-column header, a thin
 * divider, then one EnrollmentScaleRow per list item. The caller's two years feed both the header
 * labels and every row, so the header and the rows describe the same pair of years.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.EnrollmentScaleListItem

// Table of enrollment changes per major: a title, a header row with both years,
// a divider and one row per item.
@Composable
fun EnrollmentScaleTable(
    modifier: Modifier = Modifier,
    data: List<EnrollmentScaleListItem>,
    firstYear: Int,
    secondYear: Int
) {
    Column(modifier = modifier) {
        Text(
            text = "专业缩扩招情况",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 17.dp)
        )

        // The weights 1 : 0.5 : 0.4 divide the row width, so the major-name column gets about 53%
        // (1 of 1.9). Because the weighted children take all the space, SpaceBetween has no
        // leftover gap to spread.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "专业名称",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f)
            )
            // The year is shortened to two digits by subtracting 2000, so 2023 becomes "23年招生".
            Text(
                text = "${firstYear - 2000}年招生",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(0.5f),
                textAlign = TextAlign.Start
            )
            // End alignment pins the second year label to the right edge of the narrowest column.
            Text(
                text = "${secondYear - 2000}年招生",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(0.4f),
                textAlign = TextAlign.End
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(bottom = 4.dp),
            color = Color(0xFFF2F2F2),
            thickness = 1.dp
        )


        // Rows are composed all at once, in list order. An empty list leaves only the heading, the
        // header and the divider.
        data.forEach {
            EnrollmentScaleRow(it, firstYear, secondYear)
        }
    }
}
