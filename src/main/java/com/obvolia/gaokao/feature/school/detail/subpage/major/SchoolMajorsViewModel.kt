/*
 * Loads a school's major categories and then a paged list of its majors for the chosen filters,
 * publishing everything through one StateFlow of SchoolMajorsUiState. init stores the school id
 * and fetches the categories; a non-empty success builds one filter per category and starts the
 * first detail load. A detail load is either fresh (page 1, replacing rows and cancelling running
 * loads) or a load-more (next page, appended). Filter changes reset pagination and start a fresh
 * load, and repository errors from either call are shown as toasts.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.major

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolSpecialDetailReq
import com.mj.data.college.model.req.GetSchoolSpecialSelectReq
import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.showToast

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SchoolMajorsViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SchoolMajorsUiState())
    val uiState: StateFlow<SchoolMajorsUiState> = _uiState.asStateFlow()


    /**
     * Stays empty until init runs; both loaders read it when building requests, so init must be
     * called first.
     */
    private var schoolId: String = ""

    /**
     * Kept apart from loadMoreJob so a fresh load can cancel both, while a load-more never cancels
     * a running fresh load.
     */
    private var detailJob: Job? = null
    private var loadMoreJob: Job? = null

    fun init(schoolId: String) {
        this.schoolId = schoolId
        loadSchoolSpecialSelect()
    }


    // --- 专业选择数据加载 ---
    fun loadSchoolSpecialSelect() {
        Timber.i("SchoolMajorsViewModel loadSchoolSpecialSelect()")
        viewModelScope.launch {
            val req = GetSchoolSpecialSelectReq(schoolId)
            // Every emitted state is copied into getSchoolSpecialSelectState first, so the UI also
            // sees loading and error states.
            schoolRepository.getSchoolSpecialSelect(req) .collect { state ->
                _uiState.update { it.copy(getSchoolSpecialSelectState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(schoolSpecialSelect = state.data) }

                        val filterList = mutableListOf<SpecialFilter>()
                        // Each category string fills the first three SpecialFilter fields, and the
                        // fourth is empty.
                        state.data.forEach { special ->
                            filterList.add(SpecialFilter(special, special, special, ""))
                        }
                        _uiState.update { it.copy(allSpecialTypeFilters = filterList) }
                        if (filterList.isNotEmpty()) {
                            loadSchoolSpecialDetail()
                        }
                    }
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    else -> Unit
                }
            }
        }
    }

    // --- 专业详情数据加载（带分页） ---
    fun loadSchoolSpecialDetail(isLoadMore: Boolean = false) {
        Timber.i("loadSchoolSpecialDetail(): ")
        // 如果是加载更多，但已经没有更多数据或正在加载，则直接返回
        if (isLoadMore && (!_uiState.value.hasMoreData || _uiState.value.isLoadingMore)) {
            return
        }

        if (!isLoadMore) {
            detailJob?.cancel()
            loadMoreJob?.cancel()
        }
        val job = viewModelScope.launch {
            // a. 计算要请求的页码
            val pageToLoad = if (isLoadMore) _uiState.value.currentPage + 1 else 1
            Timber.i("loadSchoolSpecialDetail(): currentPage=$pageToLoad")
            // b. 更新UI状态以显示加载指示器，但不清空现有数据
            if (isLoadMore) {
                _uiState.update { it.copy(isLoadingMore = true) }
            } else {
                _uiState.update {
                    it.copy(
                        getSchoolSpecialDetailState = LoadingState.Loading,
                        isLoadingMore = false,
                    )
                }
            }
            // This snapshot is taken inside the coroutine, after the filter updates made by the
            // callers, so the request uses the current filters.
            val currentState = _uiState.value

            // c. 准备请求参数
            val specialTypeName = if (currentState.selectedSpecialType.displayName == "全部类别") "" else currentState.selectedSpecialType.displayName
            val onlyShowFlag = if (currentState.onlyShowFeature) "1" else "0"

            val req = GetSchoolSpecialDetailReq(
                schoolId = schoolId,
                pageNo = pageToLoad.toString(),
                pageSize = _uiState.value.pageSIze.toString(),
                typeName = specialTypeName,
                check = onlyShowFlag
            )

            // d. 调用 Repository
            schoolRepository.getSchoolSpecialDetail(req).collect { result ->
                if (!isLoadMore) {
                    // 如果不是加载更多，就正常更新主加载状态
                    _uiState.update { it.copy(getSchoolSpecialDetailState = result) }
                }

                // Only fresh loads mirror results into getSchoolSpecialDetailState; load-more
                // progress is tracked only by isLoadingMore, so the rows already shown stay on
                // screen.
                when (result) {
                    is LoadingState.Success -> {
                        val newData = result.data ?: emptyList()

                        // **关键：合并数据**
                        val currentData = if (isLoadMore) _uiState.value.schoolSpecialDetail ?: emptyList() else emptyList()
                        // A fresh load starts from an empty list, so page 1 replaces the old rows,
                        // while a load-more appends to them.
                        val combinedData = currentData + newData

                        // e. 更新UI状态
                        _uiState.update {
                            // For example, with pageSIze 10, a page of 7 rows sets hasMoreData to
                            // false. A page of exactly 10 keeps it true, so one more request is
                            // made, and an empty reply then sets it to false.
                            it.copy(
                                schoolSpecialDetail = combinedData,
                                isLoadingMore = false,
                                // 如果返回的数据数量小于请求的数量，说明是最后一页了
                                hasMoreData = newData.isNotEmpty() && newData.size >= _uiState.value.pageSIze,
                                // 更新当前页码
                                currentPage = pageToLoad
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        showToast(result.message)
                        // currentPage is left unchanged, so a later load-more requests the same
                        // page again.
                        _uiState.update { it.copy(isLoadingMore = false) }
                    }
                    else -> Unit
                }
            }
        }
        // The job is stored after launch, so the next fresh load can cancel whichever job is
        // running.
        if (isLoadMore) loadMoreJob = job else detailJob = job
    }
    // --- UI交互处理函数 ---

    /**
     * 更新所选的专业类型
     */
    fun updateSelectedSpecialType(specialType: Filter) {
        // The filter is stored before the reload, so the new coroutine reads it.
        _uiState.update { it.copy(selectedSpecialType = specialType) }
        // **重要：筛选条件改变后，必须重置分页并重新加载数据**
        resetPagination()
        loadSchoolSpecialDetail()
    }

    /**
     * 切换“只看特色”开关
     */
    fun toggleOnlyShowFeature() {
        _uiState.update { it.copy(onlyShowFeature = !it.onlyShowFeature) }
        // **重要：筛选条件改变后，必须重置分页并重新加载数据**
        resetPagination()
        loadSchoolSpecialDetail()
    }

    /**
     * 重置分页状态的辅助函数
     */
    fun resetPagination() {
        // Clearing the rows and restoring hasMoreData lets load-more work again once the fresh
        // load's first page arrives.
        _uiState.update {
            it.copy(
                schoolSpecialDetail = null,
                isLoadingMore = false,
                currentPage = 1,
                hasMoreData = true,
            )
        }
    }
}
