/*
 * Loads a school's detail from the repository and exposes its settings part as a read-only state
 * flow. loadData sets the loading flag, then folds each Success or Error emission into a copy of
 * the current state. Any other emission is ignored.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.SchoolRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FullInstituteViewModel @Inject constructor(private val schoolRepository: SchoolRepository) :
    ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(FullInstituteUiState())
    val uiState: StateFlow<FullInstituteUiState> = _uiState.asStateFlow()

    // 从仓库加载学校详情中的院系设置
    fun loadData(schoolId: String) {
        viewModelScope.launch {
            // Other fields are kept, so stale settings or an old error stay visible while
            // reloading.
            _uiState.value = _uiState.value.copy(isLoading = true)

            schoolRepository.getSchoolDetail(schoolId).collect { state ->
                when (state) {

                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                schoolSetting = state.data.schoolSetting,
                                error = null
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // Settings are left untouched, so earlier loaded data can stay shown
                        // beside the error message.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = state.message
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

}
