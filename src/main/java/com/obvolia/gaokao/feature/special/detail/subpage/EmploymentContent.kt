/*
 * Renders the employment tab of the major detail page from two results: the major's job data and
 * the analysis of one chosen job direction. The part above the first divider is shown to everyone.
 * For non-members the column stops after a member card; for members five more sections follow.
 * Tapping a direction chip changes a local selection, an effect reports its code through
 * onJobSelected, and the analysis result passed back in fills the three trend lists. The bar
 * helpers scale each value to a 0..1 ratio, of either the largest item or of 100.
 */
package com.obvolia.gaokao.feature.special.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.special.detail.specialDetailVipTap
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 专业详情 - 就业分析
 *
 * The health score and the average salary are shown to everyone; the distributions and the job
 * direction analysis only to super VIP members, others see a card that opens the member popup.
 *
 * @param specialDetailJob 就业数据，切到本页时加载
 * @param specialDetailJobFx 所选就业方向的分析数据
 * @param onJobSelected 选择就业方向，传入岗位代码
 * @param onFullDataClick 查看完整数据（就业前景与身体要求）
 * @param onOpenVipClick 开通会员
 */
@Composable
fun EmploymentContent(
    userInfo: UserInfo,
    specialDetailJob: GetSpecialDetailJobResult?,
    specialDetailJobFx: GetSpecialDetailJobFxResult?,
    onJobSelected: (String) -> Unit,
    onFullDataClick: () -> Unit,
    onOpenVipClick: () -> Unit,
) {
    // Membership is read from the userInfo passed in, so the locked sections appear only once the
    // caller supplies a UserInfo for which isSuperVip is true.
    val isVip = userInfo.isSuperVip()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 100.dp)
    ) {
        // 就业健康度
        SpecialSectionTitle("就业健康度", "查看完整数据", onFullDataClick)
        // A missing health score is drawn as 0 on the gauge.
        SemiCircleProgressBar(specialDetailJob?.jyJkScore ?: 0f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each cell takes an equal third of the row. Missing salaries read as ¥-, and the rise
            // is shown exactly as given.
            EmploymentInfoCell("本专业平均月薪", "¥${specialDetailJob?.salaryavg ?: "-"}", Modifier.weight(1f))
            EmploymentInfoCell("同类专业平均月薪", "¥${specialDetailJob?.majorsalaryavg ?: "-"}", Modifier.weight(1f))
            EmploymentInfoCell("薪资涨幅", specialDetailJob?.salaryavgRate ?: "-", Modifier.weight(1f))
        }
        SpecialDivider()

        // return@Column ends only this Column's content, so for non-members nothing after the card
        // is composed.
        if (!isVip) {
            // 非会员：就业分布与方向分析需开通会员
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp)
                    .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "近年薪酬、行业分布、地区分布、企业概况及就业方向分析",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = color666666,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                // Taps on the button go through specialDetailVipTap with onOpenVipClick.
                Text(
                    text = "开通会员查看",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .background(color0078FE, RoundedCornerShape(18.dp))
                        .pointerInput(Unit) { specialDetailVipTap(onOpenVipClick) }
                        .padding(horizontal = 28.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            return@Column
        }

        // 近年薪酬
        SpecialSectionTitle("近年薪酬")
        val years = specialDetailJob?.specialJobYear.orEmpty()
        // Bars are scaled to the largest value. The fallback of 1 covers an empty list and a list
        // that is all zero or null, so the division never uses zero. Example: values 6000 and 8000
        // give ratios 0.75 and 1.0.
        val maxYearValue = years.maxOfOrNull { it.value ?: 0 }?.takeIf { it > 0 } ?: 1
        years.forEach { year ->
            SpecialBarRow(year.year ?: "-", (year.value ?: 0).toFloat() / maxYearValue, "¥${year.value ?: "-"}")
        }
        // The placeholder follows the loop, so a section with data shows only bars and one without
        // shows only the placeholder.
        if (years.isEmpty()) SpecialEmptyText()
        SpecialDivider()

        // 行业分布
        SpecialSectionTitle("行业分布")
        // The headline line always shows, with "-" for a missing field, even when the list under
        // it is empty.
        EmploymentMaxText("就业最多的行业", specialDetailJob?.jobFbMax)
        val jobFb = specialDetailJob?.jobFb.orEmpty()
        val maxJobFb = jobFb.maxOfOrNull { it.num ?: 0 }?.takeIf { it > 0 } ?: 1
        jobFb.forEach { item ->
            SpecialBarRow(item.name ?: "-", (item.num ?: 0).toFloat() / maxJobFb, "${item.num ?: 0}")
        }
        if (jobFb.isEmpty()) SpecialEmptyText()
        SpecialDivider()

        // 地区分布
        SpecialSectionTitle("地区分布")
        EmploymentMaxText("就业最多的地区", specialDetailJob?.provinceMax)
        val provinces = specialDetailJob?.specialJobProvince.orEmpty()
        // Rates are percentages drawn against a fixed 100 rather than the largest entry, so 35
        // gives a bar 35% long; values over 100 are clamped by SpecialBarRow.
        provinces.forEach { item ->
            SpecialBarRow(item.area ?: "-", (item.rate ?: 0f) / 100f, "${item.rate ?: 0f}%")
        }
        if (provinces.isEmpty()) SpecialEmptyText()
        SpecialDivider()

        // 企业概况
        SpecialSectionTitle("企业概况")
        EmploymentMaxText("就业最多的企业类型", specialDetailJob?.qyMax)
        val qyList = specialDetailJob?.qyList.orEmpty()
        qyList.forEach { item ->
            SpecialBarRow(item.name ?: "-", (item.rate ?: 0f) / 100f, "${item.rate ?: 0f}%")
        }
        if (qyList.isEmpty()) SpecialEmptyText()
        SpecialDivider()

        // 就业方向分析
        SpecialSectionTitle("就业方向分析")
        val jobFx = specialDetailJob?.jobFx.orEmpty()
        // Because the selection is keyed on jobFx, it resets to the first direction whenever a new
        // list arrives.
        var selectedJobCode by remember(jobFx) { mutableStateOf(jobFx.firstOrNull()?.jobCode) }
        // The first direction is loaded as soon as the list arrives; a tap loads another one.
        LaunchedEffect(selectedJobCode) {
            // A null code, from an empty list or an item without jobCode, reports nothing.
            selectedJobCode?.let { onJobSelected(it) }
        }
        // An empty list ends the column here, so neither chips nor trend blocks are shown.
        if (jobFx.isEmpty()) {
            SpecialEmptyText()
            return@Column
        }
        // The chips scroll sideways when they overflow. A chip counts as selected when its code
        // equals selectedJobCode.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            jobFx.forEach { job ->
                val selected = job.jobCode == selectedJobCode
                // Setting selectedJobCode restarts the effect, which calls onJobSelected; tapping
                // the chip that is already selected leaves the key unchanged and reports nothing.
                Text(
                    text = "${job.jobName ?: "-"} ${job.ratioStr ?: ""}",
                    modifier = Modifier
                        .background(
                            if (selected) color0078FE else Color(0xFFF7F8FC),
                            RoundedCornerShape(14.dp)
                        )
                        .noRippleClickable { selectedJobCode = job.jobCode }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) Color.White else color333333,
                    fontSize = 12.sp
                )
            }
        }
        EmploymentSubTitle("月薪走势")
        // The three trend blocks read specialDetailJobFx, not specialDetailJob, and show the
        // placeholder while it is null.
        val salaryList = specialDetailJobFx?.salaryList.orEmpty()
        // This is the same scaling as above, in Float: the largest month fills the bar, and 1f is
        // used when the list is empty or all zero.
        val maxSalary = salaryList.maxOfOrNull { it.num ?: 0f }?.takeIf { it > 0f } ?: 1f
        salaryList.forEach { item ->
            SpecialBarRow("${item.month ?: "-"}", (item.num ?: 0f) / maxSalary, "¥${item.num ?: 0f}")
        }
        if (salaryList.isEmpty()) SpecialEmptyText()
        EmploymentSubTitle("招聘需求走势")
        val enterList = specialDetailJobFx?.enterList.orEmpty()
        val maxEnter = enterList.maxOfOrNull { it.num ?: 0f }?.takeIf { it > 0f } ?: 1f
        enterList.forEach { item ->
            SpecialBarRow("${item.month ?: "-"}", (item.num ?: 0f) / maxEnter, "${item.num ?: 0f}")
        }
        if (enterList.isEmpty()) SpecialEmptyText()
        EmploymentSubTitle("学历要求")
        val eduList = specialDetailJobFx?.eduList.orEmpty()
        // Education shares are percentages drawn against 100, like the region and company lists.
        eduList.forEach { item ->
            SpecialBarRow(item.name ?: "-", (item.num ?: 0f) / 100f, "${item.num ?: 0f}%")
        }
        if (eduList.isEmpty()) SpecialEmptyText()
    }
}

