package com.obvolia.gaokao.feature.aspiration.detail

import kotlinx.coroutines.CoroutineScope

/**
 * The id is passed on exactly as given.
 */
private class LoadAspirationDetail(
    private val viewModel: AspirationDetailViewModel,
    private val aspirationId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        viewModel.getAspirationDetail(aspirationId)
    }
}
