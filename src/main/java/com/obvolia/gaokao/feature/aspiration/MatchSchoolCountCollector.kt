/*
 * Receives each loading state of the match-school count and copies it into the UI state; on
 * success it also copies the four counts, and on error it shows the message as a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolCountResult
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * 匹配学校数量采集器
 */
internal class MatchSchoolCountCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<MatchSchoolCountResult>> {

    override suspend fun emit(value: LoadingState<MatchSchoolCountResult>) {
        // Every state, loading included, is stored before the branch below.
        viewModel._uiState.update {
            it.copy(matchSchoolCountState = value)
        }
        when (value) {
            is LoadingState.Success -> {
                // Null counts become 0; a result with all=12 and chong=null stores all=12 and
                // chong=0.
                viewModel._matchSchoolCountState.update {
                    it.copy(
                        all = value.data.all ?: 0,
                        chong = value.data.chong ?: 0,
                        wen = value.data.wen ?: 0,
                        bao = value.data.bao ?: 0
                    )
                }
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
