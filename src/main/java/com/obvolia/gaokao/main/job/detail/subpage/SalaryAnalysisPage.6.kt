/*
 * Shows a regional salary section whose content depends on isVip: VIP users get a unit label, a
 * bar chart of at most seven city statistics and a card comparing two averages, while others get a
 * centered SVIPOverlay image that forwards onClick. The chart is an MPAndroidChart BarChart hosted
 * in AndroidView. setupBarChart styles it once when the view is created, and updateBarChartData
 * pushes the sliced city list into it.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.widget.SVIPOverlay

@Composable
fun RegionalSalaryDistribution(
    distribution: GetJobDetailResult.CitySalaryDistributionInfo,
    jobName: String,
    isVip: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "地区薪酬分布", color = Color(0xFF62748E),
            fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // The Box exists so the non-VIP overlay can be centered with align; the VIP branch
            // simply fills it.
            if (isVip) {
                Column {
                    Text(
                        text = "单位：元", fontSize = 12.sp, color = Color(0xFF999999),
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                    // A null list becomes an empty one, so the chart is still built and just draws
                    // no bars.
                    SalaryBarChart(
                        cityStatistics = distribution.citySalaryDistribution ?: emptyList(),
                        modifier = Modifier.fillMaxWidth().height(260.dp)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Missing averages fall back to 0.0 rather than skipping the card.
                    SalaryRegionalDescriptionCard(
                        jobName,
                        distribution.firstAverage ?: 0.0,
                        distribution.ohterAverage ?: 0.0
                    )
                }
            } else {
                SVIPOverlay(
                    R.drawable.svip_overlay_diquxinchoufenbu,
                    Modifier.size(350.dp, 340.dp).align(Alignment.Center), onClick
                )
            }

        }
    }
}

/**
 * 薪资分布柱状图
 */
@Composable
fun SalaryBarChart(
    cityStatistics: List<GetJobDetailResult.CityStatistic>,
    modifier: Modifier = Modifier
) {
    // 最多显示7个城市
    val displayData = cityStatistics.take(7)

    // The factory runs once per view instance, so static styling lives there. The update lambda
    // re-applies displayData whenever recomposition calls it.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            BarChart(context).apply {
                setupBarChart(this)
            }
        },
        update = { chart ->
            updateBarChartData(chart, displayData)
        }
    )
}

private fun setupBarChart(chart: BarChart) {
    chart.apply {
        description = Description().apply { isEnabled = false }
        // Touch stays on for taps, but drag, scale and pinch are off, so the bars cannot be panned
        // or zoomed.
        setTouchEnabled(true)
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)
        setDrawGridBackground(false)
        setDrawBarShadow(false)
        // Value labels sit above each bar, which is why the left axis needs no per-bar reading.
        setDrawValueAboveBar(true)

        legend.isEnabled = false

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            axisLineColor = android.graphics.Color.parseColor("#EEEEEE")
            textColor = android.graphics.Color.parseColor("#999999")
            textSize = 10f
            yOffset = 10f
            // Granularity 1 keeps x-axis labels at whole-number steps, one per bar index, instead
            // of repeating at fractional positions.
            granularity = 1f
            isGranularityEnabled = true
        }

        axisLeft.apply {
            setDrawGridLines(true)
            enableGridDashedLine(10f, 10f, 0f)
            gridColor = android.graphics.Color.parseColor("#EEEEEE")
            axisLineColor = android.graphics.Color.TRANSPARENT
            textColor = android.graphics.Color.parseColor("#999999")
            textSize = 10f
            // The false flag asks for about six labels without forcing exactly six evenly spaced
            // ones.
            setLabelCount(6, false)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Values are shown with grouping and no decimals, so 12345.6 prints as
                    // "12,346" in a locale that uses commas.
                    return String.format("%,.0f", value)
                }
            }
        }
        // With the right axis disabled, only the left axis carries the value scale.
        axisRight.isEnabled = false
    }
}
