/*
 * Plain data holder for a named item with a remark, a count defaulting to zero, and creation and
 * update time strings.
 */
package com.mj.data.college.model.result

data class Feature(
    val id: String? = null,
    val name: String? = null,
    val remark: String? = null,
    val count: Int? = 0,
    val createTime: String? = null,
    val updateTime: String? = null
)
