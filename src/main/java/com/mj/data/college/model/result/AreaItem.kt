/*
 * Pairs a province with an optional count; both fields default to null.
 */
package com.mj.data.college.model.result

data class AreaItem(
    val province: String? = null,
    val count: Int? = null
)
