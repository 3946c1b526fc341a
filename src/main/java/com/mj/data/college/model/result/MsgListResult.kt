/*
 * Holds one page of messages: records holds the items, while total, size, current and pages
 * describe the paging.
 */
package com.mj.data.college.model.result

data class MsgListResult(
    val records: List<MessageItem>? = null,
    val total: Int? = null,
    val size: Int? = null,
    val current: Int? = null,
    val pages: Int? = null,
    val orders: List<Any>? = null,
    val optimizeCountSql: Boolean? = null,
    val searchCount: Boolean? = null,
    val countId: Any? = null,
    val maxLimit: Any? = null
)
