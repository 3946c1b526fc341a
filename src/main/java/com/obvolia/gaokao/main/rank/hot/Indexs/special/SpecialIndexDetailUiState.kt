package com.obvolia.gaokao.main.rank.hot.Indexs.special

import com.mj.data.college.model.result.GetSpecialIndexDetailResult

// ========== UI State ==========

data class SpecialIndexDetailUiState(
    val isLoading: Boolean = false,
    val detail: GetSpecialIndexDetailResult? = null
)
