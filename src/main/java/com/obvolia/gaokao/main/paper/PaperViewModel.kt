/*
 * Drives a tabbed exam-paper screen: one MutableStateFlow of PaperUiState holds the user, the
 * filters, the per-request LoadingState values and the loaded lists, and the UI reads it through
 * uiState. On creation it loads the user, which fills in the province, and then loads data for the
 * current tab. Tab 0 gets the expert data dictionary, then the grouped expert list, and can also
 * page through fetchData. Tab 1 loads the monthly, past-paper and topic data in order, and the
 * past-paper list is paged by loadMoreMockExamPapers. Each request is a Flow of LoadingState that
 * is collected to its end, and every emission is copied into the state.
 */
package com.obvolia.gaokao.main.paper

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExpertDataReq
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.model.req.GetMockExamPaperListReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.result.ExpertDataItem
import com.mj.data.college.model.result.GetMockExamPaperListResult
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.util.showToast

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * 试卷ViewModel
 * 继承BaseListViewModel获得分页功能，使用本地状态管理用户信息和试卷列表
 */
class PaperViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository
) : BaseListViewModel<ExpertDataItem>() {

    // UI状态管理
    private val _uiState = MutableStateFlow(PaperUiState())
    /**
     * Read-only view of _uiState. Every change in this class goes through _uiState.update, which
     * swaps the whole immutable state for a copy.
     */
    val uiState: StateFlow<PaperUiState> = _uiState.asStateFlow()

    /**
     * Both calls start their own coroutine and return at once, so the user load and the count
     * request run side by side and neither waits for the other.
     */
    init {
        // ViewModel创建时，初始化用户信息
        initUserInfo()
        // 获取资料总数
        getDataCount()
    }

    /**
     * 初始化用户信息并设置默认省份
     * 先从本地获取用户信息，如果为空则调用接口获取
     */
    private fun initUserInfo() {
        // Reads the local store first and goes to the network only when nothing is stored, so a
        // user already cached costs no request.
        viewModelScope.launch {
            // 先从本地获取用户信息
            var userInfoCloud = userRepository.getUserInfoFromLocal()
            Timber.d("initUserInfo: 本地userInfoCloud=$userInfoCloud")
            
            // 如果本地信息为空，调用接口获取
            if (userInfoCloud == null) {
                // The code reads the local store again after the fetch. A fetched user is seen
                // only if fetchUserInfo has written it to that store.
                userRepository.fetchUserInfo()
                userInfoCloud = userRepository.getUserInfoFromLocal()
                Timber.d("initUserInfo: 网络获取后userInfoCloud=$userInfoCloud")
            }
            
            if (userInfoCloud != null) {
                val userInfo = userInfoCloud.toUserInfo()
                val vipLevel = userInfo.vipLevel
                val isVip = userInfo.isVip() // 是否是VIP用户
                Timber.d("initUserInfo: 设置userInfo=$userInfo, vipLevel=$vipLevel, isVip=$isVip")
                
                // Province is set before loadDataByTabIndex runs. Requests built after this point
                // then use the user's province code instead of the fixed fallback code.
                _uiState.update { currentState ->
                    currentState.copy(
                        userInfo = userInfo,
                        userProvince = userInfoCloud.toScore().province
                    )
                }
                
                // 根据当前标签索引加载对应数据
                loadDataByTabIndex()
            } else {
                // With no user, userProvince stays as it was, so the requests below fall back to
                // the literal province code.
                Timber.d("initUserInfo: userInfoCloud为空")
                // 即使没有用户信息，也加载数据
                loadDataByTabIndex()
            }
        }
    }


    /**
     * 实现BaseListViewModel的抽象方法，获取试卷数据
     * 仅名师资料标签通过分页获取数据
     */
    override suspend fun fetchData(page: Int): List<ExpertDataItem> {
        // 根据当前标签页获取不同的数据
        return when (_uiState.value.currentTabIndex) {
            // Paging path for the expert tab. The page number comes from the paging base class,
            // the page size is fixed at 10, and the type filter is currentDataType.
            0 -> {
                // 名师资料标签
                val req = GetExpertDataReq(
                    type = _uiState.value.currentDataType,
                    year = _uiState.value.currentYear,
                    province = _uiState.value.userProvince?.code ?: "11",
                    pageNo = page.toString(),
                    pageSize = "10"
                )
                
                // Holds whatever the last Success gave. If the flow only emits Loading and Error,
                // the page returns empty.
                var resultData = emptyList<ExpertDataItem>()
                // collect suspends until the repository flow completes, so fetchData returns only
                // once the request has finished. Each state is also written to
                // getExperDataListState, which getExperDataList writes as well.
                paperRepository.getExperDataList(req).collect { state ->
                    // 更新UI状态
                    _uiState.update { it.copy(getExperDataListState = state) }
                    
                    // The Success data is grouped, so its values are flattened into one list. For
                    // example, groups of 3 and 2 items give a page of 5 items, in the map's own
                    // order.
                    when (state) {
                        is LoadingState.Success -> {
                            // 返回所有数据类型的数据
                            resultData = state.data.values.flatten()
                        }
                        is LoadingState.Error -> {
                            Timber.e("获取专家数据列表失败: ${state.message}")
                            showToast("获取数据列表失败")
                        }
                        else -> { }
                    }
                }
                
                return resultData
            }
            // Tabs 1 to 3 and any unknown index return an empty list, so paging through fetchData
            // yields no rows outside tab 0.
            1 -> {
                // 模考冲刺标签
                emptyList()
            }
            2 -> {
                // 高考真题标签（数据由ExaminationViewModel处理）
                emptyList()
            }
            3 -> {
                // 提分宝典标签
                emptyList()
            }
            else -> emptyList()
        }
    }

    /**
     * 获取数据类型配置字典列表
     */
    fun getExperDataDictionaryList() {
        // Loads the type dictionary and, when it succeeds, chains into the list request. Both
        // results are kept in the state.
        viewModelScope.launch {
            paperRepository.getExperDataDictionaryList().collect { state ->
                _uiState.update { it.copy(getExperDataDictionaryListState = state) }
                
                when (state) {
                    is LoadingState.Success -> {
                        // 保存字典数据到UI状态
                        _uiState.update { it.copy(experDataDictionaryList = state.data.orEmpty()) }
                        // 默认选择第一个类型，然后调用列表接口
                        val firstType = state.data?.firstOrNull()
                        // The list request starts only when the dictionary has at least one entry.
                        // A first entry whose value is null makes the current type an empty
                        // string.
                        if (firstType != null) {
                            _uiState.update { it.copy(currentDataType = firstType.value ?: "") }
                            // 自动发起列表接口请求
                            getExperDataList()
                        }
                    }
                    is LoadingState.Error -> {
                        Timber.e("获取数据类型配置字典失败: ${state.message}")
                        showToast("获取数据类型配置失败")
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * 获取名师资料列表
     */
    fun getExperDataList() {
        viewModelScope.launch {
            // Unlike fetchData, this request sends an empty type, uses currentPageNo as the page,
            // and does not read currentDataType.
            val req = GetExpertDataReq(
                type = "", // 不传type，返回所有数据类型
                year = _uiState.value.currentYear,
                province = _uiState.value.userProvince?.code ?: "11",
                pageNo = _uiState.value.currentPageNo,
                pageSize = "10"
            )
            
            // The grouped Success data is stored whole in experDataList, not flattened. The UI can
            // then show each data type as its own section.
            paperRepository.getExperDataList(req).collect { state ->
                // 更新UI状态
                _uiState.update { it.copy(getExperDataListState = state) }
                
                when (state) {
                    is LoadingState.Success -> {
                        // 返回所有数据类型的分组数据（用于整体数据集显示）
                        _uiState.update { currentState ->
                            currentState.copy(experDataList = state.data )
                        }
                    }
                    is LoadingState.Error -> {
                        Timber.e("获取专家数据列表失败: ${state.message}")
                        showToast("获取数据列表失败")
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * 切换标签页
     * @param tabIndex 标签页索引
     */
    fun onTabChange(tabIndex: Int) {
        // 更新状态为新标签
        _uiState.update { currentState ->
            currentState.copy(currentTabIndex = tabIndex)
        }
        
        // 根据标签类型调用不同的接口
        loadDataByTabIndex()
    }
    
    /**
     * 根据当前标签页索引加载对应的数据
     */
    private fun loadDataByTabIndex() {
        // Chooses the loader for the selected tab. Tabs 2 and 3 only write a log line, and an
        // index outside 0 to 3 does nothing.
        when (_uiState.value.currentTabIndex) {
            0 -> {
                // 名师资料标签 - 调用getExperDataDictionaryList接口
                getExperDataDictionaryList()
            }
            1 -> {
                // 模考冲刺标签 - 调用getMockExamData接口
                getMockExamData()
            }
            2 -> {
                // 高考真题标签 - 数据由ExaminationViewModel处理
                Timber.d("高考真题标签 - 数据由ExaminationViewModel处理")
            }
            3 -> {
                // 提分宝典标签 - 待实现
                Timber.d("提分宝典标签 - 待实现")
            }
        }
    }

    /**
     * 切换数据类型
     * @param type 新的数据类型
     */
    fun onDataTypeChange(type: String) {
        // Stores the type before calling refresh(), inherited from BaseListViewModel, so that any
        // fetchData call during the refresh reads the new value.
        _uiState.update { currentState ->
            currentState.copy(currentDataType = type)
        }
        // 刷新数据
        refresh()
    }

    /**
     * 切换年份
     * @param year 新的年份
     */
    fun onYearChange(year: String) {
        // The year is shared by the expert, monthly and past-paper requests. A change is seen by
        // whichever request is built next.
        _uiState.update { currentState ->
            currentState.copy(currentYear = year)
        }
        // 刷新数据
        refresh()
    }

    /**
     * 切换页码
     * @param pageNo 新的页码
     */
    fun onPageNoChange(pageNo: String) {
        // currentPageNo is a string and is sent as is. It also serves as the page for the monthly
        // and topic requests in getMockExamData.
        _uiState.update { currentState ->
            currentState.copy(currentPageNo = pageNo)
        }
        // 刷新数据
        refresh()
    }

    /**
     * 切换模考冲刺每月必刷Tab
     * @param tabIndex 新的Tab索引
     */
    fun onMockExamMonthlyTabChange(tabIndex: Int) {
        // Only changes the selection and then rebuilds the display slice from data already loaded.
        // No request is made.
        _uiState.update { currentState ->
            currentState.copy(mockExamMonthlySelectedTabIndex = tabIndex)
        }
        // 根据选中的Tab更新显示数据
        updateMockExamMonthlyDisplayData()
    }

    /**
     * 选择模考冲刺往期试卷的省份
     * @param province 选中的省份
     */
    fun onMockExamPaperProvinceChange(province: Province) {
        // Setting the flag to false lets a getMockExamData call that is still running skip its own
        // past-paper request. That request would otherwise write a list for the old province over
        // this one. The list is then cleared and page 1 is requested again.
        _uiState.update { currentState ->
            currentState.copy(
                mockExamPaperSelectedProvince = province,
                shouldLoadPaperListInGetMockExamData = false
            )
        }
        // 重置分页状态
        resetMockExamPaperPagination()
        // 重新获取试卷列表
        getMockExamPaperList()
    }

    /**
     * 切换模考冲刺往期试卷下拉框展开/收起状态
     */
    fun onMockExamPaperProvinceDropdownExpandedChange(expanded: Boolean) {
        // Pure UI state for the province dropdown, with no request attached.
        _uiState.update { currentState ->
            currentState.copy(isMockExamPaperProvinceDropdownExpanded = expanded)
        }
    }

    /**
     * 更新模考冲刺每月必刷显示数据
     */
    private fun updateMockExamMonthlyDisplayData() {
        // Works from a single snapshot, so the index and the list read here belong to the same
        // state.
        val currentState = _uiState.value
        val selectedIndex = currentState.mockExamMonthlySelectedTabIndex
        val monthlyList = currentState.mockExamMonthlyList
        
        // Index 0 is the past-questions tab. Each index n of 1 or more maps to recent[n - 1], so
        // index 2 shows recent[1].
        if (selectedIndex == 0) {
            // 选择往期热题
            val pastList = monthlyList.past
            if (!pastList.isNullOrEmpty()) {
                // Shows at most 3 items and sets the has-more flag. For example, 5 past items show
                // 3, the total count is 5 and has-more is true, while exactly 3 items give
                // has-more false.
                val displayCount = minOf(pastList.size, 3)
                val displayData = pastList.take(displayCount)
                _uiState.update { state ->
                    state.copy(
                        mockExamMonthlyDisplayData = displayData,
                        mockExamMonthlyTotalYearlyCount = pastList.size,
                        mockExamMonthlyHasMoreYearlyData = pastList.size > 3,
                        mockExamMonthlyYearlyEmptyMessage = "暂无往期试题"
                    )
                }
            } else {
                _uiState.update { state ->
                    state.copy(
                        mockExamMonthlyDisplayData = emptyList(),
                        mockExamMonthlyTotalYearlyCount = 0,
                        mockExamMonthlyHasMoreYearlyData = false,
                        mockExamMonthlyYearlyEmptyMessage = "暂无往期试题"
                    )
                }
            }
        } else {
            // 选择具体月份
            val monthIndex = selectedIndex - 1
            // Month tabs start at index 1, so 1 is subtracted to reach the recent list.
            val recentList = monthlyList.recent
            // An index past the end of recent, or a null or empty recent list, leads to the empty
            // branch with the month message instead of an access out of range.
            if (!recentList.isNullOrEmpty() && monthIndex < recentList.size) {
                val monthGroup = recentList[monthIndex]
                val suitesList = monthGroup.suites
                
                if (!suitesList.isNullOrEmpty()) {
                    val displayCount = minOf(suitesList.size, 3)
                    val displayData = suitesList.take(displayCount)
                    _uiState.update { state ->
                        state.copy(
                            mockExamMonthlyDisplayData = displayData,
                            mockExamMonthlyTotalYearlyCount = suitesList.size,
                            mockExamMonthlyHasMoreYearlyData = suitesList.size > 3,
                            mockExamMonthlyYearlyEmptyMessage = "该月份暂无试卷"
                        )
                    }
                } else {
                    _uiState.update { state ->
                        state.copy(
                            mockExamMonthlyDisplayData = emptyList(),
                            mockExamMonthlyTotalYearlyCount = 0,
                            mockExamMonthlyHasMoreYearlyData = false,
                            mockExamMonthlyYearlyEmptyMessage = "该月份暂无试卷"
                        )
                    }
                }
            } else {
                _uiState.update { state ->
                    state.copy(
                        mockExamMonthlyDisplayData = emptyList(),
                        mockExamMonthlyTotalYearlyCount = 0,
                        mockExamMonthlyHasMoreYearlyData = false,
                        mockExamMonthlyYearlyEmptyMessage = "该月份暂无试卷"
                    )
                }
            }
        }
    }

    /**
     * 刷新数据列表
     */
    fun refreshDataList() {
        // Requests the grouped expert list again with the current filters. It does not go through
        // the paging base class.
        getExperDataList()
    }

    /**
     * 获取模考冲刺往期试卷列表（第一页）
     */
    fun getMockExamPaperList() {
        // Always asks for page 1 with size 10. The province is taken first from the selected
        // province, then from the user's province, then from the literal fallback code.
        viewModelScope.launch {
            val req = GetMockExamPaperListReq(
                pageSize = "10",
                pageNum = "1",
                year = _uiState.value.currentYear,
                province = _uiState.value.mockExamPaperSelectedProvince?.code
                    ?: _uiState.value.userProvince?.code ?: "11"
            )

            // The request state is mirrored into getMockExamPaperListState, the same field that
            // getMockExamData writes.
            paperRepository.getMockExamPaperList(req).collect { state ->
                _uiState.update { it.copy(getMockExamPaperListState = state) }

                when (state) {
                    is LoadingState.Success -> {
                        // hasMore is true while fewer rows are loaded than total; for example,
                        // total 7 with 7 rows stops further paging.
                        val hasMore = (state.data.rows?.size ?: 0) < (state.data.total ?: 0)

                        // Replaces the list and sets the page back to 1. After that,
                        // loadMoreMockExamPapers requests page 2.
                        _uiState.update {
                            it.copy(
                                mockExamPaperList = state.data,
                                mockExamPaperCurrentPage = 1,
                                hasMoreData = hasMore
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        Timber.e("获取模考冲刺试卷列表失败: ${state.message}")
                        showToast("获取模考冲刺试卷列表失败")
                    }

                    else -> { }
                }
            }
        }
    }

    /**
     * 获取模考冲刺数据（包含每月必刷、往期试卷和精选专题）
     */
    fun getMockExamData() {
        // Runs three requests one after another in a single coroutine: monthly list, past papers,
        // then topics. The overall result goes into getMockExamDataState.
        viewModelScope.launch {

            // 默认在此加载往期试卷列表
            _uiState.update { it.copy(shouldLoadPaperListInGetMockExamData = true) }
            // 设置总体加载状态为加载中
            _uiState.update { it.copy(getMockExamDataState = LoadingState.Loading) }

            // Each flag is set only on that request's Success. They decide the overall state at
            // the end.
            var monthlySuccess = false
            var paperSuccess = false
            var topicsSuccess = false
            var errorMessage: String? = null

            // The try covers all three requests. An exception in any of them stops the ones after
            // it and ends in the catch.
            try {
                // 获取每月必刷
                val monthlyReq = GetMockExamMonthlyListReq(
                    "10",
                    _uiState.value.currentPageNo,
                    _uiState.value.currentYear,
                    ""
                )

                // The monthly result is stored and the display slice is rebuilt at once, using the
                // tab selection as it stands.
                paperRepository.getMockExamMonthlyList(monthlyReq).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            _uiState.update { it.copy(mockExamMonthlyList = state.data) }

                            // 数据获取成功，立即更新显示数据
                            updateMockExamMonthlyDisplayData()
                            monthlySuccess = true
                        }
                        is LoadingState.Error -> {
                            Timber.e("获取模考冲刺每月必刷列表失败: ${state.message}")
                            // errorMessage keeps only the most recent error. A later failure
                            // overwrites an earlier message.
                            errorMessage = state.message
                        }
                        else -> { /* 加载中状态，继续等待 */ }
                    }
                }

                // 如果shouldLoadPaperListInGetMockExamData为true，则加载模考冲刺往期试卷列表
                if (_uiState.value.shouldLoadPaperListInGetMockExamData == false) {
                    // 跳过模考冲刺往期试卷列表加载
                    paperSuccess = true
                } else {
                    // The flag was set to true at the start of this coroutine. It can be false
                    // here only if onMockExamPaperProvinceChange ran while the monthly request was
                    // suspended, and in that case the past-paper step counts as a success.
                    val req = GetMockExamPaperListReq(
                        pageSize = "10",
                        pageNum = "1",
                        year = _uiState.value.currentYear,
                        province = _uiState.value.mockExamPaperSelectedProvince?.code
                            ?: _uiState.value.userProvince?.code ?: "11"
                    )

                    paperRepository.getMockExamPaperList(req).collect { state ->
                        _uiState.update { it.copy(getMockExamPaperListState = state) }

                        when (state) {
                            is LoadingState.Success -> {
                                // This is the same page 1 and hasMore rule as
                                // getMockExamPaperList. For example, 10 rows out of a total of 25
                                // gives hasMore true.
                                val currentPage = 1
                                val hasMore =
                                    (state.data.rows?.size ?: 0) < (state.data.total ?: 0)

                                _uiState.update {
                                    it.copy(
                                        mockExamPaperList = state.data,
                                        mockExamPaperCurrentPage = currentPage,
                                        hasMoreData = hasMore
                                    )
                                }
                                paperSuccess = true
                            }

                            is LoadingState.Error -> {
                                Timber.e("获取模考冲刺试卷列表失败: ${state.message}")
                                errorMessage = state.message
                            }

                            else -> { /* 加载中状态，继续等待 */
                            }
                        }
                    }
                }

                // 获取模考冲刺精选专题
                val sprintTopicsReq = GetMockExamSprintTopicsReq(
                    "10",
                    _uiState.value.currentPageNo,
                    "",
                    ""
                )

                // The topics request runs even if the earlier ones failed, because failures only
                // record a message and no step stops the sequence.
                paperRepository.getMockExamSprintTopics(sprintTopicsReq).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            _uiState.update { it.copy(mockExamSprintTopics = state.data) }
                            topicsSuccess = true
                        }
                        is LoadingState.Error -> {
                            Timber.e("获取模考冲刺精选专题列表失败: ${state.message}")
                            errorMessage = state.message

                        }
                        else -> { /* 加载中状态，继续等待 */ }
                    }
                }

                // 只有全部请求都失败时才显示错误，否则视为成功
                val allSuccess = monthlySuccess && paperSuccess && topicsSuccess
                // allSuccess adds nothing to the check, so the error state is set only when none
                // of the three requests succeeded. One success out of three still gives Success.
                val anySuccess = monthlySuccess || paperSuccess || topicsSuccess
                if (!allSuccess && !anySuccess) {
                    _uiState.update {
                        it.copy(
                            getMockExamDataState = LoadingState.Error(
                                errorMessage ?: "加载模考数据失败"
                            )
                        )
                    }
                } else {
                    // Success(true) marks that loading has ended. The data itself sits in the
                    // separate fields filled in above.
                    _uiState.update { it.copy(getMockExamDataState = LoadingState.Success(true)) }
                }

            } catch (e: Exception) {
                // An exception replaces the overall state with an error that carries the exception
                // message. The flags and the fields filled before it stay as they are.
                _uiState.update {
                    it.copy(getMockExamDataState = LoadingState.Error("加载模考数据失败: ${e.message}"))
                }
            }
        }
    }

    /**
     * 加载更多模考冲刺试卷数据
     * 用于分页加载模考冲刺往期试卷列表
     */
    fun loadMoreMockExamPapers() {
        // Appends the next page of past papers to the list already loaded.
        viewModelScope.launch {
            val currentState = _uiState.value

            // 检查是否正在加载或没有更多数据
            if (currentState.isLoadingMore || !currentState.hasMoreData) {
                // Stops while a page is already loading or after the last page, so repeated scroll
                // triggers do not send duplicate requests.
                return@launch
            }

            // 开始加载更多
            _uiState.update { it.copy(isLoadingMore = true) }

            // The page comes from the snapshot taken before isLoadingMore was set. The stored page
            // moves forward only on Success, so a failed page is requested again next time.
            val nextPage = currentState.mockExamPaperCurrentPage + 1

            try {
                // 编辑GetMockExamPaperListReq入参
                val req = GetMockExamPaperListReq(
                    pageSize = "10",
                    pageNum = nextPage.toString(),
                    year = currentState.currentYear,
                    province = currentState.mockExamPaperSelectedProvince?.code
                        ?: currentState.userProvince?.code ?: "11"
                )

                // 调用repository的getMockExamPaperList(GetMockExamPaperListReq)
                paperRepository.getMockExamPaperList(req).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            // Adds the new rows after the existing ones and takes the newest
                            // total. For example, 10 existing rows and 10 new rows, with a total
                            // of 25, give 20 rows and hasMore true. A third page of 5 rows makes
                            // 25, and paging stops.
                            val newData = state.data
                            val existingData = _uiState.value.mockExamPaperList

                            // 合并数据
                            val mergedData = existingData.copy(
                                rows = (existingData.rows ?: emptyList()) + (newData.rows
                                    ?: emptyList()),
                                total = newData.total
                            )

                            // 更新状态并结束加载更多
                            val hasMore = (mergedData.rows?.size ?: 0) < (newData.total ?: 0)

                            // Page, rows, the loading flag and hasMore change in one update, so
                            // observers never see the new page with the old rows.
                            _uiState.update {
                                it.copy(
                                    mockExamPaperList = mergedData,
                                    mockExamPaperCurrentPage = nextPage,
                                    isLoadingMore = false,
                                    hasMoreData = hasMore
                                )
                            }
                        }

                        is LoadingState.Error -> {
                            // 加载失败，不更新页码，结束加载更多状态
                            _uiState.update { it.copy(isLoadingMore = false) }
                        }

                        else -> {
                            // 加载中状态，不做处理
                        }
                    }
                }

            } catch (e: Exception) {
                // 加载失败，不更新页码，结束加载更多状态
                _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * 重置模考冲刺试卷分页状态
     */
    fun resetMockExamPaperPagination() {
        // Clears the list and sets hasMoreData back to true with page 1. A following load-more is
        // allowed again, and the old province's rows are not mixed with the new ones.
        _uiState.update { currentState ->
            currentState.copy(
                mockExamPaperList = GetMockExamPaperListResult(), // 清空试卷列表数据
                mockExamPaperCurrentPage = 1,
                hasMoreData = true,
                isLoadingMore = false
            )
        }
    }

    /**
     * 获取资料总数
     * 调用接口获取资料总数并更新到UI状态
     */
    private fun getDataCount() {
        // Every state of the count request is written to getDataCountLoadingState. dataCount
        // changes only on Success, where the data is turned into an Int.
        viewModelScope.launch {
            paperRepository.getDataCount().collect { state ->
                // 更新UI状态
                when (state) {
                    is LoadingState.Success -> {
                        // 成功获取数据，更新dataCount状态
                        val count = state.data.toInt()
                        // The count and its Success state are set in one update, so the UI never
                        // shows a new count alongside an old state.
                        _uiState.update { it.copy(dataCount = count, getDataCountLoadingState = state) }
                    }
                    is LoadingState.Error -> {
                        // 失败时也更新UI状态，让ui可以把错误吐出去
                        _uiState.update { it.copy(getDataCountLoadingState = state) }
                        Timber.e("获取资料总数失败: ${state.message}")
                    }
                    else -> {
                        // 其他状态时更新UI状态
                        _uiState.update { it.copy(getDataCountLoadingState = state) }
                    }
                }
            }
        }
    }
}
