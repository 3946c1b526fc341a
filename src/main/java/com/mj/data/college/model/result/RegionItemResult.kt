/*
 * Pairs a region name with its count; the defaults give an empty entry.
 */
package com.mj.data.college.model.result

data class RegionItemResult(
    val name: String = "",
    val count: Int = 0
)
