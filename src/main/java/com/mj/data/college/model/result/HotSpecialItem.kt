/*
 * Immutable holder for one entry; all four fields, rank included, are nullable Strings.
 */
package com.mj.data.college.model.result

data class HotSpecialItem(
    val id: String?,
    val name: String?,
    val levelStr: String?,
    val rankNum: String?,
)
