/*
 * Builds two Compose rows for the volunteer edit list: a header for a school's major group and a
 * row for each major under it. Both rows read a rate string such as "85%", strip the percent sign,
 * parse it as an integer, and show the result in the color of the item's risk level. The header's
 * delete icon is the only interactive element, and it calls onDelete without a ripple. The drag
 * icon here is only an image; no gesture is attached to it in this code.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchMajorItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

// Header row of a school's major group: a drag handle, the risk label and rate,
// the school name with its group number, the plan type, and a delete icon.

@Composable
internal fun SchoolMajorGroupHeader(
    item: MatchSchoolItem,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 拖动排序图标
        Image(
            painter = painterResource(R.mipmap.ic_move_gray),
            contentDescription = "拖动",
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // 风险等级 + 百分比
        val riskLevel = item.getRiskLevel()
        // A rate of "85%" becomes 85. A null rate, or one that does not parse as an integer such
        // as "85.5%", falls back to 0, so "0%" is shown.
        val percentage = item.rate?.replace("%", "")?.toIntOrNull() ?: 0
        // 风险文字 + 百分比（同色）
        Text(
            text = riskLevel.label,
            color = Color(riskLevel.color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The label and the percentage are separate Text elements with a 4dp gap, while the major
        // row joins them in one string.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "${percentage}%",
            color = Color(riskLevel.color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.width(8.dp))

        // 学校名称
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // Null parts become empty strings, so a missing school name with specialNum 3 renders
            // as " (3组)". Long names are cut to one line with an ellipsis.
            Text(
                text = "${item.schoolName ?: ""} (${item.specialNum ?: ""}组)",
                color = Color(0xFF0F172B),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Copying the value into a local lets the null check below smart-cast it to String for
            // Text.
            val planType = item.planType
            // The plan-type line is added only for a non-empty value, so the header is taller when
            // it is present.
            if (!planType.isNullOrEmpty()) {
                Text(
                    text = planType,
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
        }
        // 删除按钮
        Image(
            painter = painterResource(R.mipmap.ic_delete_gray),
            contentDescription = "删除",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onDelete() }
        )
    }
}

@Composable
fun MajorItemRow(
    majorItem: MatchMajorItem
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 专业代码 + 风险标签 角标
        Box(modifier = Modifier.size(width = 80.dp, height = 48.dp)) {
            // The code and the risk tag sit side by side inside the fixed 80 by 48 dp box, so both
            // must fit in 80dp.
            Row{
                Text(
                    text = majorItem.majorCode,
                    color = Color(0xFF98A0AE),
                    fontSize = 12.sp
                )
                val riskLevel = majorItem.majorRiskLevel
                // Parsed the same way as the header's rate; for example, "12%" gives 12, and a
                // null or non-integer rate gives 0.
                val percentage = majorItem.majorRate?.replace("%", "")?.toIntOrNull() ?: 0

                // The label and number are concatenated with no space, giving the label followed
                // by "12%" in 9sp text.
                Text(
                    text = "${riskLevel.label}${percentage}%",
                    color = Color(riskLevel.color),
                    fontSize = 9.sp
                )
            }

        }

        // 专业名称
        Text(
            text = majorItem.majorName,
            color = Color(0xFF111827),
            fontSize = 14.sp,
            modifier = Modifier.weight(1f)
        )

        // The tuition value is printed as-is after the yen sign, right-aligned in a fixed 60dp
        // column.
        Text(
            text = "¥ ${majorItem.majorTuition}",
            color = Color(0xFF98A0AE),
            fontSize = 12.sp,
            modifier = Modifier.width(60.dp),
            textAlign = TextAlign.End
        )

        // 删除按钮占位空间 (20dp + 4dp padding)
        Spacer(modifier = Modifier.width(24.dp))
    }
}
