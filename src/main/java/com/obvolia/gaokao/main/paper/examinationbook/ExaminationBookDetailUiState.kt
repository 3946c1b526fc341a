/*
 * Immutable detail-screen state: the suit detail, a loading flag, an error message and user info,
 * each with a default.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import com.obvolia.gaokao.model.UserInfo

data class ExaminationBookDetailUiState(
    val detail: GetExaminationBookSuitDetailResult? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val userInfo: UserInfo = UserInfo()
)
