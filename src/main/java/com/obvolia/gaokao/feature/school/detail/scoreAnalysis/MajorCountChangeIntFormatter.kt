/*
 * Drops the fractional part of each chart value, so 37.99 is shown as 37 instead of being rounded
 * up.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 专业数量变化值格式化器，实现纯整数显示
 */
internal class MajorCountChangeIntFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
