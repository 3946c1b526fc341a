/*
 * Filter for school nature that hands its TYPE constant to Filter; CLOUD_KEY is a separate
 * snake_case key.
 */
package com.obvolia.gaokao.model

data class SchoolNatureFilter(
    override val displayName: String,
    override val code: String
) : Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "schoolNature"
        const val CLOUD_KEY = "school_nature"
    }
}
