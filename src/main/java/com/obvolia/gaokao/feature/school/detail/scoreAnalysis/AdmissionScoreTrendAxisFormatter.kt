/*
 * Labels x-axis positions with the first number of the pair at that index in the list, so labels
 * line up only when entry x-values equal list indices.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.Pair

/**
 * 分数线走势自定义x轴格式化器，显示年份
 */
internal class AdmissionScoreTrendAxisFormatter(private val dataToUse: MutableList<Pair<Int, Int>>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Rounds first, so 1.6 reads index 2, while -1 or any index at or past the list size gets
        // an empty label.
        val index = Math.round(value)
        return if (index >= 0 && index < dataToUse.size) {
            dataToUse[index].first.toString()
        } else {
            ""
        }
    }
}
