/*
 * Renders one major entry of a school as a rounded card, using the `compact` flag to switch
 * between two layouts. The compact layout puts every detail into a single line of text under the
 * name. The full layout adds two icons after the name, a one-line remark, the risk grade under the
 * badge, four label/value columns and the history table. Both layouts share a top row: the name
 * block on the left and a coloured risk-percentage badge on the right. Only that top row reacts to
 * taps. The four detail columns and the history table below it do not.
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
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.Provider
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.model.result.displayRiskLevel
import com.mj.data.college.model.result.displayRiskPercent
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.HistoryTable
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

// Special-major summary card: name, risk badge, and optional details and history table.
@Composable
internal fun SpecialInfoSection(
    item: SchoolSpecialItem,
    compact: Boolean,
    showExtra: Boolean,
    clickable: Boolean = false,
    onHistoryClick: () -> Unit = { },
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF8FAFC), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.noRippleClickable(enabled = clickable&&onClick!=null) {
                onClick?.invoke()
            }
        ) {
            // Weight 1 gives the name block all the width the badge column leaves over. A long
            // name therefore ellipsizes instead of pushing the badge off the card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.spName ?: "",
                        color = Color(0xFF262626),
                        fontSize = 17.sp,
                        modifier = Modifier.alignBy { it.measuredHeight - it[LastBaseline] },
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The two icons, labelled "AI" and "进入" (enter), appear only in the full
                    // layout.
                    if (!compact) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(
                                id = R.mipmap.ic_admission_analysis
                            ),
                            contentDescription = "AI",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(
                                id = R.mipmap.ic_triangle_right_ai
                            ),
                            contentDescription = "进入",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                if (!compact) {
                    // 完整版备注仅展示一行，过长截断，避免左侧撑高
                    item.remark?.takeIf { it.isNotEmpty() }?.let { remark ->
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = remark,
                            color = Color(0xFF62748E),
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                } else {
                    Column(horizontalAlignment = Alignment.Start) {
                        // Each missing field falls back to "-", so the line keeps its shape. For
                        // example, a null year with an enrollment of 50 reads "-年计划：50人".
                        Text(
                            text = "代码：${item.spCode ?: "-"}  ·  ${item.year ?: "-"}年计划：${item.enrollmentNum ?: "-"}人  ·  ${item.limitYear ?: "-"}  ·  ￥${item.tuitionFee ?: "-"}",
                            color = Color(0xFF62748E),
                            fontSize = 11.sp
                        )
                    }
                }
            }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    // The badge reads its level and percentage through the `Provider` view of the
                    // item. This cast requires every `SchoolSpecialItem` passed here to also be a
                    // `Provider`, or it throws.
                    val rt = (item as Provider)

                    // `riskLevel` supplies both badge colours: `secondColor` fills the background,
                    // and `color` tints the percentage and the grade text.
                    val riskLevel = rt.displayRiskLevel
                    val clampedRiskPercent = rt.displayRiskPercent

                    Box(
                        modifier = Modifier
                            .background(
                                Color(riskLevel.secondColor),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        // The percentage is printed with a trailing sign. A value of 85 shows as
                        // "85%".
                        Text(
                            text = "${clampedRiskPercent}%",
                            color = Color(riskLevel.color),
                            fontSize = 14.sp,
                            fontFamily = alimamaBold
                        )
                    }
                    if (!compact) {
                        // The grade shows only in the full layout and only when it is non-blank.
                        // The `!!` below depends on this check.
                        if (!item.riskGrade.isNullOrBlank()) {
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = item.riskGrade!!,
                                color = Color(riskLevel.color),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
        }
        // Everything from here down appears only in the full layout. It lies outside the clickable
        // row, so taps here never reach `onClick`.
        if (!compact) {
            Spacer(modifier = Modifier.height(8.dp))
            // The four label/value columns are spaced 20dp apart and are not weighted. Long values
            // widen their own column rather than wrapping.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "专业代码",
                        color = Color(0xFF62748E),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The fixed 16sp line height with Bottom alignment and no trimming puts the
                    // extra space above the glyphs. This keeps the values of all four columns
                    // resting on the same bottom line. A missing major code shows as an empty
                    // string.
                    Text(
                        text = item.spCode ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Bottom,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "${item.year ?: "-"}年计划",
                        color = Color(0xFF62748E),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // A missing count shows as "0人" here, while the compact line shows "-". The
                    // year label above falls back to "-年计划".
                    Text(
                        text = "${item.enrollmentNum ?: 0}人",
                        color = Color(0xFF0F172B),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Bottom,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "学制",
                        color = Color(0xFF62748E),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // A missing length of schooling leaves the value blank under its label.
                    Text(
                        text = item.limitYear ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Bottom,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "学费",
                        color = Color(0xFF62748E),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The tuition value is shown as given, with no currency sign, unlike the "￥"
                    // prefix in the compact line.
                    Text(
                        text = item.tuitionFee ?: "",
                        color = Color(0xFF0F172B),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        style = TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Bottom,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
            }
            // The 10dp gap separates the detail columns from the history table.
            Spacer(modifier = Modifier.height(10.dp))
            // The table receives the item's `his` data and the caller's `onHistoryClick` callback.
            // The card itself does nothing else with either.
            HistoryTable(item.his,onHistoryClick)
        }
    }
}
