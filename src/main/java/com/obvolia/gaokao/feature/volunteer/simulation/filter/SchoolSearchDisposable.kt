/*
 * Compose disposable-effect result whose disposal runs the supplied callback, clearing the school
 * search results.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.runtime.DisposableEffectResult

internal class SchoolSearchDisposable(
    private val onClearSearchResult: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        onClearSearchResult()
    }
}
