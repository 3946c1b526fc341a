/*
 * Applies each emission of the member-preference check to the guide screen's state. Only Success
 * changes anything, setting whether a preference exists and its batch name. Loading and Error are
 * just logged, so the earlier values stay.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MemberPreferenceResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** [LoadingState] for [MemberPreferenceResult], updating [PreferenceGuideUiState.hasPreference]. */
internal class CheckMemberPreferenceCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<MemberPreferenceResult>> {
    override suspend fun emit(value: LoadingState<MemberPreferenceResult>) {
        Timber.d("checkMemberPreference: state=$value")
        if (value is LoadingState.Success) {
            // A null payload on Success means no saved preference, so hasPreference becomes false
            // and the batch name falls back to an empty string.
            val has = value.data != null
            val prefId = value.data?.id ?: ""
            val batchName = value.data?.batchName ?: ""
            Timber.d("checkMemberPreference: hasPref=$has, prefId=$prefId, batchName=$batchName")
            viewModel._uiState.update {
                it.copy(hasPreference = has, preferenceBatchName = batchName)
            }
        }
    }
}
