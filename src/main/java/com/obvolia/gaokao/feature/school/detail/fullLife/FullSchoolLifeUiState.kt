/*
 * State for the school-life page: loading flag, loaded school detail and last error message.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import com.mj.data.college.model.result.GetSchoolDetailNewResult

data class FullSchoolLifeUiState(
    val isLoading: Boolean = false,
    val schoolDetail: GetSchoolDetailNewResult? = null,
    val error: String? = null,
)
