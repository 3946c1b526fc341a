/*
 * Holds a string id, name, parent id and count, all nullable and defaulting to null, so any of
 * them may be omitted.
 */
package com.mj.data.college.model.result

data class SchoolSettingItem4DetailNew (
    val gtId: String?= null,
    val name: String?= null,
    val parentId: Int? = null,
    val count: Int? = null,
)
