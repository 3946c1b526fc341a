/*
 * Renders one school entry of the volunteer detail list as a Compose card, built from a
 * MatchSchoolItem. VolunteerDetailItem draws the white rounded card and picks a layout from
 * isMajorGroup. A major group shows SchoolInfoSection, then each selected major, then a count row.
 * A single-major entry hands the major and the school to SchoolModeSpecialInfoSection.
 * SchoolInfoSection draws a header row and then either a full block or a compact block, chosen by
 * isKeyCompare. No state is held: every value is read from item on each composition, and the click
 * callbacks are passed down unchanged.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.displayRiskLevel
import com.mj.data.college.model.result.displayRiskPercent
import com.mj.data.college.util.isNullOrZero
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.HistoryTable
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityTag
import com.obvolia.gaokao.feature.volunteer.simulation.components.RiskTag
import com.obvolia.gaokao.feature.volunteer.simulation.components.Tags
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayMasterDoctorPoint
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayPurityLevel
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayRecommendationRate
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayTags
import com.obvolia.gaokao.util.noRippleClickable

// Lays out the school information section of a volunteer detail entry.
@Composable
internal fun SchoolInfoSection(
    item: MatchSchoolItem,
    isKeyCompare: Boolean,
    isBeingCompared: Boolean = false,
    onPurityClick: () -> Unit = {},
    onTrendChartClick: () -> Unit = {},
    onCompareClick: (() -> Unit)? = null
) {
    // Nullable text fields are either guarded or given a fallback before display, so a sparse item
    // yields fewer rows or labels rather than a crash.
    Column {
        // 第一行：学校名称 + (专业数) | 右侧风险标签
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { m ->
                    // 仅在对比模式且有回调时可点击，无波纹
                    val selectable = isBeingCompared && onCompareClick != null
                    // The flag and the handler are always passed to noRippleClickable. The safe
                    // call means a null onCompareClick is never invoked.
                    m.noRippleClickable(selectable) { onCompareClick?.invoke() }
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null schoolName renders as empty text, so the row keeps its structure and the
                // risk tag stays right-aligned.
                Text(
                    text = item.schoolName ?: "",
                    color = Color( 0xFF0F172B),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // The count shows only for a non-null, non-empty specialNum, so "5" becomes "(5)".
                // Both null and "" fail the comparison with true and skip it.
                if (item.specialNum?.isNotEmpty() == true) {
                    Text(
                        text = "(${item.specialNum})",
                        color = Color( 0xFF62748E),
                        fontSize = 15.sp
                    )
                }
                // Both AI icons are drawn only when isKeyCompare is false. VolunteerDetailItem
                // passes its isSimple flag here, so simple mode hides them.
                if(!isKeyCompare&& !isKeyCompare){//类型为 重点对比的 AI 图标的样式变换
                    // 在学校名称后面右侧添加Tag图标
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_admission_analysis),
                        contentDescription = "AI",
                        modifier = Modifier.size(16.dp)
                    )
                    // 在Tag图标右侧添加一个三角形图标
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_right_ai),
                        contentDescription = "进入",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // RiskTag appears only when rate holds text. The level and percent it shows come from
            // the displayRiskLevel and displayRiskPercent extensions on item, not from rate
            // directly.
            if(item.rate?.isNotEmpty() == true){
                RiskTag(
                    item.displayRiskLevel,
                    item.displayRiskPercent
                )
            }

        }

        // isKeyCompare picks the layout. False draws the full block of tags, rates, code and plan,
        // and history, with grey labels. True draws only the code and plan rows, with labels in
        // the same dark colour as the values.
        if (!isKeyCompare) {
            Spacer(modifier = Modifier.height(8.dp))
            // 第二行：标签
            Tags(
                item.getDisplayTags()
            )
            // 第三行：纯净度 | 硕博点 | 保研率
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The purity label and tag appear together only when purity is non-empty.
                // PurityTag receives onPurityClick, the only click handler in this row.
                if (item.purity?.isNotEmpty() == true) {
                    Text(
                        text = "纯净度: ",
                        color = Color( 0xFF62748E),
                        fontSize = 12.sp
                    )
                    PurityTag(item.getDisplayPurityLevel(), onPurityClick)
                    Spacer(modifier = Modifier.width(5.dp))
                }
                // One count that isNullOrZero rejects is enough to show the combined text from
                // getDisplayMasterDoctorPoint. For example, a null masterNum with a nonzero
                // doctorNum still shows the pair.
                if (!item.masterNum.isNullOrZero() || !item.doctorNum.isNullOrZero()) {
                    Text(
                        text = "硕博点：",
                        color = Color( 0xFF62748E),
                        fontSize = 11.sp
                    )
                    Text(
                        text = "${item.getDisplayMasterDoctorPoint()}",
                        color = Color( 0xFF0F172B),
                        fontSize = 11.sp
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // The recommendation rate has no guard, so in the full layout it always shows
                // whatever getDisplayRecommendationRate returns.
                Text(
                    text = "保研率：",
                    color = Color( 0xFF62748E),
                    fontSize = 11.sp
                )
                Text(
                    text = "${item.getDisplayRecommendationRate()}",
                    color = Color( 0xFF0F172B),
                    fontSize = 11.sp
                )

            }
            // 第四行：代码、招生计划
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing year shows as "-", so the label reads "-年计划：" rather than dropping the
                // plan label.
                val year=item.year
                Text(
                    text = "代码：",
                    color = Color( 0xFF62748E),
                    fontSize = 12.sp
                )
                Text(
                    text = "${item.schoolCode}",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "${year?:"-"}年计划：",
                    color = Color( 0xFF62748E),
                    fontSize = 12.sp
                )
                // The head count is suffixed with 人, so an enrollmentNum of 120 shows as "120人".
                Text(
                    text = "${item.enrollmentNum}人",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "选科：",
                    color = Color( 0xFF62748E),
                    fontSize = 12.sp
                )
                Text(
                    text = "${item.xkSimple}",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
            }

            // 第五行：历年录取情况
            Spacer(modifier = Modifier.height(10.dp))

            // HistoryTable gets the historical admission rows together with onTrendChartClick.
            // This is the only place that callback is used.
            HistoryTable(item.his, onTrendChartClick)

        } else {
            // 第二行：代码、招生计划
            Spacer(modifier = Modifier.height(5.dp))
            // The compact layout puts the code and the plan on separate rows. It leaves out tags,
            // purity, degree points, the recommendation rate and history.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "招生代码：",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Text(
                    text = "${item.schoolCode}",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same "-" fallback for a missing year as in the full layout, so both modes label
                // the plan the same way.
                val year = item.year
                Text(
                    text = "${year?:"-"}年计划：",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Text(
                    text = "${item.enrollmentNum}人",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "选科：",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
                Text(
                    text = "${item.xkSimple}",
                    color = Color( 0xFF0F172B),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * One school entry of the volunteer detail list. A major group shows the group header, its
 * selected majors and the row that opens the fillable-major sheet; a single-major entry shows the
 * major with its school below it. Simple mode draws every section in its compact form.
 */
