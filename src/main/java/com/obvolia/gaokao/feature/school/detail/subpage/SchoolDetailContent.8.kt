/*
 * Renders a school's satisfaction scores as a six-spoke radar chart inside a white card. The
 * composable hosts an MPAndroidChart RadarChart through AndroidView. createSatisfyRadarChart
 * styles the chart once and loads its first data. On each recomposition, the update block rebuilds
 * the data from the same smldn object through getRadarData. That helper is the single place where
 * the score fields are read and given their spoke order.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.mj.data.college.model.result.SchoolMydList4DetailNew
import com.obvolia.gaokao.util.getScreenWidth

/**
 * 院校满意度区块（雷达图）。
 */
@Composable
fun SchoolSatisfySection(
    smldn: SchoolMydList4DetailNew,
) {
    // The chart box is square, with its height set to the screen width less 28dp. The Column's
    // 14dp padding on each side accounts for that 28dp.
    val screenWidth = getScreenWidth() - 28.dp
    val chartPadding = 50.dp
    val satisfyLineColor = android.graphics.Color.rgb(224, 224, 224)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "院校满意度",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 15.dp)
        )
        // Box stacks its children, so drawDimensionLabels is drawn after the chart and sits over
        // the same 50dp-inset area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(screenWidth)
                .padding(chartPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // factory runs only when the view is first created. Without the update block, a new
            // smldn arriving on recomposition would leave the old polygon on screen.
            AndroidView(
                factory = { ctx ->
                    createSatisfyRadarChart(
                        webLineWidth = 1f,
                        webLineWidthInner = 0.5f,
                        webColor = satisfyLineColor,
                        webAlpha = 100,
                        padding = 50,
                        smldn = smldn,
                        mxValue = 1f,
                        axisMin = 0f,
                        axisMax = 5f,
                        granularity = 1f,
                        context = ctx
                    )
                },
                // 数据更新走 update 块
                update = { chart ->
                    chart.setTouchEnabled(false)
                    chart.setHighlightPerTapEnabled(false)
                    chart.data = getRadarData(smldn, 1f).apply { setValueTextSize(0f) }
                    chart.invalidate()
                }
            )
            drawDimensionLabels(smldn)
        }
    }
}

/** 构建 RadarChart（满意度图形） */
private fun createSatisfyRadarChart(
    webLineWidth: Float,
    webLineWidthInner: Float,
    webColor: Int,
    webAlpha: Int,
    padding: Int,
    smldn: SchoolMydList4DetailNew,
    mxValue: Float = 1f,
    axisMin: Float,
    axisMax: Float,
    granularity: Float,
    context: Context
): RadarChart {
    // MATCH_PARENT makes the chart fill the padded Box rather than measuring to its own default
    // size.
    val radarChart = RadarChart(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    radarChart.description.isEnabled = false
    radarChart.legend.isEnabled = false
    // Touch and tap highlighting are off, so the chart is display-only.
    radarChart.isTouchEnabled = false
    radarChart.isHighlightPerTapEnabled = false

    //设置对应的属性
    radarChart.webLineWidth = webLineWidth
    radarChart.webLineWidthInner = webLineWidthInner
    radarChart.webColor = webColor
    // The inner web rings use the same color as the spokes. webAlpha 100 out of 255 draws both
    // faintly.
    radarChart.webColorInner = webColor
    radarChart.webAlpha = webAlpha

    //	设置对应的X轴
    radarChart.xAxis.isEnabled = false


    //	设置对应的Y轴
    val yAxis = radarChart.yAxis
    yAxis.isEnabled = false
    // The fixed 0 to 5 range with six forced labels gives one web ring per integer score. A 3.0
    // score lands on the third ring out from the center.
    yAxis.axisMinimum = axisMin
    yAxis.axisMaximum = axisMax
    yAxis.granularity = granularity
    yAxis.setLabelCount(6, true)

    // This padding is in pixels and adds to the 50dp Compose padding around the view.
    radarChart.setPadding(padding, padding, padding, padding)
    radarChart.setExtraOffsets(0f, 0f, 0f, 0f)

    // A value text size of 0 hides the numbers on the spokes. The data set also turns values off.
    radarChart.data = getRadarData(smldn, mxValue)
    radarChart.data.setValueTextSize(0f)
    radarChart.invalidate()

    return radarChart
}

/**
 * Entry order fixes the spoke order, so reordering these lines moves each score to a different
 * spoke. A null object or a null field yields 0, which puts that vertex at the center. Each value
 * is multiplied by mxValue. For example, teachers 4 with mxValue 1 gives an entry of 4 on the 0 to
 * 5 axis.
 */
private fun getRadarData(schoolMydList: SchoolMydList4DetailNew?, mxValue: Float = 1f): RadarData {
    val yValues = mutableListOf<RadarEntry>()
    yValues.add(RadarEntry((schoolMydList?.teachers?.toFloat() ?: 0f) * mxValue))
    yValues.add(RadarEntry((schoolMydList?.development?.toFloat() ?: 0f) * mxValue))
    yValues.add(RadarEntry((schoolMydList?.campusLife?.toFloat() ?: 0f) * mxValue))
    yValues.add(RadarEntry((schoolMydList?.configuration?.toFloat() ?: 0f) * mxValue))
    yValues.add(RadarEntry((schoolMydList?.strength?.toFloat() ?: 0f) * mxValue))
    yValues.add(RadarEntry((schoolMydList?.salary?.toFloat() ?: 0f) * mxValue))

    // 创建数据集
    val dataSet = RadarDataSet(yValues, "院校满意度").apply {
        color = android.graphics.Color.rgb(0x4D, 0xD0, 0xE1)
        fillColor = android.graphics.Color.rgb(0x4D, 0xD0, 0xE1)
        // The fill uses the line color at alpha 100 of 255, so the web stays visible beneath it.
        fillAlpha = 100
        setDrawFilled(true)
        lineWidth = 2f
        setDrawValues(false)
    }

    return RadarData(dataSet)
}
