/*
 * Loads one risk diagnosis report's detail through the AI repository and publishes it to the UI as
 * a read-only state flow. Each load sets the loading flag and shows the shared loading dialog,
 * then either stores the fetched report and clears the error, or records the failure message.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.repository.AiRepository
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 风险诊断报告详情ViewModel
 */
@HiltViewModel
class RiskDiagnosisReportDetailViewModel @Inject constructor(
    private val aiRepository: AiRepository,
    private val loadingDialogState: LoadingDialogState
) : ViewModel() {

    private val _uiState = MutableStateFlow(RiskDiagnosisReportDetailUiState())
    val uiState: StateFlow<RiskDiagnosisReportDetailUiState> = _uiState.asStateFlow()

    /**
     * Each call launches its own coroutine and nothing cancels an earlier one, so overlapping
     * loads each write the state when they finish.
     */
    fun loadReportDetail(reportId: String) {

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            loadingDialogState.show()

            aiRepository.getRiskDiagnosisReportDetail(reportId)
                .onSuccess { reportDetail ->
                    Log.d("AI_LOG", "加载风险诊断报告详情成功: $reportId")
                    // A null report keeps the previously shown report, while loading and error are
                    // still reset.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            reportDetail = reportDetail ?: it.reportDetail,
                            error = null
                        )
                    }
                }
                .onFailure { error ->
                    Log.e("AI_LOG", "加载风险诊断报告详情失败: ${error.message}")
                    // Only the flag and message change, so an earlier report stays alongside the
                    // error.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = error.message
                        )
                    }
                }
            // Reached after either branch, so the dialog closes on success and on failure.
            loadingDialogState.dismiss()
        }
    }
}