@Composable
internal fun VolunteerDetailItem(
    item: MatchSchoolItem,
    isSimple: Boolean,
    onPurityClick: () -> Unit = {},
    onSchoolNameClick: () -> Unit = {},
    onSchoolDetailClick: () -> Unit = {},
    onMajorAnalysisClick: () -> Unit = {},
) {
    // The outer padding spaces the cards apart. The background is applied after fillMaxWidth and
    // before the inner 12.dp padding, so the white rounded area spans the width and includes the
    // content inset.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // In group mode the header's isKeyCompare is bound to isSimple, so simple mode gets the
        // compact school block. onPurityClick is forwarded only on this path.
        if (item.isMajorGroup) {
            SchoolInfoSection(item, isKeyCompare = isSimple, onPurityClick = onPurityClick)
            // orEmpty turns a null specials list into no rows. Each major gets an 8.dp gap above
            // it and receives onMajorAnalysisClick as its click handler. showExtra is always the
            // inverse of compact.
            item.specials.orEmpty().forEach { special ->
                Spacer(modifier = Modifier.height(8.dp))
                SpecialInfoSection(special, compact = isSimple, showExtra = !isSimple, clickable = true, onClick = onMajorAnalysisClick)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The selected count is the list size, or 0 when specials is null, and it is passed
            // alongside getTotalSpecialCount(). The row receives onSchoolNameClick, which is used
            // only in group mode.
            SelectedSpecialsRow(item.specials?.size ?: 0, item.getTotalSpecialCount(), onSchoolNameClick)
        } else {
            // If special is null, the card shows only its padded white background.
            // onSchoolDetailClick is used only on this path.
            item.special?.let { special ->
                SchoolModeSpecialInfoSection(
                    special,
                    item,
                    compact = isSimple,
                    enabled = true,
                    onSpecialClick = onMajorAnalysisClick,
                    onSchoolClick = onSchoolDetailClick,
                )
            }
        }
    }
}
