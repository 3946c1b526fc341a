package com.obvolia.gaokao.feature.volunteer.preview

// 辅助数据类用于检查结果
internal data class YearCheckResult(
    val hasDifferentYears: Boolean,
    val years: Set<Int>,
    val latestYear: Int,
)
