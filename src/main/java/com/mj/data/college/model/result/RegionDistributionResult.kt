/*
 * Holds a unit label and a list of per-region counts, both defaulted.
 */
package com.mj.data.college.model.result

data class RegionDistributionResult(
    val unit: String = "个",
    val regions: List<RegionItemResult> = emptyList()
)
