/*
 * Renders an employment-direction panel: a horizontally scrolling row of job cards, a three-tab
 * strip with a "more" link, a 250dp chart area and a disclaimer. The caller owns the selected job
 * through selectedIndex and hears card taps through onItemClick, while the active tab is local
 * remembered state. The selected job and the active tab together decide which list from the chosen
 * EmploymentDirectionData is passed to which chart. The card and tab composables only draw and
 * report taps, so all selection logic lives in EmploymentDirectionAnalysis.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

/**
 * 就业方向分析组件
 * 包含：职位横向滑动列表、Tab切换（薪酬变化/招聘人数/学历要求）、图表展示
 */
@Composable
fun EmploymentDirectionAnalysis(
    modifier: Modifier = Modifier,
    directionData: List<EmploymentDirectionData>,
    selectedIndex: Int = 0,
    onItemClick: ((Int) -> Unit)? = null,
    onMoreClick: (() -> Unit)? = null
) {
    // Tab codes are 0 = salary, 1 = recruitment, 2 = education, matching the when branches below.
    // This state is not reset when selectedIndex changes, so switching jobs keeps the current tab.
    var selectedTab by remember { mutableStateOf(0) }
    // getOrNull turns an empty list or an out-of-range index (for example 5 with four items, or
    // -1) into null instead of throwing. The chart branches then fall back to empty lists, and no
    // card is highlighted.
    val currentDirection = directionData.getOrNull(selectedIndex)
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // 职位横向滑动列表
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each card reports only its own index. The highlight moves only after the caller
            // passes a new selectedIndex, so a null onItemClick leaves the selection fixed.
            directionData.forEachIndexed { index, data ->
                EmploymentDirectionItem(
                    jobName = data.jobName,
                    percentage = data.percentage,
                    selected = index == selectedIndex,
                    onClick = { onItemClick?.invoke(index) },
                    modifier = Modifier
                )
            }
        }
        
        Spacer(modifier = Modifier.height(15.dp))
        
        // Tab切换和更多按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Each tab writes its code straight into selectedTab, which recomposes the chart Box.
            // The codes here must stay in step with the when branches.
            TabItem(
                title = "薪酬变化",
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                modifier = Modifier.padding(end = 20.dp)
            )
            TabItem(
                title = "招聘人数",
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                modifier = Modifier.padding(end = 20.dp)
            )
            TabItem(
                title = "学历要求",
                selected = selectedTab == 2,
                onClick = { selectedTab = 2 },
                modifier = Modifier.padding(end = 20.dp)
            )

            // The weighted spacer takes all leftover width, pushing the "more" link to the right
            // edge even though the Row arranges from Start.
            Spacer(modifier = Modifier.weight(1f))
            
            // Keying pointerInput on onMoreClick restarts the tap detector whenever the caller
            // supplies a different lambda, so a tap runs the current callback.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.pointerInput(onMoreClick) {
                    detectTapGestures(onTap = { onMoreClick?.invoke() })
                }
            ) {
                Text(
                    text = "更多职业数据",
                    color = color999999,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = ""
                )
            }
        }
        
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFF9F9F9)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // 图表区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
                .padding(horizontal = 14.dp)
        ) {
            // No else branch exists, so any value other than 0 to 2 leaves the 250dp box empty;
            // only the three tabs set this state.
            when (selectedTab) {
                0 -> {
                    // With no selected direction, the chart receives an empty value list and an
                    // empty label list.
                    val salaryData = currentDirection?.salaryData ?: emptyList()
                    // 切换Tab、职位或数据时重建图表
                    key(selectedTab, selectedIndex, salaryData) {
                        EmploymentDirectionSalaryChart(
                            modifier = Modifier.fillMaxSize(),
                            salaryData = salaryData,
                            monthLabels = currentDirection?.salaryMonths ?: emptyList()
                        )
                    }
                }
                1 -> {
                    // Same pattern as the salary branch, using the recruitment counts and their
                    // own month labels.
                    val recruitData = currentDirection?.recruitData ?: emptyList()
                    key(selectedTab, selectedIndex, recruitData) {
                        EmploymentDirectionRecruitChart(
                            modifier = Modifier.fillMaxSize(),
                            recruitData = recruitData,
                            monthLabels = currentDirection?.recruitMonths ?: emptyList()
                        )
                    }
                }
                2 -> {
                    // The education chart takes only values, with no labels. In each preview
                    // sample these are four shares that sum to 100, for example 15 + 25 + 45 + 15.
                    val educationData = currentDirection?.educationData ?: emptyList()
                    key(selectedTab, selectedIndex, educationData) {
                        EmploymentDirectionEducationChart(
                            modifier = Modifier.fillMaxSize(),
                            educationData = educationData
                        )
                    }
                }
            }
        }
        
        // After this gap, a background-filled Spacer draws a 1dp line. Because padding is applied
        // before fillMaxWidth, the line is inset 14dp on each side, unlike the full-width divider
        // under the tabs.
        Spacer(modifier = Modifier.height(16.dp))
        
        // 免责声明
        Spacer(modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF2F2F2)))
        Text(
            text = "职业数据来源于国家大学生就业服务平台及各大招聘网站,仅供参考",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp),
            color = color999999,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Draws a fixed 119dp square card. clip comes before background so the fill follows the 6dp
 * rounded corners. The border is always present and only turns transparent when unselected, so
 * selecting a card does not shift its layout.
 */
