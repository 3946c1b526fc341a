package com.obvolia.gaokao.main.job.enterprise.detail

import com.github.mikephil.charting.formatter.ValueFormatter

class CityBarChartValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // toInt truncates toward zero, so 12.9 is formatted as 12.
        return formatCountShort(value.toInt())
    }
}
