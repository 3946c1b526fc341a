/*
 * Describes one specialty item as a data class whose fields are all nullable strings defaulting to
 * null, so any subset may be given.
 */
package com.mj.data.college.model

data class SpecialItemCloud(
    val id: String? = null,
    val name: String? = null,
    val limitYear: String? = null,
    val degree: String? = null,
    val sexRate: String? = null,
    val parentId: String? = null,
    val salaryavg: String? = null,
    val code: String? = null
)
