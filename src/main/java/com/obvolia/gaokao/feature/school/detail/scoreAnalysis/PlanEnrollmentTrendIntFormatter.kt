/*
 * Formats values as plain integers by truncation toward zero, so 1200.8 appears as 1200 with no
 * decimals.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 计划招生人数趋势值格式化器，实现纯整数显示
 */
internal class PlanEnrollmentTrendIntFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
