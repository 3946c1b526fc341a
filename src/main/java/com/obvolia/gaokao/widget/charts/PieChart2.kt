/*
 * Renders a list of named values as a MPAndroidChart pie inside Compose, with a clickable legend
 * grid below it. Both the chart's tap listener and the legend rows write one shared selection
 * index. The AndroidView update block reads that index, so each change re-runs it, and it restyles
 * the value labels and moves the chart highlight to match. Entry objects are remembered per data
 * list, so the pie data set is rebuilt only when a new list arrives.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvolia.gaokao.R
import com.obvolia.gaokao.widget.grid.AdaptiveGridLayout

/**
 * Ten colours used by both the pie slices and the legend swatches, picked by slice index modulo
 * the list size so the two stay matched.
 */
private val CHART_COLORS = listOf(
    android.graphics.Color.parseColor("#3A86FF"),
    android.graphics.Color.parseColor("#00B4D8"),  
    android.graphics.Color.parseColor("#FFBE0B"),
    android.graphics.Color.parseColor("#FB5607"),
    android.graphics.Color.parseColor("#FF006E"),
    android.graphics.Color.parseColor("#8338EC"),
    android.graphics.Color.parseColor("#38B000"),
    android.graphics.Color.parseColor("#7209B7"),
    android.graphics.Color.parseColor("#4CC9F0"),
    android.graphics.Color.parseColor("#FFD60A")
)

