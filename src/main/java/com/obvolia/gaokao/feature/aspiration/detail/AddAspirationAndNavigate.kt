/*
 * Suspend block that calls the view model's onAddAspiration and then navigates to aspiration
 * input, passing the literal "detail" and the stored aspirationId.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import com.obvolia.gaokao.navigation.AppNavigationActions

import kotlinx.coroutines.CoroutineScope

private class AddAspirationAndNavigate(
    private val viewModel: AspirationDetailViewModel,
    private val navActions: AppNavigationActions,
    private val aspirationId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never read.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        viewModel.onAddAspiration()
        navActions.navigateToAspirationInput("detail", aspirationId)
    }
}
