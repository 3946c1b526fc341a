/*
 * Holds a single state flow for a job detail screen, seeded from the "jobId" and "jobName"
 * navigation arguments. At creation, two coroutines start: one collects the job detail from
 * JobRepository, the other follows the cloud user info to set the super-VIP flag. Both write
 * through update on the same MutableStateFlow, so each changes only its own fields. When the
 * detail arrives, the view model builds a classification label, picks a default city, saves the
 * job as recently viewed, and publishes everything in one copy.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.toUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class JobDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val jobRepository: JobRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * A missing argument becomes an empty id, which makes getJobDetail return without loading
     * anything.
     */
    private val jobId: String = savedStateHandle.get<String>("jobId") ?: ""
    private val jobName: String = savedStateHandle.get<String>("jobName") ?: ""

    private val _uiState = MutableStateFlow(JobDetailUiState(jobId, jobName, ""))
    val uiState: StateFlow<JobDetailUiState> = _uiState.asStateFlow()

    init {
        getJobDetail()
        observeUserInfo()
    }

    private fun observeUserInfo() {
        viewModelScope.launch {
            // A null cloud record, or one whose converted user info is null, sets isSuperVip to
            // false rather than keeping the earlier value.
            userRepository.getUserInfoCloudFlow().collect { cloud ->
                _uiState.update { state ->
                    state.copy(isSuperVip = cloud?.toUserInfo()?.isSuperVip() == true)
                }
            }
        }
    }

    /**
     * 选择城市
     */
    fun onCitySelected(city: String) {
        // A later Success emission from getJobDetail replaces this choice with the default city.
        _uiState.update { it.copy(selectedCity = city) }
    }

    private fun getJobDetail() {
        if (jobId.isEmpty()) return
        viewModelScope.launch {
            jobRepository.getJobDetail(jobId).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Success -> {
                        // 拼接职业分类名称
                        val career = state.data?.careeInfo?.let { info ->
                            if (!info.firstName.isNullOrEmpty() && !info.secondName.isNullOrEmpty()) {
                                "${info.firstName} > ${info.secondName}"
                            } else {
                                // With firstName "A" and secondName "B" the label is "A > B". With
                                // secondName null it is "A". With secondName "" it is "", since
                                // the elvis operator skips only null.
                                info.secondName ?: info.firstName ?: ""
                            }
                        } ?: ""

                        // 获取默认城市（优先 "全国"，否则取 cityStatistics 中第一个，都没有则为 "全国"）
                        val defaultCity = if (state.data?.cityStatistics?.containsKey("全国") == true) {
                            "全国"
                        } else {
                            // If cityStatistics lacks "全国", its first key is used. If the map is
                            // null or empty, the result is "全国".
                            state.data?.cityStatistics?.keys?.firstOrNull() ?: "全国"
                        }

                        // 记录最近浏览的职业
                        state.data?.careeInfo?.let { info ->
                            val jobItem = JobItem(
                                id = info.id,
                                name = info.name,
                                salaryAvg = info.salaryAvg,
                                firstName = info.firstName,
                                secondName = info.secondName
                            )
                            // The save runs in its own coroutine, so collecting the detail flow
                            // does not wait for the write.
                            viewModelScope.launch {
                                jobRepository.saveRecentJob(jobItem)
                            }
                        }

                        // A single update changes the loading flag, detail, label and city
                        // together for collectors.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                jobDetail = state.data,
                                jobClassification = career,
                                selectedCity = defaultCity
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // The loading flag is cleared, but any detail loaded earlier stays in the
                        // state.
                        _uiState.update { it.copy(isLoading = false, error = state.message) }
                    }

                    else -> {}
                }
            }
        }
    }
}