@Composable
fun EmploymentPieChart2(
    data: List<PieChartData>,
    modifier: Modifier = Modifier
) {
    val inspectionMode = LocalInspectionMode.current

    // Null means nothing is selected; otherwise it holds the index into data of the selected
    // slice, set from the chart listener and the legend rows.
    var pieSelectedIndex by remember { mutableStateOf<Int?>(null) }

    // Each entry carries its index so the label formatter can find the slice angles
    val pieEntries = remember(data) {
        // Stored in Entry.data, the index is the only link from a PieEntry seen by the formatter
        // back to its position in data.
        data.mapIndexed { idx, item -> PieEntry(item.value, item.name).apply { this.data = idx } }
    }

    Column(modifier = modifier.padding(horizontal = 12.dp)) {
        AndroidView(
            factory = { ctx ->
                PieChart(ctx).apply {
                    description.isEnabled = false
                    // The formatter then receives each slice as a percentage of the total, e.g. 20
                    // of a total of 100 arrives as 20.0.
                    setUsePercentValues(true)
                    
                    dragDecelerationFrictionCoef = 0.95f
                    isDrawHoleEnabled = false  
                    isRotationEnabled = false
                    isHighlightPerTapEnabled = true
                    // The wide left and right offsets leave room for the labels drawn outside the
                    // slices.
                    setExtraOffsets(50f, 2f, 50f, 2f)
                    
                    // Small values are widened to at least 18 degrees so their labels stay
                    // readable; the library only does this when the slice count times 18 fits in
                    // 360 degrees.
                    minAngleForSlices = 18f  
                    
                    setDrawEntryLabels(false)

                    setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            // For a pie highlight, x is the slice index, so this matches the index
                            // stored on each entry and used by the legend.
                            pieSelectedIndex = h?.x?.toInt()
                        }
                        override fun onNothingSelected() {
                            pieSelectedIndex = null
                        }
                    })

                    val marker = CustomPieMarkerView(ctx, R.layout.custom_marker_view)
                    setMarker(marker)
                    setDrawMarkers(false)
                    

                    if (!inspectionMode) {
                        // Skipped in inspection mode so the preview shows the finished pie rather
                        // than the first animation frame.
                        animateY(1400, Easing.EaseInOutQuad)
                    }
                    
                    legend.isEnabled = false
                }
            },
            modifier = Modifier.fillMaxWidth().weight(1f),
            update = { chart ->
                var set = chart.data?.getDataSetByIndex(0) as? PieDataSet

                if (chart.data == null || set == null || pieEntries.size != set.entryCount || set.values !== pieEntries) {
                    // The data set is rebuilt only when there is none or the entries have changed.
                    // Otherwise the existing set is only restyled below.
                    set = PieDataSet(pieEntries, "").apply {
                        setDrawIcons(false)
                        sliceSpace = 2f   
                        selectionShift = 8f
                        colors = CHART_COLORS
                        
                        xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                        yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                        
                        valueLinePart1OffsetPercentage = 80f  
                        valueLinePart1Length = 0.4f           
                        valueLinePart2Length = 0.4f
                        valueLineColor = android.graphics.Color.parseColor("#999999")
                    }
                    
                    // The label text is produced here rather than by entry labels, which are
                    // turned off, so each slice shows its name and percentage outside the pie.
                    val pieData = PieData(set).apply {
                        setValueFormatter(object : PercentFormatter(chart) {
                            override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
                                val name = pieEntry?.label ?: ""
                                val percentText = String.format("%.1f%%", value)
                                
                                // Falls back to slice 0 when the entry has no Int index attached.
                                val sliceIndex = pieEntry?.data as? Int ?: 0
                                val drawAngles = chart.drawAngles
                                val absoluteAngles = chart.absoluteAngles
                                
                                // The angle arrays may be shorter than the entry list before the
                                // chart has computed them; in that case the fallback label is
                                // used.
                                if (sliceIndex < drawAngles.size && sliceIndex < absoluteAngles.size) {
                                    val sliceAngle = drawAngles[sliceIndex]
                                    val endAngle = absoluteAngles[sliceIndex]
                                    
                                    // absoluteAngles holds each slice's cumulative end angle, so
                                    // subtracting half its own sweep gives the centre. With sweeps
                                    // of 90 and 270, slice 1 ends at 360 and its middle is at 225.
                                    val midAngle = (endAngle - sliceAngle / 2f)
                                    // Adding the chart rotation and wrapping into 0..360 gives the
                                    // screen angle, measured clockwise from the 3 o'clock
                                    // position. With rotation 270, a middle of 225 becomes 135,
                                    // which is on the left, so the label reads "name (pct)".
                                    val normalizedAngle = (chart.rotationAngle + midAngle + 360f) % 360f
                                    
                                    // Slices on the right half show the percentage before the name
                                    val isRightSide = normalizedAngle < 90f || normalizedAngle > 270f
                                    
                                    return if (isRightSide) {
                                        "($percentText) $name"
                                    } else {
                                        "$name ($percentText)"
                                    }
                                }
                                // This fallback has no space before the parenthesis, unlike the
                                // two side-aware formats.
                                return "$name($percentText)"
                            }
                        })
                        setValueTextSize(10f)
                        setValueTypeface(android.graphics.Typeface.DEFAULT)
                    }
                    
                    chart.data = pieData
                }
                
                set = chart.data?.getDataSetByIndex(0) as? PieDataSet
                if (set != null) {
                    // Colours are indexed by position in data, so the selected slice's label is
                    // black and the rest are grey.
                    set.setValueTextColors(data.indices.map { idx ->
                        if (pieSelectedIndex != null && idx == pieSelectedIndex) {
                            android.graphics.Color.BLACK
                        } else {
                            android.graphics.Color.parseColor("#666666")
                        }
                    })
                    // Typeface and size apply to the whole data set, so while anything is
                    // selected, every label is bold at 11 and not only the selected one.
                    set.valueTypeface = if (pieSelectedIndex != null) {
                        android.graphics.Typeface.DEFAULT_BOLD
                    } else {
                        android.graphics.Typeface.DEFAULT
                    }
                    set.valueTextSize = if (pieSelectedIndex != null) {
                        11f
                    } else {
                        10f
                    }
                }
                
                if (pieSelectedIndex != null) {
                    // Keeps the chart highlight in step when the selection comes from a legend
                    // click rather than from a tap on the chart.
                    chart.highlightValue(pieSelectedIndex!!.toFloat(), 0)
                } else {
                    chart.highlightValues(null)
                }
                
                chart.invalidate()
            }
        )
        
        // Lists one row per data item below the chart. A row's swatch colour and text style follow
        // the same selection index as the pie labels.
        AdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 0.dp)
                .padding(bottom = 20.dp),

            verticalSpacing = 10.dp,
            horizontalSpacing = 5.dp
        ) {
            data.forEachIndexed { idx, item ->
                
                val itemColor = Color(CHART_COLORS[idx % CHART_COLORS.size])
                
                // Remembered by its position inside the loop, so each row keeps its own
                // interaction source across recompositions while the order of data is unchanged.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Tapping the selected row again clears the selection; tapping any
                            // other row selects that row instead.
                            pieSelectedIndex = if (pieSelectedIndex == idx) null else idx
                        }
                        .padding(vertical = 1.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(itemColor)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = item.name,
                        fontSize = 12.sp,
                        color = if (pieSelectedIndex == idx) Color.Black else Color(0xFF666666),
                        fontWeight = if (pieSelectedIndex == idx) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewEmploymentPieChart2() {
    // There are fifteen values summing to 100, so each computed percentage equals its raw value,
    // e.g. 20f shows as 20.0%. The long first name tests how label and legend handle overflow.
    val testData = listOf(
        EmploymentData("非常长的职业名称示例1111111111", 20f, "20%"),
        EmploymentData("电子商务", 15f, "15%"),
        EmploymentData("建筑工程", 10f, "10%"),
        EmploymentData("电子/电器", 8f, "8%"),
        EmploymentData("行政管理", 7f, "7%"),
        EmploymentData("人力资源", 6f, "6%"),
        EmploymentData("财务会计", 5f, "5%"),
        EmploymentData("市场营销", 5f, "5%"),
        EmploymentData("软件开发", 5f, "5%"),
        EmploymentData("平面设计", 4f, "4%"),
        EmploymentData("物流管理", 4f, "4%"),
        EmploymentData("法律服务", 3f, "3%"),
        EmploymentData("医疗卫生", 3f, "3%"),
        EmploymentData("教育培训", 3f, "3%"),
        EmploymentData("其他", 2f, "2%"),
    )
    // The fixed 220 dp height forces the chart and the legend grid to share limited space, as the
    // chart takes the remaining weight.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        EmploymentPieChart2(
            data = testData,
            modifier = Modifier.fillMaxSize()
        )
    }
}
