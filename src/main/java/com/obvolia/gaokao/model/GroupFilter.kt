/*
 * Filter of type group with only a display name and code.
 */
package com.obvolia.gaokao.model

data class GroupFilter(
    override val displayName: String,
    override val code: String
) :
    Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "group"
    }
}
