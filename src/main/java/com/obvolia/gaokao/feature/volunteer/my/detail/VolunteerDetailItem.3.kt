/*
 * Renders one major entry of a school-mode volunteer card as a column with four parts: a header
 * with the major name and a coloured risk badge, a row of five label/value facts, an optional
 * history table, and the shared school section at the bottom. `compact` hides the AI icons, the
 * remark, the risk grade label and the history table, leaving the name, the badge, the facts and
 * the school section. Only the header row responds to `onSpecialClick`, and only when `enabled` is
 * true; `enabled` and `onSchoolClick` are passed on to SchoolModeSchoolInfoSection.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.model.result.displayRiskLevel
import com.mj.data.college.model.result.displayRiskPercent
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.HistoryTable
import com.obvolia.gaokao.feature.volunteer.simulation.components.SpecialRemarkText
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * The defaults leave the section inert: `enabled` is false, the history help does nothing, and
 * neither the major nor the school is clickable unless its callback is supplied.
 */
@Composable
internal fun SchoolModeSpecialInfoSection(
    item: SchoolSpecialItem,
    school: MatchSchoolItem,
    compact: Boolean,
    enabled: Boolean = false,
    onHistoryClick: () -> Unit = {},
    onSpecialClick: (() -> Unit)? = null,
    onSchoolClick: (() -> Unit)? = null,
) {
    Column {
        // 第一行：专业名称 + 风险等级
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(enabled && onSpecialClick != null) { onSpecialClick?.invoke() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 专业名称（左侧）
            Column(modifier = Modifier.weight(1f)) {
                // The name and the icons share one row, so the icons sit right after the text
                // instead of being pushed to the far edge.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null major name shows as empty text, and a long name is cut to one line
                    // with an ellipsis so the header keeps its height.
                    Text(
                        text = item.spName ?: "",
                        fontSize = 17.sp,
                        color = Color(0xFF0F172B),
                        fontWeight = FontWeight.W500,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Both images are only markers: they have no click handlers of their own, and
                    // tapping them counts as tapping the header row.
                    if (!compact) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.mipmap.ic_admission_analysis),
                            contentDescription = "AI",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.mipmap.ic_triangle_right_ai),
                            contentDescription = "进入",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                if (!compact) {
                    // The remark appears only when it is non-null and non-empty, and its spacer is
                    // inside the let, so a missing remark leaves no gap; a remark of only spaces
                    // still counts as non-empty and is shown.
                    item.remark?.takeIf { it.isNotEmpty() }?.let {
                        Spacer(modifier = Modifier.height(4.dp))
                        SpecialRemarkText(
                            specialName = item.spName ?: "",
                            remark = it
                        )
                    }
                }
            }

            // 风险色块（右侧上方）：风险百分比 + 风险标签
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // One risk level supplies both badge colours: `secondColor` is the background, and
                // `color` is used for the percentage and the grade label below it.
                val riskLevel = item.displayRiskLevel
                // The value is printed with a percent sign added, so a percent of 85 shows as
                // "85%".
                val riskPercent = item.displayRiskPercent
                Box(
                    modifier = Modifier
                        .background(
                            Color(riskLevel.secondColor),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "$riskPercent%",
                        fontSize = 14.sp,
                        color = Color(riskLevel.color),
                        fontFamily = alimamaBold
                    )
                }
                // The grade label is skipped in compact mode or when `riskGrade` is null or blank,
                // and the non-null assertion below depends on this check.
                if (!compact && !item.riskGrade.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = item.riskGrade!!,
                        fontSize = 10.sp,
                        color = Color(riskLevel.color),
                        fontWeight = FontWeight.W500
                    )
                }
            }
        }

        // This fixed gap separates the header from the facts row in both modes.
        Spacer(modifier = Modifier.height(8.dp))

        // 第二行：代码+年计划+学制+学费+选科要求
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each fact is a small label above a darker value; the row spaces them 16dp apart
            // without weights, so each column is as wide as its text.
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = "专业代码", fontSize = 11.sp, color = Color(0xFF62748E))
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = item.spCode ?: "",
                    fontSize = 11.sp,
                    color = Color(0xFF0F172B),
                    fontWeight = FontWeight.W500
                )
            }
            Column(horizontalAlignment = Alignment.Start) {
                // A missing year shows as "-年计划", and a missing enrollment count shows as "0人",
                // not as empty text.
                Text(text = "${item.year ?: "-"}年计划", fontSize = 11.sp, color = Color(0xFF62748E))
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "${item.enrollmentNum ?: 0}人",
                    fontSize = 11.sp,
                    color = Color(0xFF0F172B),
                    fontWeight = FontWeight.W500
                )
            }
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = "学制", fontSize = 11.sp, color = Color(0xFF62748E))
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = item.limitYear ?: "",
                    fontSize = 11.sp,
                    color = Color(0xFF0F172B),
                    fontWeight = FontWeight.W500
                )
            }
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = "学费", fontSize = 11.sp, color = Color(0xFF62748E))
                Spacer(modifier = Modifier.height(2.dp))
                // The currency sign is always drawn, so a null tuition fee shows as "￥" alone.
                Text(
                    text = "￥${item.tuitionFee ?: ""}",
                    fontSize = 11.sp,
                    color = Color(0xFF0F172B),
                    fontWeight = FontWeight.W500
                )
            }
            Column(horizontalAlignment = Alignment.Start) {
                Text(text = "选科要求", fontSize = 11.sp, color = Color(0xFF62748E))
                Spacer(modifier = Modifier.height(2.dp))
                // A null subject requirement shows as empty text, while its label stays in place.
                Text(
                    text = item.xkSimple ?: "",
                    fontSize = 11.sp,
                    color = Color(0xFF0F172B),
                    fontWeight = FontWeight.W500
                )
            }
        }

        // The history table and its help callback exist only in full mode, so `onHistoryClick` is
        // never used when `compact` is true; the 12dp gap after the table applies only when the
        // table is shown.
        if (!compact) {
            Spacer(modifier = Modifier.height(10.dp))
            HistoryTable(
                historyData = item.his,
                onHelpClick = onHistoryClick,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // 学校信息区域
        SchoolModeSchoolInfoSection(school, compact, enabled, onSchoolClick)
    }
}
