/*
 * Screen state: a loading flag, the fetched detail, and the four filter values of the last
 * successful load.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.school

import com.mj.data.college.model.result.GetSchoolIndexDetailResult

data class SchoolIndexDetailUiState(
    val isLoading: Boolean = false,
    val detail: GetSchoolIndexDetailResult? = null,
    val type: String? = null,
    val province: String? = null,
    val date: String? = null,
    val schoolId: String? = null
)
