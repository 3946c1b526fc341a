/*
 * Renders a card that summarizes one city's salary statistics for a job as two rows of Chinese
 * text, each led by an info icon. The caller passes the job name and a nullable statistic, and a
 * null statistic produces no UI at all. The first row reports the month-over-month change and the
 * median salary. The second row compares the median against the industry average. Missing numeric
 * fields fall back to zero, so the text always renders once a statistic is present.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.obvolia.gaokao.R
import kotlin.math.abs

@Composable
fun SalaryStatisticsCard(jobName: String, statistic: GetJobSalaryChangeResult.CityStatistic?) {
    // Returning early skips the whole Column, so the card takes no space when statistic is null.
    if (statistic == null) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xfff0f5ff), RoundedCornerShape(4.dp))
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Image(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(18.dp),
                painter = painterResource(R.drawable.job_info_icon),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = run {
                    val momGrowth = statistic.momGrowth ?: 0.0
                    // Null or zero growth counts as a rise, so the sentence always has a direction
                    // word.
                    val trend = if (momGrowth >= 0) "上升" else "下降"
                    // The sign is carried by the trend word, so only the magnitude is printed:
                    // -0.035 becomes "3.50%" after 下降.
                    val momGrowthText = String.format("%.2f%%", abs(statistic.momGrowth ?: 0.0) * 100)
                    // The median is rounded to whole units with grouping separators from the
                    // default locale, so 12345.6 becomes "12,346".
                    val salaryMedianText = String.format("%,.0f", statistic.salaryMedian ?: 0.0)

                    "近期 $jobName 薪酬比较上月 $trend $momGrowthText，月薪中位数为 ¥$salaryMedianText"
                },
                color = Color(0xff62748e),
                fontSize = 12.sp,
                lineHeight = 20.sp,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.Top) {
            Image(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(18.dp),
                painter = painterResource(R.drawable.job_info_icon),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = run {
                    val avgSalaryText = String.format("%,.0f", statistic.avgSalary ?: 0.0)

                    // Dividing only when the average is positive avoids infinite or NaN ratios,
                    // and a missing or non-positive average falls to the fixed zero text.
                    val ratioText = if ((statistic.avgSalary ?: 0.0) > 0) {
                        // The guard above means the 1.0 fallback is never used. Example: median
                        // 9000 and average 10000 give -0.1, shown as "低于行业平均薪资 10.00%".
                        val ratio = (statistic.salaryMedian ?: 0.0) / (statistic.avgSalary ?: 1.0) - 1
                        // An exact match (ratio 0) is worded as exceeding, which matches the
                        // wording of the else branch.
                        val direction = if (ratio >= 0) "超过" else "低于"
                        String.format("%s行业平均薪资 %.2f%%", direction, abs(ratio) * 100)
                    } else {
                        "超过行业平均薪资 0%"
                    }

                    "行业月薪平均值为 ¥$avgSalaryText，该职位$ratioText"
                },
                color = Color(0xff62748e),
                fontSize = 12.sp,
                lineHeight = 20.sp,
            )
        }
    }
}
