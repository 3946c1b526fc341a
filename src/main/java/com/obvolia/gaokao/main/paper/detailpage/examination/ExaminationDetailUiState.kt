/*
 * Immutable snapshot of the examination detail screen's loading flag, paper suit result, error
 * text and user data.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.obvolia.gaokao.model.UserInfo

/**
 * The defaults give the state before loading: not loading, with no result and no error.
 */
data class ExaminationDetailUiState(
    val isLoading: Boolean = false,
    val examinationPaperSuitDetail: GetExaminationPaperSuitDetailResult? = null,
    val error: String? = null,
    val userInfo: UserInfo = UserInfo()
)
