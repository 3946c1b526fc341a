/*
 * Renders a light-blue rounded card with two icon-led sentences that summarize a job's salary by
 * years of experience. The stage with the largest ratio and the percentage change from years1 to
 * years10 are both computed once before layout. They are then placed into the two Text rows. When
 * no year data is given, nothing is drawn.
 */
package com.obvolia.gaokao.main.job.detail.subpage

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetJobSalaryYearResult
import com.obvolia.gaokao.R

// 薪酬统计卡片
@Composable
fun SalaryStatisticsCardYear(
    jobName: String,
    years: GetJobSalaryYearResult.SalaryYears?
) {
    // A null years leaves the composable empty, so the caller gets no card and no blank space.
    if (years == null) return
    
    // Missing ratios count as 0.0, so a stage without data can still be picked. The list order
    // sets the tie-break used below.
    val yearsData = listOf(
        "1-3年" to (years.years_1_3_ratio ?: 0.0),
        "3-5年" to (years.years_3_5_ratio ?: 0.0),
        "5-10年" to (years.years_5_10_ratio ?: 0.0),
        "10年以上" to (years.years_10_ratio ?: 0.0)
    )
    // maxByOrNull keeps the first of equal maxima. If every ratio is 0.0, "1-3年" is chosen.
    val maxYear = yearsData.maxByOrNull { it.second } ?: ("10年以上" to 0.0)
    // The years1 > 0 check keeps the division away from zero and from negative bases. Example:
    // years1 = 8000 and years10 = 20000 give (20000 - 8000) / 8000 * 100 = 150.0. A null years10
    // counts as 0, which gives -100.0.
    val growthRate = if ((years.years1 ?: 0.0) > 0) ((years.years10 ?: 0.0) - (years.years1 ?: 0.0)) / (years.years1 ?: 1.0) * 100 else 0.0
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF0F5FF), RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 第一行：最高增长率
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.job_info_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The ratio is printed as it is, with two decimals and a percent sign. For example,
            // 12.345 becomes "12.35%".
            Text(
                text = "${jobName}的薪酬在 ${maxYear.first} 这个阶段的增长率最高，环比上个周期增长了 ${"%.2f%%".format(maxYear.second)}",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                lineHeight = 22.sp
            )
        }
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // 第二行：10年以上 vs 1年以内
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.job_info_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The labels "10年以上" and "1年以内" are fixed text. Only growthRate comes from the data.
            Text(
                text = "10年以上 的 ${jobName} 对比 1年以内 阶段，薪酬增长了 ${"%.2f%%".format(growthRate)}，说明该岗位具有较高的成长性，价值会随着技能和经验的增加而增长",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                lineHeight = 22.sp
            )
        }
    }
}
