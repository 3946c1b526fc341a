/*
 * Plain data holder for a search hit; every field defaults to null, so callers may fill any
 * subset.
 */
package com.mj.data.college.model.result

data class SpecialSearchResult(
    val name : String? = null,
    val id: String? = null,
    val threeName :String? =null,
    val secondName :String? =null,
    val schoolLogo: String? = null,
    val schoolName: String? = null
)
