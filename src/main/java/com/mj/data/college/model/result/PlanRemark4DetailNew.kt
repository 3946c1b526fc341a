/*
 * Holds three nullable strings that default to null, so no arguments are needed.
 */
package com.mj.data.college.model.result

data class PlanRemark4DetailNew(
    val createTime: String? = null,
    val name: String? = null,
    val id: String? = null
)
