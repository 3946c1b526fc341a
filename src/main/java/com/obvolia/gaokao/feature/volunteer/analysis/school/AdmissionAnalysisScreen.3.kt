/*
 * Draws the school header of the admission analysis screen from an optional MatchSchoolItem. When
 * the item is null, only the empty white container is drawn. When it is present, the header shows
 * a tappable name row that hands the item to onItemClick, then a gap, then a row of label/value
 * pairs. Each pair is built by HeaderInfoItem. No state is kept between recompositions.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.noRippleClickable

// School header card of the admission analysis screen: name, optional special
// group, code, plan count and subject line, plus a small label/value row used
// inside that header.
@Composable
internal fun AnalysisHeader(
    item: MatchSchoolItem?,
    showSpecialGroup: Boolean,
    onItemClick: (MatchSchoolItem) -> Unit = {},
) {
    // The Column is drawn even when item is null, so the white background and the page modifier
    // still apply around empty content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lambda parameter shadows the nullable argument with its non-null value, so the
        // fields below are read without safe calls.
        item?.let { item ->
            // 学校名称行
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 20.dp)
                    .noRippleClickable { onItemClick(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null school name shows as empty text instead of the word null.
                Text(
                    text = item.schoolName ?: "",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF262626),
                )

                // The group suffix needs both the flag and a non-empty specialNum; for example,
                // specialNum "03" renders " (03组)".
                if (showSpecialGroup && !item.specialNum.isNullOrEmpty()) {
                    Text(
                        text = " (${item.specialNum}组)",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF262626),
                    )
                }

                // The contentDescription is null, so accessibility services treat the arrow as
                // decoration.
                Icon(
                    painter = painterResource(id = R.mipmap.ic_triangle_right_small_gray),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
            }

            Spacer(Modifier.height(5.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The code pair is always shown; a null schoolCode leaves only the label visible.
                HeaderInfoItem("代码：", item.schoolCode ?: "")
                item.enrollmentNum?.let {
                    // This pair appears only when enrollmentNum is non-null; enrollmentNum 120
                    // with a null year gives "-年计划：" and "120人".
                    HeaderInfoItem("${item.year ?: "-"}年计划：", "${it}人")
                }
                item.xkSimple?.let {
                    HeaderInfoItem("选科：", it)
                }
            }
        }
    }
}

/**
 * Shows a gray label followed by a medium-weight value on one row; every caller here keeps the
 * default valueColor.
 */
@Composable
private fun HeaderInfoItem(
    label: String,
    value: String,
    valueColor: Color = Color(0xFF0F172B),
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            fontSize = 12.sp,
            color = Color(0xFF62748E),
        )
        Text(
            text = value,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = valueColor,
        )
    }
}
