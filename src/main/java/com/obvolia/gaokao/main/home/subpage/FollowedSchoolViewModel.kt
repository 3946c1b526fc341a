/*
 * Keeps the followed-schools screen state in one StateFlow. Login changes from the user repository
 * drive a paged load of collected schools, and each successful refresh selects the first school
 * and loads its brochures from the school detail. Two jobs are tracked so that a newer refresh or
 * selection cancels the older request. Page size is fixed at 20, and a page shorter than that ends
 * paging.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 已关注院校页面ViewModel
 */
@HiltViewModel
class FollowedSchoolViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schoolRepository: SchoolRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(FollowedSchoolUiState())
    val uiState: StateFlow<FollowedSchoolUiState> = _uiState.asStateFlow()

    /**
     * Held so a refresh can cancel an in-flight page load; a load more reassigns it without
     * cancelling the earlier job.
     */
    private var followedSchoolsJob: Job? = null
    private var brochuresJob: Job? = null

    init {
        // 监听登录状态
        viewModelScope.launch {
            // This runs for each login emission: logging in starts a fresh first-page load, while
            // logging out clears the lists and selection but leaves page and hasMore as they were.
            userRepository.hasLoginFlow.collect { hasLogin ->
                _uiState.update { it.copy(hasLogin = hasLogin) }
                if (hasLogin) {
                    loadFollowedSchools(isRefresh = true)
                } else {
                    // 未登录时清空数据
                    _uiState.update {
                        it.copy(
                            followedSchools = emptyList(),
                            selectedSchool = null,
                            admissionBrochures = emptyList()
                        )
                    }
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        if (_uiState.value.hasLogin) {
            loadFollowedSchools(isRefresh = true)
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Prevents duplicate page requests by skipping while a refresh or another load more is
        // running, or when the last page came back short.
        if (_uiState.value.hasLogin && _uiState.value.hasMore && !_uiState.value.isLoadMore && !_uiState.value.isFollowedSchoolsLoading) {
            loadFollowedSchools(isRefresh = false)
        }
    }

    /**
     * 加载已关注院校列表
     */
    private fun loadFollowedSchools(isRefresh: Boolean) {
        // A refresh always restarts at page 1, and load more asks for the page after the stored
        // one, e.g. page 3 after page 2 succeeded. The page number only advances on success, so a
        // failed load more retries the same page.
        val pageNum = if (isRefresh) 1 else _uiState.value.page + 1
        if (isRefresh) followedSchoolsJob?.cancel()
        followedSchoolsJob = viewModelScope.launch {
            schoolRepository.collectList(
                CollectListReq(pageNum.toString(), "20")
            ).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        if (isRefresh) {
                            _uiState.update { it.copy(isFollowedSchoolsLoading = true) }
                        } else {
                            _uiState.update { it.copy(isLoadMore = true) }
                        }
                    }

                    is LoadingState.Success -> {
                        val newSchools = state.data
                        // Appends to the list read at success time, in arrival order; items
                        // repeated across pages are not removed.
                        val allSchools = if (isRefresh) newSchools else _uiState.value.followedSchools + newSchools

                        _uiState.update {
                            it.copy(
                                followedSchools = allSchools,
                                selectedSchool = if (isRefresh) allSchools.firstOrNull() else it.selectedSchool,
                                isFollowedSchoolsLoading = false,
                                page = pageNum,
                                hasMore = newSchools.size >= 20,
                                isLoadMore = false
                            )
                        }

                        // 如果是刷新，默认选中第一个院校并加载其招生简章
                        if (isRefresh && allSchools.isNotEmpty()) {
                            // If the first school has no id, no request is made and the earlier
                            // brochures stay shown.
                            allSchools.firstOrNull()?.id?.let { schoolId ->
                                loadAdmissionBrochures(schoolId)
                            }
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update {
                            it.copy(
                                isFollowedSchoolsLoading = false,
                                isLoadMore = false
                            )
                        }
                        Timber.e("loadFollowedSchools error: ${state.message}")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 选中院校
     */
    fun selectSchool(school: SchoolCollectItem) {
        // Re-selecting the current school does nothing and avoids a reload; the comparison is by
        // id, so two schools with null ids count as the same.
        if (_uiState.value.selectedSchool?.id == school.id) return

        _uiState.update { it.copy(selectedSchool = school) }
        school.id?.let { schoolId ->
            loadAdmissionBrochures(schoolId)
        }
    }

    /**
     * 加载招生简章
     */
    private fun loadAdmissionBrochures(schoolId: String) {
        // Cancelling the earlier detail request stops a slow response from overwriting the
        // brochures of the newly selected school.
        brochuresJob?.cancel()
        brochuresJob = viewModelScope.launch {
            schoolRepository.getSchoolDetail(schoolId).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isBrochuresLoading = true) }
                    }

                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                admissionBrochures = state.data.planRemark ?: emptyList(),
                                isBrochuresLoading = false
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        // On error the earlier brochures are kept and only the loading flag is
                        // reset.
                        _uiState.update { it.copy(isBrochuresLoading = false) }
                        Timber.e("loadAdmissionBrochures error: ${state.message}")
                    }
                    else -> {}
                }
            }
        }
    }}
