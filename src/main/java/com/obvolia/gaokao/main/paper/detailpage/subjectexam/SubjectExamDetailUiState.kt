/*
 * Holds the subject exam detail screen state as read-only values: a loading flag, two sprint
 * results and an error message that default to null, and user info that defaults to an empty
 * UserInfo.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.obvolia.gaokao.model.UserInfo

data class SubjectExamDetailUiState(
    val isLoading: Boolean = false,
     val mockExamSprintDetail: GetMockExamSprintDetailResult? = null,
     val mockExamSprintPaperDetail: GetMockExamSprintPaperDetailResult? = null,
     val errorMessage: String? = null,
     val userInfo: UserInfo = UserInfo(),
)
