/*
 * Holds the screen state for one exam paper set's detail page in a single state flow that the UI
 * observes. Creating the view model loads the user's info from local storage, or from the server
 * if nothing is stored. The screen then calls init with a set id, which collects the repository's
 * detail flow into loading, data and error fields. Each update copies the current state, so the
 * user info and the detail results never overwrite each other.
 */
package com.obvolia.gaokao.main.paper.detailpage.examination

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ExaminationDetailViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(ExaminationDetailUiState())
    val uiState: StateFlow<ExaminationDetailUiState> = _uiState.asStateFlow()

    init {
        initUserInfo()
    }

    private fun initUserInfo() {
        viewModelScope.launch {
            var cloud = userRepository.getUserInfoFromLocal()
            
            // No cached user yet: fetch from the server, then read the local copy again
            if (cloud == null) {
                userRepository.fetchUserInfo()
                cloud = userRepository.getUserInfoFromLocal()
            }
            
            // If the user is still missing after the fetch, userInfo keeps its default and no
            // error is shown.
            cloud?.let {
                val userInfo = it.toUserInfo()
                _uiState.value = _uiState.value.copy(
                    userInfo = userInfo
                )
            }
        }
    }

    /**
     * Each call starts a separate collection, and earlier ones are not cancelled here.
     */
    fun init(id: String) {
        getExaminationPaperSuitDetail(id)
    }

    private fun getExaminationPaperSuitDetail(id: String) {
        viewModelScope.launch {
            try {
                val query = GetExaminationPaperSuitDetailReq(id = id)

                val detailFlow = paperRepository.getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq = query)

                // Success replaces the detail and clears any error. Error keeps the last detail
                // and only sets the message.
                detailFlow.collect { result ->
                    when (result) {
                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                examinationPaperSuitDetail = result.data,
                                error = null
                            )
                        }

                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                error = result.message
                            )
                            Timber.e("获取高考试卷套卷详情失败: ${result.message}")
                        }

                        else -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
                Timber.e("获取高考试卷套卷详情异常: ${e.message}")
            }
        }
    }

    /**
     * This also drops userInfo, which is not reloaded because initUserInfo runs only at
     * construction.
     */
    fun clearDetailData() {
        _uiState.value = ExaminationDetailUiState()
    }
}
