/*
 * Immutable state snapshot for the exam index view; every field has a default, so
 * ExamIndexUiState() is the empty state before any load.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.exam

import com.mj.data.college.model.result.GetExamDetailResult
import com.mj.data.college.model.result.GetExamIndexResult
import com.obvolia.gaokao.model.UserInfo

data class ExamIndexUiState(
    val isLoading: Boolean = false,
    val examData: GetExamIndexResult? = null,
    val examDetailData: GetExamDetailResult? = null,
    val province: String? = null,
    val userInfo: UserInfo = UserInfo()
)
