/*
 * Holds one page of information records along with its paging counters: total, size, current page
 * and page count.
 */
package com.mj.data.college.model.result

data class InformationInfoResult(
val total: Int?,
val size: Int?,
val current: Int?,
val records: List<InformationRecord>?,
val orders: List<Order>?,
val optimizeCountSql: Boolean?,
val searchCount: Boolean?,
val countId: Any?,
val maxLimit: Any?,
val pages: Int?
)
