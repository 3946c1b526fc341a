/*
 * Copies each emitted login flag into the view model's UI state after logging it; every emission,
 * even a repeated value, runs the update.
 */
package com.obvolia.gaokao.feature.aspiration

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class HasLoginCollector(private val viewModel: AspirationInputViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(hasLogin: Boolean) {
        Timber.i("getHasLoginFlow(): hasLogin = $hasLogin")
        viewModel._uiState.update {
            it.copy(hasLogin = hasLogin)
        }
    }
}
