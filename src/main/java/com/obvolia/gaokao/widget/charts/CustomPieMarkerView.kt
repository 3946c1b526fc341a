/*
 * Pie-chart marker that writes the highlighted slice's label and its raw float value, then hands
 * off to MarkerView.
 */
package com.obvolia.gaokao.widget.charts

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obvolia.gaokao.R

/**
 * 饼图的标记视图：显示点击扇区的名称与数值
 */
class CustomPieMarkerView(
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    private val markerText: TextView = findViewById(R.id.marker_text)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry or one that is not a PieEntry shows an empty label and 0.0.
        val entry = e as? PieEntry
        markerText.text = "${entry?.label ?: ""}  ${entry?.value ?: 0f}"
        super.refreshContent(e, highlight)
    }

    /**
     * Unlike the line-chart marker, this one adds no extra 10px gap above the point.
     */
    override fun getOffset(): MPPointF {
        // 水平居中，位于点上方
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
