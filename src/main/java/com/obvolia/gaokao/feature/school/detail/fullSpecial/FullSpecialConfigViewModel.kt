/*
 * Keeps the school major-configuration screen state in a StateFlow and reloads it from
 * SchoolRepository whenever the school, tab, type or rank changes. Call init first, because
 * loading is skipped while schoolId is empty. Each update method writes one selection into the
 * state, then calls loadSchoolSpecialConfig. That method builds the request from the current
 * state, mirrors each loading state and stores the result on success.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class FullSpecialConfigViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(FullSpecialConfigUiState())
    val uiState: StateFlow<FullSpecialConfigUiState> = _uiState.asStateFlow()

    /**
     * Holds the running collection so that a new request can cancel the previous one.
     */
    private var loadJob: Job? = null

    fun init(schoolId: String) {
        _uiState.update { it.copy(schoolId = schoolId) }
        loadSchoolSpecialConfig()
    }

    /**
     * 加载学校专业配置
     */
    fun loadSchoolSpecialConfig() {
        val schoolId = _uiState.value.schoolId
        if (schoolId.isEmpty()) {
            Timber.e("loadSchoolSpecialConfig: schoolId is empty")
            return
        }

        // Example: tab 1 sends "2" and tab 2 sends "3". Any other index, including out-of-range
        // ones, sends "1".
        val category = when (_uiState.value.selectedSpecialTab) {
            1 -> "2"
            2 -> "3"
            else -> "1"
        }

        val req = GetSchoolSpecialConfigReq(
            schoolId,
            category,
            _uiState.value.selectedSpecialType,
            _uiState.value.selectedSpecialRank,
        )

        Timber.i("loadSchoolSpecialConfig(): request=$req")
        // Without this cancel, a slower earlier response could overwrite the state built for a
        // newer selection.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            schoolRepository.getSchoolSpecialConfig(req).collect { state ->
                _uiState.update { it.copy(getSchoolSpecialConfigState = state) }
                if (state is LoadingState.Success) {
                    val data = state.data
                    _uiState.update { it.copy(schoolSpecialConfig = data) }

                    // selectedSpecialType 为空时使用 selectTypeList 的第一项作为默认选项
                    if (_uiState.value.selectedSpecialType.isEmpty()) {
                        // Here the first entry is only stored. No reload is triggered, so the
                        // loaded data came from a request with an empty type.
                        data.selectTypeList?.let { list ->
                            if (list.isNotEmpty()) {
                                _uiState.update { it.copy(selectedSpecialType = list.first()) }
                            }
                        }
                    }
                } else if (state is LoadingState.Error) {
                    showToast(state.message)
                }
            }
        }
    }

    fun updateSpecialConfigType(type: String) {
        _uiState.update { it.copy(selectedSpecialType = type) }
        loadSchoolSpecialConfig()
    }

    fun updateSpecialConfigTab(tabIndex: Int) {
        // Clearing the type lets the next success pick the first entry of the new tab's
        // selectTypeList.
        _uiState.update { it.copy(selectedSpecialType = "", selectedSpecialTab = tabIndex) }
        loadSchoolSpecialConfig()
    }

    fun updateSpecialConfigRank(rank: String) {
        _uiState.update { it.copy(selectedSpecialRank = rank) }
        loadSchoolSpecialConfig()
    }
}
