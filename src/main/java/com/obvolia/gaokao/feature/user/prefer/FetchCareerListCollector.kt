/*
 * Stores the nested career map from a successful job-list fetch and fills in default first-level
 * and second-level selections. Loading and Error emissions are ignored.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetJobListResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** [LoadingState] for [GetJobListResult], updating [PreferenceGuideUiState.careerListXHS]. */
internal class FetchCareerListCollector(private val viewModel: PreferenceGuideViewModel) :
    FlowCollector<LoadingState<GetJobListResult>> {
    override suspend fun emit(value: LoadingState<GetJobListResult>) {
        when (value) {
            is LoadingState.Success -> {
                val jobList = value.data.jobList ?: emptyMap()
                // The defaults follow the map's key order: the first outer key, then the first key
                // of that key's inner map. Both are null when the map is empty.
                val level1First =
                    jobList.keys.firstOrNull()
                val level2First =
                    level1First?.let { jobList[it]?.keys?.firstOrNull() }
                viewModel._uiState.update {
                    it.copy(
                        careerListXHS = jobList,
                        selectedLevel1 = it.selectedLevel1 ?: level1First,
                        selectedLevel2 = it.selectedLevel2 ?: level2First,
                    )
                }
            }

            else -> {}
        }
    }
}
