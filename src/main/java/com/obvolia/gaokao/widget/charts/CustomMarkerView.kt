/*
 * Marker for MPAndroidChart line charts. On each highlight it maps the entry's x to a month label
 * and writes the month and the truncated y value, with an optional prefix, before MarkerView lays
 * itself out.
 */
package com.obvolia.gaokao.widget.charts

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obvolia.gaokao.R

/**
 * 招聘趋势折线图的标记视图：显示点击点的月份与招聘数量（[valuePrefix] 写在数量前）
 */
open class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private val monthLabels: Array<String>,
    private val valuePrefix: String = ""
) : MarkerView(context, layoutResource) {

    private val markerText: TextView = findViewById(R.id.marker_text)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry gives -1. An x of 2.0 with labels [1月, 2月, 3月] selects 3月, and any index
        // outside the labels gives an empty month.
        val index = e?.x?.toInt() ?: -1
        val month = if (index in monthLabels.indices) monthLabels[index] else ""
        // y is truncated toward zero, so 12.9 with prefix ¥ reads "3月  ¥12".
        markerText.text = "$month  $valuePrefix${(e?.y ?: 0f).toInt()}"
        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its height plus 10px, so it sits centered
     * above the point.
     */
    override fun getOffset(): MPPointF {
        // 水平居中，位于点上方
        return MPPointF(-(width / 2).toFloat(), -height.toFloat() - 10f)
    }
}
