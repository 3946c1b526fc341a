/*
 * Orders specials by the lowest score of their latest year, highest first.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.mj.data.college.model.SpecialCloud

class SpecialLowerScoreDescComparator : Comparator<SpecialCloud> {
    override fun compare(
        a: SpecialCloud,
        b: SpecialCloud,
    ): Int {
        val scoreB = b.latestLowerScore()
        val scoreA = a.latestLowerScore()
        return scoreB.compareTo(scoreA)
    }

    /**
     * Picks the history entry with the largest year, where a null year counts as 0. A missing list
     * or entry, or a non-numeric score, gives 0.
     */
    private fun SpecialCloud.latestLowerScore(): Int =
        enrollmentHisList
            ?.maxByOrNull { it.year ?: 0 }
            ?.lowerScore
            ?.toIntOrNull() ?: 0
}
