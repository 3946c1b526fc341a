/*
 * Loads one school's detail through the repository and exposes it as a read-only state stream for
 * the page. Calling loadData first raises the loading flag. It then collects the repository flow
 * and folds each success or error emission into the shared state. Loading and initial emissions
 * leave that state untouched.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.repository.SchoolRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 全校生活页面的ViewModel
 */
@HiltViewModel
class FullSchoolLifeViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(FullSchoolLifeUiState())
    val uiState: StateFlow<FullSchoolLifeUiState> = _uiState.asStateFlow()

    /**
     * 加载学校详情数据
     */
    fun loadData(schoolId: String) {
        viewModelScope.launch {
            // Set once up front, so the Loading and Initial branches below need no work of their
            // own.
            _uiState.update { it.copy(isLoading = true) }

            schoolRepository.getSchoolDetail(schoolId).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        // Data of any other type becomes a null schoolDetail instead of a cast
                        // exception.
                        val schoolDetail = result.data as? GetSchoolDetailNewResult
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                schoolDetail = schoolDetail,
                                error = null
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // Keeps any previously loaded schoolDetail, so an error after a success
                        // still leaves the old data in place.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = result.message
                            )
                        }
                    }

                    is LoadingState.Loading, LoadingState.Initial -> {
                        // 已在外层设置
                    }
                }
            }
        }
    }
}
