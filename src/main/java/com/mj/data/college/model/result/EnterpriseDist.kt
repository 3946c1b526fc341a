/*
 * Groups a top item and its integer ratio with a list of named ratio entries.
 */
package com.mj.data.college.model.result

data class EnterpriseDist(
    val topItem: String? = null,
    val topItemRatio:Int? = null,
    val rate: List<EnterpriseDistRateItem>? = null,
)
