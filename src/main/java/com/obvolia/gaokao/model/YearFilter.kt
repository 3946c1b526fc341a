/*
 * A Filter for years whose type is always TYPE, "year".
 */
package com.obvolia.gaokao.model

data class YearFilter(
    override val displayName: String, override val code: String
) : Filter(
    displayName,
    code,
    TYPE
) {
    companion object {
        const val TYPE="year"
    }
}
