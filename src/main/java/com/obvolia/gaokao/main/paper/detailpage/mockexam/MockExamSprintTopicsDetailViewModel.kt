/*
 * Holds the state for a mock-exam sprint topic detail screen in a single StateFlow and fills it
 * from PaperRepository flows. Detail loads run on start, on a topic change, on a filter toggle and
 * on retry. Each new detail load cancels the previous one, and a successful load picks a default
 * year once. A second, independent load fills the related-topics list, and its failures are never
 * shown. That list is loaded only by updateTopicId or an outside call, not at init.
 */
package com.obvolia.gaokao.main.paper.detailpage.mockexam

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMockExamSprintTopicsDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.repository.PaperRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MockExamSprintTopicsDetailViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * contents.
     */
    private val _uiState = MutableStateFlow(MockExamSprintTopicsDetailUiState())
    val uiState: StateFlow<MockExamSprintTopicsDetailUiState> = _uiState.asStateFlow()

    /**
     * A missing key falls back to an empty string, and init still loads with it.
     */
    private var topicId: String = savedStateHandle.get<String>("topicId") ?: ""

    /**
     * Holds only the in-flight detail load, so a later request can cancel it and a stale response
     * cannot overwrite newer data.
     */
    private var detailJob: Job? = null

    init {
        loadTopicDetail()
    }

    /**
     * 更新 topicId 并重新加载详情数据
     */
    fun updateTopicId(newTopicId: String) {
        // An unchanged id does nothing. Resetting the state also clears selectedYear, so the new
        // topic gets its own default year.
        if (topicId != newTopicId) {
            topicId = newTopicId
            // 清空旧数据
            _uiState.value = MockExamSprintTopicsDetailUiState()
            // 重新加载新试题组的详情
            loadTopicDetail()
            // 同时重新加载冲刺试题组列表
            loadMoreSprintTopics()
        }
    }

    /**
     * 设置默认选中的年份（排序后的第一个年份）
     */
    private fun setDefaultYearIfNeeded(detail: GetMockExamSprintTopicsDetailResult?) {
        detail?.suites?.let { suites ->
            val years = suites.keys.filterNotNull().sorted()
            // Only fills an empty selection, so a year the user chose survives reloads such as a
            // filter toggle.
            if (years.isNotEmpty() && _uiState.value.selectedYear == null) {
                val defaultYear = years.first()
                _uiState.value = _uiState.value.copy(selectedYear = defaultYear)
            }
        }
    }

    /**
     * 切换只下载试题的筛选
     */
    fun toggleDownloadFilter() {
        // The state is written before the reload, because the request reads isDownloadOnly from
        // the state.
        val newFilter = !_uiState.value.isDownloadOnly
        _uiState.value = _uiState.value.copy(isDownloadOnly = newFilter)
        // 重新加载详情以应用筛选条件
        loadTopicDetail()
    }

    /**
     * 选择年份筛选
     */
    fun selectYear(year: String) {
        // Changes only the selection and starts no request.
        _uiState.value = _uiState.value.copy(selectedYear = year)
    }

    /**
     * 加载试题组详情
     */
    private fun loadTopicDetail() {
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            try {
                val downloadParam = if (_uiState.value.isDownloadOnly) "1" else "0"
                val req = GetMockExamSprintTopicsDetailReq(
                    id = topicId,
                    isDownload = downloadParam
                )

                paperRepository.getMockExamSprintTopicsDetail(req).collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Initial, is LoadingState.Loading -> {
                            // The error message is not cleared here, so an old error stays until a
                            // success replaces it.
                            _uiState.value = _uiState.value.copy(
                                isLoading = true
                            )
                        }
                        is LoadingState.Success -> {
                            val rawDetail = loadingState.data
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = null,
                                mockExamSprintTopicsDetail = rawDetail
                            )
                            // 设置默认选中的年份
                            setDefaultYearIfNeeded(rawDetail)
                        }
                        is LoadingState.Error -> {
                            // The previously loaded detail is kept on error.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = loadingState.message
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Rethrown so that cancellation from a newer load ends this coroutine instead of
                // showing up as an error.
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message
                )
            }
        }
    }

    /**
     * 重试加载
     */
    fun retry() {
        // Reuses the current topicId and download filter.
        loadTopicDetail()
    }

    /**
     * 加载冲刺试题组列表
     */
    fun loadMoreSprintTopics() {
        // This launch is not stored, so an earlier call is not cancelled by a later one.
        viewModelScope.launch {
            try {
                // The arguments are fixed, so every call sends the same request whatever the
                // topicId.
                val req = GetMockExamSprintTopicsReq("10", "1", "", "")

                // Only Success changes the state; loading and errors leave the previous list in
                // place.
                paperRepository.getMockExamSprintTopics(req).collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Initial, is LoadingState.Loading -> {
                            // 加载中不更新状态
                        }
                        is LoadingState.Success -> {
                            // 将加载的列表设置到uiState中
                            _uiState.value = _uiState.value.copy(
                                moreSprintTopics = loadingState.data
                            )
                        }
                        is LoadingState.Error -> {
                            // 加载失败不影响主流程
                        }
                    }
                }
            } catch (e: Exception) {
                // 加载列表失败不影响主流程，静默处理
            }
        }
    }
}
