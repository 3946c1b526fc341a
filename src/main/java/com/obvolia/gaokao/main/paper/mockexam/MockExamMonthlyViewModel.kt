/*
 * Loads the user's profile and the monthly mock-exam paper list, and exposes the result as one
 * observable UI state for the screen. Startup first resolves user info from local storage,
 * fetching it remotely when absent, and only then requests the list. That request uses the user's
 * province, page and year. Each result is cached in state, then cut down to the list for the
 * selected tab. Tab, year and page changes first update state, then either re-filter the cached
 * data or reload it.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MockExamMonthlyViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository,
) : BaseViewModel() {
    
    /**
     * Single source of screen state; every change goes through update so readers of uiState always
     * see a consistent copy.
     */
    private val _uiState = MutableStateFlow(MockExamMonthlyUiState())
    val uiState: StateFlow<MockExamMonthlyUiState> = _uiState.asStateFlow()

    init {
        initUserInfo()
    }

    private fun initUserInfo(){
        viewModelScope.launch {
            // Local copy first; if it is missing, one remote fetch refreshes the local store and
            // it is read again, and a second null leaves user fields unset.
            var user = userRepository.getUserInfoFromLocal()
            if (user == null){
                userRepository.fetchUserInfo()
                user = userRepository.getUserInfoFromLocal()
            }

            user?.also { info ->
                _uiState.update {
                    it.copy(
                        userInfo = info.toUserInfo(),
                        userProvince = info.toScore().province
                    )
                }
            }
            // Called after the user lookup inside the same coroutine, so the first request can
            // already use the user's province.
            getMockExamMonthlyList()
        }
    }
    /**
     * 获取模考冲刺每月必刷列表
     */
    fun getMockExamMonthlyList() {
        viewModelScope.launch {
            // Without a province in state, the request falls back to the code "11".
            val province = _uiState.value.userProvince?.code ?: "11"
            val req = GetMockExamMonthlyListReq(
                pageSize = "10",
                pageNum = _uiState.value.currentPageNo,
                year = _uiState.value.currentYear,
                province = province
            )
            // Each emitted LoadingState is written to state so the UI can follow loading, error
            // and success; only Success replaces the cached list.
            paperRepository.getMockExamMonthlyList(req).collect { state ->
                _uiState.update { current -> current.copy(loadingState = state) }
                when (state) {
                    is LoadingState.Error -> {
                        Timber.e("获取模考冲刺每月必刷列表失败: ${state.message}")
                        showToast("获取每月必刷数据失败")
                    }
                    is LoadingState.Success -> {
                        // The data must be stored before recomputing, because the display step
                        // reads _uiState.value rather than taking the data as an argument.
                        _uiState.update { current -> current.copy(mockExamMonthlyList = state.data) }
                        updateMockExamMonthlyDisplayData()
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * 切换Tab（每月必刷专用）
     */
    fun onMockExamMonthlyTabChange(tabIndex: Int) {
        // Switching tabs only re-filters the cached list and makes no network call.
        _uiState.update { current -> current.copy(mockExamMonthlySelectedTabIndex = tabIndex) }
        updateMockExamMonthlyDisplayData()
    }
    /**
     * 更新显示数据（每月必刷专用）
     */
    private fun updateMockExamMonthlyDisplayData() {
        val state = _uiState.value
        val currentTabIndex = state.mockExamMonthlySelectedTabIndex
        val mockExamData = state.mockExamMonthlyList

        // Tab 0 shows past papers; tab n shows recent[n - 1].suites, e.g. tab 2 reads recent[1],
        // and with a single recent entry it yields null and an empty list.
        val displayList = when {
            currentTabIndex == 0 -> {
                // Tab 0: 往期试题
                mockExamData.past?.takeIf { it.isNotEmpty() }
            }
            else -> {
                // Tab 1+: 按月份显示（索引减1后对应recent数组）
                val monthIndex = currentTabIndex - 1
                val recent = mockExamData.recent
                if (recent != null && recent.isNotEmpty() && monthIndex < recent.size) {
                    recent[monthIndex].suites?.takeIf { it.isNotEmpty() }
                } else {
                    null
                }
            }
        }

        // totalCount is the size of the shown list, not a server total; both branches clear
        // loading and choose the empty text by tab.
        _uiState.update { current ->
            if (displayList != null) {
                // 有数据
                current.copy(
                    currentList = displayList,
                    totalCount = displayList.size,
                    loading = false,
                    emptyMessage = if (currentTabIndex == 0) "暂无往期试题" else "该月份暂无试卷"
                )
            } else {
                // 无数据
                current.copy(
                    currentList = emptyList(),
                    totalCount = 0,
                    loading = false,
                    emptyMessage = if (currentTabIndex == 0) "暂无往期试题" else "该月份暂无试卷"
                )
            }
        }
    }

    /**
     * 切换年份
     */
    fun onYearChange(year: String) {
        // State is updated before refresh because the request reads currentYear from state when it
        // launches.
        _uiState.update { current -> current.copy(currentYear = year) }
        refresh()
    }

    /**
     * 切换页码
     */
    fun onPageNoChange(pageNo: String) {
        // Same ordering as the year change: the new page number must be in state before the reload
        // reads it.
        _uiState.update { current -> current.copy(currentPageNo = pageNo) }
        refresh()
    }
    /**
     * 刷新当前数据
     */
    fun refresh() {
        // Every call re-requests the list using whatever year, page and province are currently in
        // state.
        when  {
            else
            -> {
                getMockExamMonthlyList()
            }
        }
    }
}
