/*
 * Sorts Int-keyed pairs ascending by first value alone, so (2021, a) precedes (2023, b).
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import kotlin.Pair

class PairFirstComparator1<T> : Comparator<Pair<Int, T>> {
    override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
        return compareValues(o1.first, o2.first)
    }
}
