/*
 * Orders specials by enrollment number, largest first.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SpecialCloud

class SpecialEnrollmentNumDescComparator : Comparator<SpecialCloud> {
    override fun compare(
        a: SpecialCloud,
        b: SpecialCloud,
    ): Int {
        // Missing or non-numeric numbers count as 0 and sort last; comparing b against a gives
        // descending order.
        val numB = b.enrollmentNum?.toIntOrNull() ?: 0
        val numA = a.enrollmentNum?.toIntOrNull() ?: 0
        return numB.compareTo(numA)
    }
}
