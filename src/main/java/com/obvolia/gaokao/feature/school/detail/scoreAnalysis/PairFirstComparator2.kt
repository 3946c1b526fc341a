/*
 * Compares pairs only by their Int first value; equal first values count as ties regardless of
 * second.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import kotlin.Pair

class PairFirstComparator2<T> : Comparator<Pair<Int, T>> {
    override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
        return compareValues(o1.first, o2.first)
    }
}
