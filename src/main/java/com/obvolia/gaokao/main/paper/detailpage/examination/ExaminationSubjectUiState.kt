/*
 * Holds the state of an examination subject view as one immutable value: a loading flag, two
 * optional paper detail results, an optional error text and the user info.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.obvolia.gaokao.model.UserInfo

/**
 * The defaults describe the state before anything has loaded: not loading, no results, no error,
 * and an empty UserInfo.
 */
data class ExaminationSubjectUiState(
    val isLoading: Boolean = false,
    val examinationPaperSuitDetail: GetExaminationPaperSuitDetailResult? = null,
    val examinationPaperDetail: GetMockExamSprintPaperDetailResult? = null,
    val errorMessage: String? = null,
    val userInfo: UserInfo = UserInfo()
)
