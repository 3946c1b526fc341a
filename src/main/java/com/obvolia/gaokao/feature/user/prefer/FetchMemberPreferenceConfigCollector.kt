/*
 * Copies the member preference config from a successful fetch into the ui state. Loading and Error
 * leave the previous config in place.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** [LoadingState] for [GetMemberPreferenceConfigResult], updating [PreferenceGuideUiState.memberConfig]. */
internal class FetchMemberPreferenceConfigCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<GetMemberPreferenceConfigResult>> {
    override suspend fun emit(value: LoadingState<GetMemberPreferenceConfigResult>) {
        if (value is LoadingState.Success) {
            // The whole memberConfig is replaced by the payload rather than merged field by field.
            viewModel._uiState.update { it.copy(memberConfig = value.data) }
        }
    }
}
