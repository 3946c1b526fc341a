/*
 * Filter of type career, adding an id that defaults to an empty string.
 */
package com.obvolia.gaokao.model

data class CareerFilter(
    override val displayName: String,
    override val code: String,
    val id: String = ""
) : Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "career"
    }
}
