/*
 * Orders schools by admission rate, highest first, after stripping the percent sign.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import com.mj.data.college.model.result.SchoolInAspiration

/**
 * 录取概率降序：去掉百分号后的数值大的在前，无法解析时按 0 处理
 */
class RateDescendingComparator : Comparator<SchoolInAspiration> {
    override fun compare(first: SchoolInAspiration, second: SchoolInAspiration): Int {
        // "85%" becomes 85. Null, blank or decimal text such as "72.5%" fails toIntOrNull and
        // counts as 0, so it sorts last.
        val rateA = (second.rate ?: "").replace("%", "").trim().toIntOrNull() ?: 0
        val rateB = (first.rate ?: "").replace("%", "").trim().toIntOrNull() ?: 0
        return compareValues(rateA, rateB)
    }
}
