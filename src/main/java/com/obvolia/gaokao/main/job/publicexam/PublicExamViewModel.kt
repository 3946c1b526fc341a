/*
 * Exposes UI state as a read-only StateFlow backed by a private MutableStateFlow that starts with
 * default values. Collectors get the current state at once and then each new value.
 */
package com.obvolia.gaokao.main.job.publicexam

import com.mj.common.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PublicExamViewModel @Inject constructor() : BaseViewModel() {

    // 使用 StateFlow 管理 UI 状态
    private val _uiState = MutableStateFlow(PublicExamUiState())
    /**
     * asStateFlow hides the mutable type, so only this class can emit state.
     */
    val uiState: StateFlow<PublicExamUiState> = _uiState.asStateFlow()
}
