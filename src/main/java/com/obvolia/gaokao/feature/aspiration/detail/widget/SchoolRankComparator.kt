/*
 * Orders schools by school rank, smallest first. A missing or non-numeric rank counts as 0.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import com.mj.data.college.model.result.SchoolInAspiration

/**
 * 院校排名升序：排名无法解析时按 0 处理
 */
class SchoolRankComparator : Comparator<SchoolInAspiration> {
    override fun compare(first: SchoolInAspiration, second: SchoolInAspiration): Int {
        val rankA = first.schoolRank?.toIntOrNull() ?: 0
        val rankB = second.schoolRank?.toIntOrNull() ?: 0
        // Ranks "3" and "10" give compareValues(3, 10) < 0, so rank 3 comes first. An unparsable
        // rank sorts ahead of both.
        return compareValues(rankA, rankB)
    }

}
