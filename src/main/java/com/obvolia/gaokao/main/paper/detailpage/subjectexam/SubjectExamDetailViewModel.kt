/*
 * Loads the data for a subject exam detail screen into one StateFlow of SubjectExamDetailUiState.
 * On construction it loads the user's info, reading the local copy first and fetching from the
 * remote only when none is stored. init starts two concurrent loads, the set detail by id and the
 * paper detail by id and subject. Each load collects a repository flow of LoadingState and copies
 * its data, the shared errorMessage and a combined isLoading flag into the state. Switching
 * subject reuses the loaded set detail's id, clears everything but the user info and restarts both
 * loads, cancelling any paper-detail load still running.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both repositories arrive through constructor injection and are only called inside viewModelScope
 * coroutines.
 */
class SubjectExamDetailViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Every update copies the current value, so fields written by one coroutine are kept when
     * another coroutine writes its own fields.
     */
    private val _uiState = MutableStateFlow(SubjectExamDetailUiState())

    /**
     * Holds the running paper-detail collection so the next request can cancel it; set-detail
     * loads are not tracked.
     */
    private var paperDetailJob: Job? = null

    /** UI State */
    val uiState: StateFlow<SubjectExamDetailUiState> = _uiState.asStateFlow()

    /**
     * Runs on construction, so user info starts loading before init(id, subject) is called.
     */
    init {
        // 获取用户信息
        initUserInfo()
    }

    /** 设置用户信息*/
    private fun initUserInfo() {
        // Only the userInfo field is written here; the detail fields keep their current values.
        viewModelScope.launch {
            // 获取用户信息，本地没有则先从远端拉取
            var userInfoCloud = userRepository.getUserInfoFromLocal()
            // After fetchUserInfo the local store is read again; if it is still null, userInfo
            // keeps its current value.
            if (userInfoCloud == null) {
                userRepository.fetchUserInfo()
                userInfoCloud = userRepository.getUserInfoFromLocal()
            }

            // 校验用户信息
            if (userInfoCloud != null) {
                // 设置用户信息
                _uiState.value = _uiState.value.copy(
                    userInfo = userInfoCloud.toUserInfo()
                )
            }
        }
    }


    /** 初始化页面数据 */
    fun init(id : String,subject : String) {
        // 获取套卷详情
        getMockExamSprintDetail(id)
        // 获取试卷详情
        getMockExamSprintPaperDetail(id,subject)
    }

    /** 获取套卷详情 */
    private fun getMockExamSprintDetail(id: String) {
        viewModelScope.launch {
            try {
                val req = GetMockExamSprintDetailReq(
                    id = id
                )
                // collect suspends for the life of the flow and handles each emitted state in
                // order against the latest state value.
                paperRepository.getMockExamSprintDetail(req).collect { state ->
                    when(state) {
                        is LoadingState.Success -> {
                            // isLoading stays true only while the paper detail is missing and no
                            // error was recorded: set detail arriving first gives true, arriving
                            // after the paper detail gives false.
                            _uiState.value = _uiState.value.copy(
                                mockExamSprintDetail = state.data,
                                errorMessage = null,
                                isLoading = if (_uiState.value.mockExamSprintPaperDetail == null && _uiState.value.errorMessage == null) true else false,
                            )
                        }
                        is LoadingState.Error -> {
                            // errorMessage is shared by both loads, so a later Success from the
                            // other load resets it to null.
                            _uiState.value = _uiState.value.copy(
                                errorMessage = state.message,
                                isLoading = false,
                            )
                            Timber.e("获取模考冲刺套卷详情失败: ${state.message}")
                        }
                        else -> {
                            // 设置总状态为加载中
                            if (_uiState.value.mockExamSprintDetail == null && _uiState.value.mockExamSprintPaperDetail == null) {
                                // A loading emission raises isLoading only while neither detail is
                                // present; once either has arrived, isLoading is left unchanged.
                                _uiState.value = _uiState.value.copy(isLoading = true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 设置总状态为错误
                _uiState.value = _uiState.value.copy(
                    errorMessage = e.message,
                    isLoading = if (_uiState.value.mockExamSprintPaperDetail == null) true else false,
                )
                Timber.e("获取模考冲刺套卷详情异常: ${e.message}")
            }
        }
    }

    /** 获取试卷详情 */
    private fun getMockExamSprintPaperDetail(id: String,subject : String) {
        // 获取模考冲刺试卷详情
        paperDetailJob?.cancel()
        // Cancelling first stops the earlier subject's collection, so its later emissions are not
        // written into the state.
        paperDetailJob = viewModelScope.launch {
            try {
                val req = GetMockExamSprintPaperDetailReq(
                    id = id,
                    subject = subject,
                )
                paperRepository.getMockExamSprintPaperDetail(req).collect { state ->
                    when(state) {
                        is LoadingState.Success -> {
                            // Mirrors the set-detail rule: isLoading stays true only while the set
                            // detail is still missing and no error was recorded.
                            _uiState.value = _uiState.value.copy(
                                mockExamSprintPaperDetail = state.data,
                                errorMessage = null,
                                isLoading = if (_uiState.value.mockExamSprintDetail == null && _uiState.value.errorMessage == null) true else false,
                            )
                        }
                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(
                                errorMessage = state.message,
                                isLoading = false,
                            )
                            Timber.e("获取模考冲刺试卷详情失败: ${state.message}")
                        }
                        else -> {
                            // 设置总状态为加载中
                            if (_uiState.value.mockExamSprintDetail == null && _uiState.value.mockExamSprintPaperDetail == null) {
                                _uiState.value = _uiState.value.copy(isLoading = true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation from paperDetailJob?.cancel() is rethrown, so a superseded request
                // ends without writing an error into the state.
                if (e is CancellationException) throw e
                // 设置总状态为错误
                _uiState.value = _uiState.value.copy(
                    errorMessage = e.message,
                    isLoading = if (_uiState.value.mockExamSprintDetail == null) true else false,
                )
                Timber.e("获取模考冲刺试卷详情异常: ${e.message}")
            }
        }
    }

    /** 清除详情数据 */
    fun clearDetailData() {
        // 保留用户信息，只清除详情数据
        _uiState.value = SubjectExamDetailUiState(
            userInfo = _uiState.value.userInfo
        )
    }

    /**
     * 更新模考冲刺试卷详情数据
     * @param id 试卷ID
     * @param subject 科目
     */
    fun updateMockExamSprintPaperDetail(id: String, subject: String) {
        // 清除数据，但保留用户信息
        clearDetailData()
        // 重新获取数据
        getMockExamSprintDetail(id)
        // Both loads restart from cleared state, so a loading emission from either one sets
        // isLoading back to true.
        getMockExamSprintPaperDetail(id, subject)
    }

    /**
     * 切换科目
     * @param subject 切换的目标科目
     */
    fun switchSubject(subject: String) {
        // Does nothing until the set detail has loaded, because its id is needed for both
        // requests.
        _uiState.value.mockExamSprintDetail?.id?.let { id ->
            updateMockExamSprintPaperDetail(id, subject)
        }
    }


}
