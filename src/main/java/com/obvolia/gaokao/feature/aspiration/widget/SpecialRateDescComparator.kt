/*
 * Orders specials by rate, highest first.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SpecialCloud

class SpecialRateDescComparator : Comparator<SpecialCloud> {
    override fun compare(
        a: SpecialCloud,
        b: SpecialCloud,
    ): Int {
        // Percent signs are stripped before parsing, so "85%" becomes 85. "85.5%" fails
        // toIntOrNull and counts as 0.
        val rateB = b.rate?.replace("%", "")?.toIntOrNull() ?: 0
        val rateA = a.rate?.replace("%", "")?.toIntOrNull() ?: 0
        return rateB.compareTo(rateA)
    }
}
