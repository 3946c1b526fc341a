/*
 * Runs a volunteer-table export through AspirationRepository and exposes its LoadingState, whose
 * success value is the download link, as a read-only StateFlow.
 */
package com.obvolia.gaokao.feature.volunteer.my.export

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AspirationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExportVolunteerViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository
) : ViewModel() {

    // 导出结果：成功时为下载链接
    private val _exportState = MutableStateFlow<LoadingState<String>>(LoadingState.Initial)
    val exportState: StateFlow<LoadingState<String>> = _exportState.asStateFlow()

    /**
     * 导出志愿表，获取下载链接
     */
    fun exportVolunteer(volunteerId: String) {
        // Each call launches its own collection in viewModelScope, cancelled when the ViewModel is
        // cleared; overlapping calls write to the same state.
        viewModelScope.launch {
            aspirationRepository.exportVolunteer(volunteerId).collect { state ->
                _exportState.value = state
            }
        }
    }

    fun reset() {
        // A collection still running will overwrite this with its next emission.
        _exportState.value = LoadingState.Initial
    }
}
