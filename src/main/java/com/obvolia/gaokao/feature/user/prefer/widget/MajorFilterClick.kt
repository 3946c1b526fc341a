/*
 * Binds one filter to a click callback so it can be called with no arguments.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import com.obvolia.gaokao.model.SpecialFilter

internal class MajorFilterClick(
    private val onFilterClick: (SpecialFilter) -> Unit,
    private val major: SpecialFilter,
): () -> Unit {
    /**
     * Each call passes the same `major`.
     */
    override fun invoke() { onFilterClick(major) }
}
