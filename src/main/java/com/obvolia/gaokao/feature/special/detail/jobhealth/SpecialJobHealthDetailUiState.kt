/*
 * Holds the job-health detail screen state. The request's load status starts at
 * LoadingState.Initial, and the loaded job result stays null until it is set.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSpecialDetailJobResult

data class SpecialJobHealthDetailUiState(
    val getSpecialDetailJobState: LoadingState<GetSpecialDetailJobResult> = LoadingState.Initial,
    val specialDetailJob: GetSpecialDetailJobResult? = null
)
