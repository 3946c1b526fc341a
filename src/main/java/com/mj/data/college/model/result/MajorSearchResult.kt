/*
 * Holds one major search hit, with name, code and parent name all optional.
 */
package com.mj.data.college.model.result

data class MajorSearchResult(
    val name: String? = null,
    val code: String? = null,
    val parentName: String? = null
)
