package com.obvolia.gaokao.main.mine.advice

import com.mj.data.college.model.result.GetAdviceTypeResult

/**
 * 意见输入页面的UI状态
 */
data class AdviceInputUiState(
    val isLoading: Boolean = false,
    val adviceTypes: List<GetAdviceTypeResult>? = null,
    val isSubmitting: Boolean = false,
    val submitSuccess: Boolean = false,
    val errorMessage: String? = null,
    val isUploading: Boolean = false
)
