/*
 * Fills an MPAndroidChart bar chart with per-city median salaries and draws a Compose card that
 * compares two salary averages. updateBarChartData puts one bar at each list index, gives the same
 * stats list to a marker view and to the x-axis label formatter, sets the y-axis bounds from the
 * bar heights, then assigns the data and redraws. Because labels and marker read stats by
 * position, bar order must match list order. The card only formats its two numbers into a
 * sentence.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R

/**
 * Callers pass the stats in the order the bars should appear; with an empty list no bars are added
 * and both y bounds become 0.
 */
internal fun updateBarChartData(
    barChart: BarChart,
    stats: List<GetJobDetailResult.CityStatistic>
) {
    // 准备数据
    val entries = ArrayList<BarEntry>()
    stats.forEachIndexed { index, stat ->
        val value = stat.salaryMedian?.toFloat() ?: 0f
        entries.add(BarEntry(index.toFloat(), value))
    }

    // 设置标记视图（点击提示视图）
    val markerView = RegionalSalaryMarkerView(barChart.context, stats)
    // The marker view is linked to this chart and then installed as the chart's tap popup.
    markerView.chartView = barChart
    barChart.marker = markerView

    // 配置数据集
    val dataSet = BarDataSet(entries, "").apply {
        color = android.graphics.Color.parseColor("#2B66FF") // 统一的蓝色
        setDrawValues(false) // 不在柱子上显示数值
        valueTextSize = 10f
        valueTextColor = android.graphics.Color.parseColor("#2B66FF")

        // 启用高亮支持
        isHighlightEnabled = true
        highLightColor = android.graphics.Color.parseColor("#2B66FF")
        highLightAlpha = 40 // 设置高亮透明度

        // 设置值格式化
        valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Values of 1000 or more are shown in thousands with one decimal, e.g. 12500 gives
                // "12.5k" and 850 gives "850"; String.format uses the default locale.
                return if (value >= 1000) {
                    String.format("%.1fk", value / 1000)
                } else {
                    "${value.toInt()}"
                }
            }
        }
    }

    // 设置 X 轴格式化
    barChart.xAxis.valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            // Axis positions outside the bar range get an empty label instead of causing an index
            // error.
            return if (index >= 0 && index < stats.size) {
                stats[index].city ?: ""
            } else {
                ""
            }
        }
    }
    // Asks for one label per city so each bar can get its name under it.
    barChart.xAxis.setLabelCount(stats.size)

    // 设置 Y 轴范围
    val minValue = entries.minOfOrNull { it.y } ?: 0f
    val maxValue = entries.maxOfOrNull { it.y } ?: 0f
    // Example: bars from 8000 to 15000 give an axis from 6400 to 18000; the lower bound is kept at
    // 0 or above.
    barChart.axisLeft.axisMinimum = (minValue * 0.8f).coerceAtLeast(0f)
    barChart.axisLeft.axisMaximum = maxValue * 1.2f

    // 设置数据
    val barData = BarData(dataSet).apply {
        barWidth = 0.4f
    }
    barChart.data = barData
    // Redraws the chart so the new data and axis settings show.
    barChart.invalidate()
}

/**
 * 区域薪资分析描述卡片
 */
@Composable
fun SalaryRegionalDescriptionCard(
    jobName: String,
    cityAverage: Double,
    otherAverage: Double
) {
    // Rounds to whole yuan with thousands separators, e.g. 15234.6 becomes "¥15,235".
    val formattedCityAvg = String.format("¥%,.0f", cityAverage)
    val formattedOtherAvg = String.format("¥%,.0f", otherAverage)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF0F5FF), RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.job_info_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Shows the job name, the first-tier city average and the other-city average in one
            // sentence.
            Text(
                "$jobName 在一线城市中的平均月薪为 $formattedCityAvg，其他城市平均月薪为 $formattedOtherAvg，选择大学所在城市时，可同步考虑未来就业市场",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                lineHeight = 22.sp
            )
        }
    }
}
