/*
 * Keeps the salary-analysis data for one job in a single StateFlow that the UI observes.
 * updateJobDetail must be called first, because choosing a city for the trend view or the yearly
 * view needs the job's career id. Each choice records the city and starts a repository request.
 * The request's loading states are copied into the UI state as they arrive. When that per-city
 * flow starts collecting, it also starts the matching nationwide request. Only failures of the
 * per-city requests show a toast.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

@HiltViewModel
class SalaryAnalysisViewModel @Inject constructor(
    private val jobRepository: JobRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SalaryAnalysisUiState())
    val uiState: StateFlow<SalaryAnalysisUiState> = _uiState.asStateFlow()
    /**
     * These hold the running per-city requests so that a new city choice can cancel the old one.
     */
    private var salaryChangeJob: Job? = null
    private var salaryYearJob: Job? = null

    fun updateJobDetail(jobDetail: GetJobDetailResult?) {
        _uiState.update { it.copy(jobDetail = jobDetail) }
    }

    fun selectCityTrend(city: String) {
        // Until a job detail with a career id is set, a city choice is ignored completely, and
        // even the selected city is not stored.
        val jobDetail = _uiState.value.jobDetail ?: return
        val jobId = jobDetail.careeInfo?.id ?: return
        _uiState.update { it.copy(selectedCityTrend = city) }
        getJobSalaryChange(jobId, city)
    }

    fun selectCityYear(city: String) {
        val jobDetail = _uiState.value.jobDetail ?: return
        val jobId = jobDetail.careeInfo?.id ?: return
        _uiState.update { it.copy(selectedCityYear = city) }
        getJobSalaryYear(jobId, city)
    }

    /**
     * This runs in its own coroutine, not inside salaryChangeJob, so cancelling that job does not
     * stop it.
     */
    fun getAllCitySalary(id: String) {
        viewModelScope.launch {
            jobRepository.getAllCity(id).collectLatest { state ->
                _uiState.update {
                    it.copy(allCitySalary = state)
                }
            }
        }
    }

    fun getAllCityYear(id: String) {
        viewModelScope.launch {
            jobRepository.getAllCityYear(id).collectLatest { state ->
                _uiState.update {
                    it.copy(allCitySalaryYear = state)
                }
            }
        }
    }

    fun getJobSalaryChange(id: String, city: String) {
        // Cancelling first stops the older city's collector, so its late results cannot overwrite
        // salaryChange for the newly chosen city.
        salaryChangeJob?.cancel()
        salaryChangeJob = viewModelScope.launch {
            jobRepository.getJobSalaryChange(id, city).onStart {
                // 获取全国某个职业薪酬分析
                getAllCitySalary(id)
            }.collectLatest { state ->
                _uiState.update {
                    it.copy(salaryChange = state)
                }
                // An error is kept in the state and also shown as a toast, with fallback text when
                // the error has no message.
                if (state is LoadingState.Error) {
                    showToast(state.message ?: "获取薪酬分析数据失败")
                }
            }
        }
    }

    fun getJobSalaryYear(id: String, city: String) {
        // This works the same way as getJobSalaryChange, but fills salaryYearChange and the
        // nationwide yearly data.
        salaryYearJob?.cancel()
        salaryYearJob = viewModelScope.launch {
            jobRepository.getJobSalaryYear(id, city).onStart {
                // 获取全国某个职业按年薪酬分析
                getAllCityYear(id)
            }.collectLatest { state ->
                _uiState.update {
                    it.copy(salaryYearChange = state)
                }
                if (state is LoadingState.Error) {
                    showToast(state.message ?: "获取年度薪酬分析数据失败")
                }
            }

        }
    }
}
