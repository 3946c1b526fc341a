/*
 * Renders the overview tab of a major's detail page as one white, bottom-padded column of
 * sections: introduction with two ratio cells, satisfaction score with per-item bars, up to five
 * employment directions, similar-major and postgraduate tag rows, and up to five schools offering
 * the major. Every value comes from the single nullable GetSpecialDetailZyResult and is read
 * null-safely, so a null result still lays out every section, with "-" placeholders or empty-state
 * text. Three section titles take the caller's callbacks for their action links, and a school row
 * navigates through navActions. The private OverviewInfoCell and OverviewTagRow build the ratio
 * cells and tag rows.
 */
package com.obvolia.gaokao.feature.special.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 专业详情 - 专业概况
 *
 * @param specialDetailZy 专业概况数据，为 null 时各区块显示 "-"
 * @param navActions 导航，点击开设院校进入院校详情
 * @param onTabChange 就业方向的"查看更多"，切到就业分析
 * @param onCompleteInfoClick 专业介绍的"查看完整信息"，进入专业基础信息详情
 * @param onEmployTabChange 开设院校的"查看全部"，切到开设院校
 */
@Composable
fun OverviewContent(
    specialDetailZy: GetSpecialDetailZyResult?,
    navActions: AppNavigationActions?,
    onTabChange: () -> Unit,
    onCompleteInfoClick: () -> Unit,
    onEmployTabChange: () -> Unit,
) {
    // The nested specialDetail is the fallback source for the introduction text and the only
    // source of the sex and subject ratios.
    val detail = specialDetailZy?.specialDetail
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 100.dp)
    ) {
        // 专业介绍
        SpecialSectionTitle("专业介绍", "查看完整信息", onCompleteInfoClick)
        // The top-level isWhat is preferred, the nested one is used only when that is null, and
        // "-" only when both are null. The text is cut to four lines with an ellipsis, and the
        // full text is reached through onCompleteInfoClick.
        Text(
            text = specialDetailZy?.isWhat ?: detail?.isWhat ?: "-",
            modifier = Modifier.padding(horizontal = 14.dp),
            color = color666666,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both cells take weight(1f), so they split the row width equally once the 10.dp gap
            // is removed.
            OverviewInfoCell("男女比例", detail?.sexRate ?: "-", Modifier.weight(1f))
            OverviewInfoCell("文理比例", detail?.subjectRate ?: "-", Modifier.weight(1f))
        }
        SpecialDivider()

        // 专业满意度
        SpecialSectionTitle("专业满意度")
        Row(
            modifier = Modifier.padding(horizontal = 14.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The score is shown with toString, so its digits follow the number's default string
            // form rather than a fixed format.
            Text(
                text = specialDetailZy?.specialMydScore?.toString() ?: "-",
                color = color0078FE,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = " 综合满意度",
                modifier = Modifier.padding(bottom = 3.dp),
                color = color999999,
                fontSize = 12.sp
            )
        }
        // Bars treat scores as out of 5. A score of 4.2 gives ratio 0.84, and a null score gives
        // ratio 0.0 with a "-" label. The ratio is passed on without clamping. A null or empty
        // list draws no rows and no empty text.
        specialDetailZy?.specialList.orEmpty().forEach { item ->
            SpecialBarRow(
                name = item.name ?: "-",
                ratio = ((item.score ?: 0.0) / 5.0).toFloat(),
                valueText = item.score?.toString() ?: "-",
                nameWidth = 110.dp,
                valueWidth = 56.dp
            )
        }
        SpecialDivider()

        // 就业方向
        SpecialSectionTitle("就业方向", "查看更多", onTabChange)
        // jobList is read once so that the empty check and the loop below see the same list.
        val jobList = specialDetailZy?.jobList.orEmpty()
        // An empty or null list shows the empty text, and the loop below then draws nothing.
        if (jobList.isEmpty()) {
            SpecialEmptyText()
        }
        // job.ratio is treated as a percentage, so 35.0 becomes a 0.35 bar. The label is ratioStr
        // as received and is not formatted from ratio. Only the first five jobs are drawn.
        jobList.take(5).forEach { job ->
            SpecialBarRow(
                name = job.jobName ?: "-",
                ratio = ((job.ratio ?: 0.0) / 100.0).toFloat(),
                valueText = job.ratioStr ?: "-",
                nameWidth = 110.dp,
                valueWidth = 56.dp
            )
        }
        SpecialDivider()

        // 相近专业 / 考研方向
        SpecialSectionTitle("相近专业")
        // Each tag row shows its own empty text when its list is null or empty.
        OverviewTagRow(specialDetailZy?.specialNear.orEmpty())
        SpecialSectionTitle("考研方向")
        OverviewTagRow(specialDetailZy?.specialPostgraduate.orEmpty())
        SpecialDivider()

        // 开设院校
        SpecialSectionTitle("开设院校", "查看全部", onEmployTabChange)
        // As with jobs, an empty list shows the empty text once and the loop below adds nothing.
        val schools = specialDetailZy?.specialSchool.orEmpty()
        if (schools.isEmpty()) {
            SpecialEmptyText()
        }
        // At most five schools are listed here, and the rest are reached through
        // onEmployTabChange.
        schools.take(5).forEach { school ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable {
                        // A school without an id does nothing when tapped.
                        school.id?.let { navActions?.navigateToSchoolDetail(it) }
                    }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The background is drawn inside the circle clip, so it fills the 40.dp circle
                // behind the badge image.
                AsyncImage(
                    model = school.badgeUrl,
                    contentDescription = school.name,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFF5F7FA)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = school.name ?: "",
                        color = color333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Null parts become empty strings, but the two separating spaces stay. For
                    // example, a null province with type "综合" and nature "公办" gives " 综合 公办".
                    Text(
                        text = "${school.province ?: ""} ${school.type ?: ""} ${school.nature ?: ""}",
                        modifier = Modifier.padding(top = 2.dp),
                        color = color999999,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
                // A null rankScore shows as "学科评估 -".
                Text(
                    text = "学科评估 ${school.rankScore ?: "-"}",
                    color = color0078FE,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Shows a small label above a bold value in a rounded, tinted box. The caller's modifier is
 * applied before the background and padding, so the Row weight passed in sizes the whole box.
 */
@Composable
private fun OverviewInfoCell(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(10.dp)
    ) {
        Text(text = label, color = color999999, fontSize = 12.sp)
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = color333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Draws one horizontally scrolling row of tag chips.
 */
@Composable
private fun OverviewTagRow(tags: List<String>) {
    // An empty list shows only the empty text and returns early, so no scrolling row is built.
    if (tags.isEmpty()) {
        SpecialEmptyText()
        return
    }
    // horizontalScroll comes after the padding, so tags wider than the screen scroll sideways
    // inside the padded area instead of wrapping onto new lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        tags.forEach { tag ->
            Text(
                text = tag,
                modifier = Modifier
                    .background(Color(0xFFEBF5FF), RoundedCornerShape(3.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = color0078FE,
                fontSize = 12.sp
            )
        }
    }
}
