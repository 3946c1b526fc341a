/*
 * Caches the province batch counts in the view model and then asks it to recompute the maximum
 * special count from them. Only a Success changes anything, and an Error is only logged, with no
 * toast.
 */
package com.obvolia.gaokao.feature.aspiration

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MaxSpecialCountCollector(private val viewModel: AspirationInputViewModel) :
    FlowCollector<com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.result.ProvinceBatchCountResult>>> {
    override suspend fun emit(batchCountListLoading: com.mj.data.college.common.LoadingState<out List<com.mj.data.college.model.result.ProvinceBatchCountResult>>) {
        if (batchCountListLoading is com.mj.data.college.common.LoadingState.Success) {
            Timber.i("fetchMaxSpecialCount(): batchCountList = ${batchCountListLoading.data}")
            // The cache is cleared before refilling, so each Success replaces it rather than
            // adding duplicates.
            viewModel._provinceBatchCountList.clear()
            viewModel._provinceBatchCountList.addAll(batchCountListLoading.data)
            // Called only after the list has been refilled, so the recomputation sees the new
            // counts.
            viewModel.updateMaxSpecialCount()
        } else if (batchCountListLoading is com.mj.data.college.common.LoadingState.Error) {
            // On error the earlier cached counts stay in place.
            Timber.e("fetchMaxSpecialCount(): error = ${batchCountListLoading.message}")
        }
    }
}
