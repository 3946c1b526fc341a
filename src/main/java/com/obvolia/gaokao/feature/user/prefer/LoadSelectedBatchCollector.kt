/*
 * Mirrors the persisted selected batch into the ui state on every emission, including null, which
 * clears the selection.
 */
package com.obvolia.gaokao.feature.user.prefer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collects the locally persisted selected batch. */
internal class LoadSelectedBatchCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel._uiState.update { it.copy(selectedBatch = value) }
    }
}
