/*
 * A Filter tagged "subject" that holds only a display name and code.
 */
package com.obvolia.gaokao.model

data class SubjectFilter(
    override val displayName: String,
    override val code: String
): Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "subject"
    }
}
