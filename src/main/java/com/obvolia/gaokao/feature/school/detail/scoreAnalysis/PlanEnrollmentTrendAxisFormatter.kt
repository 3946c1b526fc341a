/*
 * Maps an x-axis position to the first number of the pair at that list index, so labels are
 * correct only when x-values match list positions.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.Pair

/**
 *  计划招生人数趋势自定义x轴格式化器，显示年份
 */
internal class PlanEnrollmentTrendAxisFormatter(private val dataToUse: MutableList<Pair<Int, Int>>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Rounding turns 2.5 into index 3; a negative or too-large index yields an empty label
        // instead of failing.
        val index = Math.round(value)
        return if (index >= 0 && index < dataToUse.size) {
            dataToUse[index].first.toString()
        } else {
            ""
        }
    }
}
