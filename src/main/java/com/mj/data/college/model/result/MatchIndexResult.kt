/*
 * Holds a score-matching result with its batch list, from which getMaxCountAndUnitCount reads the
 * counts of the batch named by batchName.
 */
package com.mj.data.college.model.result

data class MatchIndexResult(
    val province: String? = null,
    val score: Int? = null,
    val lowerRank: Int? = null,
    val selectSubject: String? = null,
    val batchName: String? = null,
    val minStart: Int? = null,
    val minEnd: Int? = null,
    val maxStart: Int? = null,
    val maxEnd: Int? = null,
    val batchList: List<BatchListItem>? = null
) {
    /**
     * With no list, no match or a null count, that value becomes Int.MAX_VALUE, e.g. no match
     * returns (MAX_VALUE, MAX_VALUE).
     */
    fun getMaxCountAndUnitCount(): Pair<Int, Int> {
            // If several batches share the name, only the first is used.
            val item = batchList?.firstOrNull { it.batchName == batchName }
            val maxCount = item?.maxCount ?: Int.MAX_VALUE
            val unitCount = item?.unitCount ?: Int.MAX_VALUE
            return Pair(maxCount, unitCount)
    }
}
