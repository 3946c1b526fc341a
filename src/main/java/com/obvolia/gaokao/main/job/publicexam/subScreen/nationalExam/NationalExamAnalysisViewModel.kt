/*
 * Holds the state of the national exam analysis screen and loads its three data sets from
 * JobRepository: the exam comparison, its detail and a paged list of job analysis items. Each
 * loader collects a LoadingState flow in viewModelScope and folds Loading, Success and Error into
 * one immutable NationalExamAnalysisUiState through update, which the screen reads as a StateFlow.
 * The tab, year, refresh and load-more actions all go through getExamCompareJob. That method keeps
 * one handle for the first-page request and one for the load-more request, so a newer request can
 * cancel an older one before its results reach the list.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.req.GetExamCompareJobReq
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class NationalExamAnalysisViewModel @Inject constructor(
    private val jobRepository: JobRepository
) : ViewModel() {

    /**
     * Only this class writes the state; update copies the current value, so concurrent collectors
     * change only the fields they name.
     */
    private val _uiState = MutableStateFlow(NationalExamAnalysisUiState())
    val uiState: StateFlow<NationalExamAnalysisUiState> = _uiState.asStateFlow()

    /**
     * Handles to the running list requests, kept so the next call to getExamCompareJob can cancel
     * them.
     */
    private var jobAnalysisJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * All three requests start at once when the view model is created, and each runs in its own
     * coroutine.
     */
    init {
        getExamCompare()
        getExamCompareDetail()
        //默认比较：2026年，类型4
        getExamCompareJob("2026", "4", "20", "1")
    }

    fun getExamCompare() {
        viewModelScope.launch {
            // isLoading is shared with getExamCompareDetail, so whichever of the two emits last
            // decides its value.
            jobRepository.getExamCompare(ExamCompareReq()).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                examCompareResult = state.data
                            )
                        }
                    }

                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false, error = state.message) }
                    }

                    else -> {}
                }
            }
        }
    }

    fun getExamCompareDetail() {
        viewModelScope.launch {
            jobRepository.getExamCompareDetail().collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                examCompareDetailResult = state.data
                            )
                        }
                    }

                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false, error = state.message) }
                    }

                    else -> {}
                }
            }
        }
    }

    fun getExamCompareJob(
        year: String,
        type: String,
        pageSize: String,
        pageNum: String,
        isLoadMore: Boolean = false
    ) {
        // A load-more leaves a running first-page request alone; a first-page request cancels both.
        loadMoreJob?.cancel()
        // Without this, a slow response for an older tab or year could land after a newer one and
        // replace its list.
        if (!isLoadMore) jobAnalysisJob?.cancel()
        val job = viewModelScope.launch {
            jobRepository.getExamCompareJob(GetExamCompareJobReq(year, type, pageSize, pageNum))
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            _uiState.update { current ->
                                val newItems = state.data?.list ?: emptyList()
                                val remoteTotal = state.data?.total ?: 0
                                val combinedItems =
                                    if (isLoadMore) current.jobAnalysisItems + newItems else newItems
                                current.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                    isLoadingMore = false,
                                    hasMore = combinedItems.size < remoteTotal,
                                    currentPage = pageNum.toInt(),
                                    examCompareJobResult = state.data,
                                    jobAnalysisItems = combinedItems
                                )
                            }
                        }

                        is LoadingState.Loading -> {
                            // Each kind of request sets its own flag, so the screen can show a
                            // different indicator for each; a non-load-more request for a page
                            // other than 1 falls back to isLoading.
                            if (isLoadMore) {
                                _uiState.update { it.copy(isLoadingMore = true) }
                            } else if (pageNum == "1") {
                                _uiState.update { it.copy(isRefreshing = true) }
                            } else {
                                _uiState.update { it.copy(isLoading = true) }
                            }
                        }

                        is LoadingState.Error -> {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                    isLoadingMore = false,
                                    error = state.message
                                )
                            }
                        }

                        else -> {}
                    }
                }
        }
        // The handle is stored after launch and is cancelled by the next call of the same kind.
        if (isLoadMore) loadMoreJob = job else jobAnalysisJob = job
    }

    /** 刷新岗位分析数据 */
    fun refreshJobAnalysis() {
        val typeCode = typeCodeFor(_uiState.value.selectedJobAnalysisTab)
        getExamCompareJob(_uiState.value.selectedJobYear, typeCode.toString(), "20", "1")
    }

    /** 加载更多 */
    fun loadMoreJobAnalysis() {
        val state = _uiState.value
        // This skips a request while a page is still loading or once every item has been fetched,
        // so a page is not requested twice and none is requested past the end.
        if (state.isLoadingMore || !state.hasMore) return
        // currentPage is set from the page of the last successful response, so after page 2 this
        // asks for "3".
        val nextPage = state.currentPage + 1
        val typeCode = typeCodeFor(state.selectedJobAnalysisTab)
        getExamCompareJob(state.selectedJobYear, typeCode.toString(), "20", nextPage.toString(), isLoadMore = true)
    }

    fun updateTab(index: Int) {
        _uiState.update { it.copy(currentTab = index) }
    }

    fun updateJobAnalysisTab(index: Int) {
        // The tab is stored before the request, so later refreshes and load-more calls use the
        // same type code.
        _uiState.update { it.copy(selectedJobAnalysisTab = index) }
        val typeCode = typeCodeFor(index)
        getExamCompareJob(_uiState.value.selectedJobYear, typeCode.toString(), "20", "1")
    }

    fun updateJobAnalysisYear(year: String) {
        _uiState.update { it.copy(selectedJobYear = year) }
        val typeCode = typeCodeFor(_uiState.value.selectedJobAnalysisTab)
        getExamCompareJob(year, typeCode.toString(), "20", "1")
    }

    fun toggleTableExpanded() {
        _uiState.update { it.copy(isTableExpanded = !it.isTableExpanded) }
    }

    /** 岗位分析标签页索引对应的请求类型 */
    private fun typeCodeFor(tab: Int): Int = when (tab) {
        // For example, tab 2 sends type "7", and an index outside 0 to 3 falls back to tab 0's
        // code 4.
        0 -> 4
        1 -> 5
        2 -> 7
        3 -> 9
        else -> 4
    }
}
