/*
 * Holds the detail screen's loading flag and the last loaded detail, which stays null until one
 * arrives.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.career

import com.mj.data.college.model.result.GetCareerIndexDetailResult

data class CareerIndexDetailUiState(
    val isLoading: Boolean = false,
    val detail: GetCareerIndexDetailResult? = null,
)
