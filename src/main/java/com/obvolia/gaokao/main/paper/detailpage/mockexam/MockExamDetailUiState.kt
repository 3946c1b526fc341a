/*
 * Immutable screen state for mock exam detail; the sprint detail and error stay null until set,
 * and userInfo starts as UserInfo().
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.obvolia.gaokao.model.UserInfo

data class MockExamDetailUiState(
    val isLoading: Boolean = false,
    val mockExamSprintDetail: GetMockExamSprintDetailResult? = null,
    val errorMessage: String? = null,
    val userInfo: UserInfo = UserInfo(),
)
