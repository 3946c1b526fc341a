/*
 * Orders schools by lowest rank, largest first, falling back to lowest score and then 0.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import com.mj.data.college.model.result.SchoolInAspiration

/**
 * 最低位次降序：位次大的在前；位次无法解析时改用最低分，都没有则按 0 处理
 */
class LowerRankDescendingComparator : Comparator<SchoolInAspiration> {
    override fun compare(first: SchoolInAspiration, second: SchoolInAspiration): Int {
        // Second's value goes first, which reverses the order: first 500 and second 200 give
        // compareValues(200, 500) < 0, so first sorts ahead.
        val rankA = second.lowerRank?.toIntOrNull() ?: second.lowerScore?.toIntOrNull() ?: 0
        val rankB = first.lowerRank?.toIntOrNull() ?: first.lowerScore?.toIntOrNull() ?: 0
        return compareValues(rankA, rankB)
    }
}
