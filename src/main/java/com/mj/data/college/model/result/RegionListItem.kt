/*
 * Province and count pair whose fields stay null when missing, rather than defaulting.
 */
package com.mj.data.college.model.result

data class RegionListItem(
    val province: String? = null,
    val count: Int? = null
)
