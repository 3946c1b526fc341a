/*
 * Drives the exam-paper screen by keeping one ExaminationUiState in a StateFlow that the UI
 * observes. On creation it reads the stored user profile, asking the server only when none is
 * stored, and takes the selected province from the profile's score data. Each load requests the
 * paper page for the selected province and copies every emitted LoadingState into the state. A
 * province change updates the state and then reloads, and each new load cancels the one before it,
 * so only the latest request writes results.
 */
package com.obvolia.gaokao.main.paper.examination

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExaminationPaperPageReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ExaminationViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExaminationUiState())
    val uiState: StateFlow<ExaminationUiState> = _uiState.asStateFlow()

    /**
     * Holds the in-flight load so that the next call can cancel it.
     */
    private var loadJob: Job? = null

    init {
        initUserInfo()
    }

    private fun initUserInfo() {
        viewModelScope.launch {
            // 本地无用户信息时先从服务端拉取，再重新读取本地
            var userCloud = userRepository.getUserInfoFromLocal()
            if (userCloud == null) {
                userRepository.fetchUserInfo()
                userCloud = userRepository.getUserInfoFromLocal()
            }
            // If the profile is still null after the fetch, the user info and province keep their
            // defaults.
            userCloud?.let {
                _uiState.update { state ->
                    state.copy(
                        userInfo = it.toUserInfo(),
                        selectedProvince = it.toScore().province
                    )
                }
            }
            // This runs after the profile is applied, so the first request uses the profile's
            // province, or the fallback code when there is none.
            loadExaminationData()
        }
    }

    /**
     * 处理省份选择变化
     */
    fun onProvinceChange(province: Province) {
        _uiState.update { state -> state.copy(selectedProvince = province) }
        // The state is updated before the reload because the load reads the province from
        // _uiState.value.
        loadExaminationData()
    }

    /**
     * 处理省份下拉框展开状态变化
     */
    fun onProvinceDropdownExpandedChange(expanded: Boolean) {
        _uiState.update { state -> state.copy(isProvinceDropdownExpanded = expanded) }
    }

    fun loadExaminationData() {
        // Cancelling here stops a slow response for a previous province from overwriting a newer
        // result.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Loading is set before the request, so progress shows even if the flow emits no
                // Loading state of its own.
                _uiState.update {
                    it.copy(getExaminationPaperPageState = LoadingState.Loading)
                }
                // With no selected province, the request falls back to the fixed code "11".
                val provinceCode =
                    _uiState.value.selectedProvince?.code ?: "11"
                paperRepository.getExaminationPaperPage(
                    GetExaminationPaperPageReq(
                        "",
                        provinceCode,
                        "10",
                        "1"
                    )
                ).collect { state ->
                    when (state) {
                        is LoadingState.Loading -> {
                            _uiState.update {
                                it.copy(getExaminationPaperPageState = LoadingState.Loading)
                            }
                        }

                        is LoadingState.Success -> {
                            // examinationPaperPage keeps the last successful page, because later
                            // Loading or Error states only change the state field.
                            _uiState.update {
                                it.copy(
                                    examinationPaperPage = state.data,
                                    getExaminationPaperPageState = LoadingState.Success(state.data)
                                )
                            }
                        }

                        is LoadingState.Error -> {
                            _uiState.update {
                                it.copy(
                                    getExaminationPaperPageState = LoadingState.Error(
                                        state.message
                                    )
                                )
                            }
                            // A toast is shown for each Error the flow emits.
                            showToast("获取高考真题数据失败")
                        }

                        else -> {}
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets a load cancelled by a newer one end quietly, without an error
                // state or a toast.
                throw e
            } catch (e: Exception) {
                // Exceptions thrown by the repository or during collection become an Error state,
                // with a fixed message when the exception has none.
                _uiState.update {
                    it.copy(
                        getExaminationPaperPageState = LoadingState.Error(
                            e.message ?: "获取高考真题数据失败"
                        )
                    )
                }
                showToast("获取高考真题数据失败")
            }
        }
    }
}