/**
 * The link and its arrow are added only when moreText is given; onMoreClick does nothing by
 * default.
 */
@Composable
internal fun SpecialSectionTitle(title: String, moreText: String? = null, onMoreClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 20.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        if (moreText != null) {
            Row(
                modifier = Modifier.noRippleClickable { onMoreClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = moreText, color = color999999, fontSize = 12.sp)
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = moreText,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}

@Composable
private fun EmploymentSubTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 14.dp).padding(top = 16.dp, bottom = 6.dp),
        color = color333333,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Label and value are printed as one line, with "-" for a missing value.
 */
@Composable
private fun EmploymentMaxText(label: String, value: String?) {
    Text(
        text = "$label：${value ?: "-"}",
        modifier = Modifier.padding(horizontal = 14.dp).padding(bottom = 6.dp),
        color = color666666,
        fontSize = 13.sp
    )
}

@Composable
private fun EmploymentInfoCell(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(10.dp)
    ) {
        Text(text = label, color = color999999, fontSize = 11.sp, maxLines = 1)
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
 * The name and value columns have fixed widths, so the bars of different rows start and end at the
 * same x and their lengths compare directly.
 */
@Composable
internal fun SpecialBarRow(name: String, ratio: Float, valueText: String, nameWidth: Dp = 100.dp, valueWidth: Dp = 64.dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier.width(nameWidth),
            color = color333333,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .background(Color(0xFFECECEE), RoundedCornerShape(4.dp))
        ) {
            // The ratio is clamped to 0..1, so negative or over-full values still draw inside the
            // track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(ratio.coerceIn(0f, 1f))
                    .height(8.dp)
                    .background(color0078FE, RoundedCornerShape(4.dp))
            )
        }
        Text(
            text = valueText,
            modifier = Modifier
                .width(valueWidth)
                .padding(start = 8.dp),
            color = color333333,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Every section uses this placeholder when its list is empty.
 */
@Composable
internal fun SpecialEmptyText() {
    Text(
        text = "暂无数据",
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        color = color999999,
        fontSize = 13.sp
    )
}

/**
 * A 5dp grey band with 20dp of space above it separates the sections.
 */
@Composable
internal fun SpecialDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(top = 20.dp),
        thickness = 5.dp,
        color = Color(0xFFF9F9F9)
    )
}
