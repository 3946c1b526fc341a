/*
 * Orders pairs ascending by first value, so (2020, x) sorts before (2022, y); second values never
 * matter.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import kotlin.Pair

// Pair比较器，用于按年份排序
class PairFirstComparator3<T> : Comparator<Pair<Int, T>> {
    override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
        return compareValues(o1.first, o2.first)
    }
}
