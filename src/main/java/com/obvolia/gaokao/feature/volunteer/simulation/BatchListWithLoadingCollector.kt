/*
 * Mirrors each match-index loading state into the view model and, on success, stores the result
 * and batch list, then reconciles the volunteer with the batch the response resolves to. When the
 * batch changes, it saves the volunteer and, outside edit mode, restores a saved volunteer for the
 * new batch or starts an empty one. Every success or error path dismisses the loading dialog.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchIndexResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BatchListWithLoadingCollector(
    private val model: VolunteerSimulationViewModel,
    private val batchName: String?,
    private val onSuccess: (MatchIndexResult) -> Unit,
) : FlowCollector<LoadingState<MatchIndexResult>> {

    override suspend fun emit(value: LoadingState<MatchIndexResult>) {
        model._batchListLoadingState.value = value

        when (value) {
            is LoadingState.Success -> {
                // A null payload skips all updates and only dismisses the dialog.
                value.data?.let { result ->
                    model._matchIndexResult.value = result
                    model._batchList.value = result.batchList ?: emptyList()

                    val oldBatch = model._volunteer.value.batch
                    // The response's batch name wins; for example, a null one with a requested "A"
                    // yields "A".
                    val newBatch = result.batchName ?: batchName

                    // Same batch: nothing is saved or reloaded.
                    if (oldBatch == newBatch) {
                        onSuccess(result)
                        model.loadingDialogState.dismiss()
                        return@let
                    }

                    // Cleared so the hot-special list is fetched again for the new batch.
                    model.hasGetHotSpecial = false

                    model.saveVolunteerToLocal()

                    // Edit mode keeps the current volunteer's batch and schools.
                    if (model.isEditMode()) {
                        onSuccess(result)
                        model.loadingDialogState.dismiss()
                        return@let
                    }

                    // Without a locally saved volunteer for the new batch, start an empty one.
                    val loaded = model.loadVolunteerFromLocalSuspend(newBatch)
                    // Both branches point the filter batch at the new batch, with null stored as
                    // an empty string.
                    if (!loaded) {
                        model._volunteer.value = model._volunteer.value.copy(
                            batch = newBatch,
                            schools = listOf()
                        )
                        model._filterState.update { it.copy(batch = newBatch ?: "") }
                    } else {
                        model._filterState.update { it.copy(batch = newBatch ?: "") }
                    }

                    onSuccess(result)
                    model.loadingDialogState.dismiss()
                } ?: model.loadingDialogState.dismiss()
            }
            is LoadingState.Error -> {
                // Errors skip the success callback.
                showToast(value.message)
                model.loadingDialogState.dismiss()
            }
            else -> {}
        }
    }
}
