/*
 * Filter for school label that hands its TYPE constant to Filter; CLOUD_KEY is a separate
 * snake_case key.
 */
package com.obvolia.gaokao.model

data class SchoolLabelFilter(
    override val displayName: String,
    override val code: String
) : Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "schoolLabel"
        const val CLOUD_KEY = "school_label"
    }
}
