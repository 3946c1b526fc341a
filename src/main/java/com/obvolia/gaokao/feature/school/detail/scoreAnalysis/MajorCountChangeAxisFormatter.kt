/*
 * Returns, for each x-axis position, the first number of the pair stored at that list index, or an
 * empty label when none exists.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.Pair

/**
 * 专业数量变化自定义x轴格式化器，显示年份
 */
internal class MajorCountChangeAxisFormatter(private val data: MutableList<Pair<Int, Int>>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Float rounding decides the index, so 0.4 reads index 0 and 0.5 reads index 1.
        val index = Math.round(value)
        return if (index >= 0 && index < data.size) {
            data[index].first.toString()
        } else {
            ""
        }
    }
}