@Composable
private fun EmploymentDirectionItem(
    jobName: String,
    percentage: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color(if (selected) 0xFFEEF6FF else 0xFFF7F8FC))
            .width(119.dp)
            .height(119.dp)
            .border(
                width = 0.2.dp,
                color = if (selected) color0078FE else Color.Transparent,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(10.dp)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { onClick() })
            }
    ) {
        // The name is limited to two lines with an ellipsis, so long names, like the first preview
        // entry, cannot push the percentage row out of the fixed-height card.
        Text(
            text = jobName,
            color = color333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // The weighted spacer absorbs the card's remaining height, pinning the share row to the
        // bottom whether the name takes one line or two.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "就业\n占比",
                color = color999999,
                fontSize = 10.sp,
            )
            // The Int is printed as-is with a percent sign, for example 35 becomes "35%", with no
            // clamping or rounding.
            Text(
                text = "$percentage%",
                color = if (selected) Color(0xFF0078FE) else color333333,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Draws a tab title whose selected state adds a 4dp gap and a 14dp by 3dp bar, centred under the
 * text by the Column. The parent Row uses its default top alignment, so the titles stay on one
 * baseline while the selected tab grows 7dp downward.
 */
@Composable
private fun TabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { onClick() })
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = if (selected) Color(0xFF0078FE) else color333333,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        if (selected) {
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .width(14.dp)
                    .height(3.dp)
                    .background(Color(0xFF0078FE))
            )
        }
    }
}

/**
 * The preview builds four directions whose shares total 100 (35 + 25 + 20 + 20) and uses an
 * over-long first job name to show the two-line ellipsis.
 */
@Preview(showBackground = true)
@Composable
fun EmploymentDirectionAnalysisPreview() {
    val sampleData = listOf(
        EmploymentDirectionData(
            jobName = "软件开发软件开发软件开发软件开发软件开发软件开发软件开发",
            percentage = 35,
            salaryData = listOf(8500f, 9000f, 9500f, 10000f, 10500f, 11000f),
            salaryMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            recruitData = listOf(1200f, 1500f, 1300f, 1800f, 2000f, 2200f),
            recruitMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            educationData = listOf(15f, 25f, 45f, 15f)
        ),
        EmploymentDirectionData(
            jobName = "产品经理",
            percentage = 25,
            salaryData = listOf(9000f, 9500f, 10000f, 10500f, 11000f, 11500f),
            salaryMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            recruitData = listOf(800f, 1000f, 900f, 1200f, 1500f, 1800f),
            recruitMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            educationData = listOf(10f, 20f, 55f, 15f)
        ),
        EmploymentDirectionData(
            jobName = "UI设计",
            percentage = 20,
            salaryData = listOf(7500f, 8000f, 8500f, 9000f, 9500f, 10000f),
            salaryMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            recruitData = listOf(700f, 800f, 750f, 900f, 1100f, 1300f),
            recruitMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            educationData = listOf(20f, 30f, 40f, 10f)
        ),
        EmploymentDirectionData(
            jobName = "市场营销",
            percentage = 20,
            salaryData = listOf(6500f, 7000f, 7500f, 8000f, 8500f, 9000f),
            salaryMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            recruitData = listOf(900f, 1100f, 1000f, 1300f, 1600f, 1900f),
            recruitMonths = listOf("1月", "2月", "3月", "4月", "5月", "6月"),
            educationData = listOf(25f, 35f, 35f, 5f)
        )
    )
    
    // No onItemClick is passed, so tapping cards here never moves the highlight; tabs still switch
    // because their state is local.
    EmploymentDirectionAnalysis(
        directionData = sampleData,
        selectedIndex = 0
    )
}
