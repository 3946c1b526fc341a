/*
 * Binds one category string to onLevel1Select so a handler that takes no arguments passes that
 * string on when invoked.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal class Level1SelectAction(
    private val onLevel1Select: (String) -> Unit,
    private val category: String
) : () -> Unit {
    override operator fun invoke() {
        onLevel1Select(category)
    }
}
