/*
 * Keeps the state of a mock exam sprint set detail screen in one immutable object behind a
 * StateFlow, replacing it through copy on every change. Building the view model starts a coroutine
 * that loads the user info. init(id) then streams the detail request's loading states into that
 * same object. Both coroutines run in viewModelScope and copy the current value, so each keeps the
 * fields the other wrote. updateMockExamSprintDetail resets everything except userInfo before
 * fetching again, while clearDetailData resets everything.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 模考冲刺套卷详情 ViewModel
 * 管理模考冲刺套卷详情页的状态和逻辑
 */
class MockExamDetailViewModel @Inject constructor(
  private val paperRepository: PaperRepository,
  private val userRepository: UserRepository
) : BaseViewModel() {

  private val _uiState = MutableStateFlow(
    MockExamDetailUiState()
  )
  val uiState: StateFlow<MockExamDetailUiState> = _uiState.asStateFlow()

  init {
    // 初始化用户信息
    initUserInfo()
  }

  /**
   * 初始化用户信息
   */
  private fun initUserInfo() {
    viewModelScope.launch {
      var cloudUserInfo = userRepository.getUserInfoFromLocal()

      // If nothing is stored locally, fetch from the server once and read local storage again; if
      // it is still null, userInfo keeps its default.
      if (cloudUserInfo == null){
        userRepository.fetchUserInfo()
        cloudUserInfo = userRepository.getUserInfoFromLocal()
      }

      cloudUserInfo?.let { cloudInfo ->
        _uiState.value = _uiState.value.copy(
          userInfo = cloudInfo.toUserInfo()
        )
      }
    }
  }

  /**
   * 页面初始化，获取模考冲刺套卷详情
   */
  fun init(id: String) {
    getMockExamSprintDetail(id)
  }

  /**
   * 获取模考冲刺套卷详情
   *
   * @param id 套卷ID
   */
  private fun getMockExamSprintDetail(id: String) {
    viewModelScope.launch {
      try {
        val req = GetMockExamSprintDetailReq(id)
        // Success stores the data and clears the error; Error ends loading and records the message
        // but keeps any detail loaded earlier; any other state marks loading.
        paperRepository.getMockExamSprintDetail(req).collect { state ->
          when (state) {
            is LoadingState.Success -> {
              _uiState.value = _uiState.value.copy(
                isLoading = false,
                mockExamSprintDetail = state.data,
                errorMessage = null
              )
            }

            is LoadingState.Error -> {
              _uiState.value = _uiState.value.copy(
                isLoading = false,
                errorMessage = state.message
              )
              Timber.e("获取模考冲刺套卷详情失败: ${state.message}")
            }

            else -> {
              _uiState.value = _uiState.value.copy(
                isLoading = true
              )
            }
          }
        }
      } catch (e: Exception) {
        // A failure thrown by the flow ends loading with the exception's message instead of a
        // LoadingState.Error message.
        _uiState.value = _uiState.value.copy(
          isLoading = false,
          errorMessage = e.message
        )
        Timber.e("获取模考冲刺套卷详情异常: ${e.message}")
      }
    }
  }


  /**
   * 清除套卷详情数据，重置UI状态
   */
  fun clearDetailData() {
    // This also drops userInfo, and no later call reloads it, because initUserInfo runs only once
    // when the view model is built.
    _uiState.value = MockExamDetailUiState()
  }

  /**
   * 更新套卷详情（重置状态并重新获取数据）
   *
   * @param id 套卷ID
   */
  fun updateMockExamSprintDetail(id: String) {
    // Replaces the whole state except userInfo, which is loaded only from the constructor's
    // init.
    _uiState.value = MockExamDetailUiState(userInfo = _uiState.value.userInfo)
    getMockExamSprintDetail(id)
  }

}
