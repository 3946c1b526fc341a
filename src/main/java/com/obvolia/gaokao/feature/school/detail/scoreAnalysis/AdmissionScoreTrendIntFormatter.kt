/*
 * Shows chart values as whole numbers by truncating toward zero, so 512.9 prints as 512 and -0.7
 * as 0.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 分数线走势值格式化器，实现纯整数显示
 */
internal class AdmissionScoreTrendIntFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
