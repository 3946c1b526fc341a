package com.obvolia.gaokao.main.paper

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataItem
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import com.mj.data.college.model.result.GetMockExamPaperListResult
import com.mj.data.college.model.result.MockExamMonthlyItem
import com.mj.data.college.model.result.MockExamSprintTopicItem
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo

/**
 * Every field has a default, so PaperUiState() is the state before any request runs. Each
 * LoadingState sits beside its own result field, which starts empty rather than null. Two page
 * counters start at page 1: currentPageNo as the String "1" and mockExamPaperCurrentPage as the
 * Int 1. hasMoreData starts true, while mockExamMonthlyHasMoreYearlyData starts false. The monthly tab
 * starts at index 3, not 0.
 */
data class PaperUiState(
    val userInfo: UserInfo = UserInfo(),
    val userProvince: Province? = null, // 用户所在省份

    // API调用状态
    val getExperDataDictionaryListState: LoadingState<List<ExperDataDictionaryResult>?> = LoadingState.Initial,
    val experDataDictionaryList: List<ExperDataDictionaryResult> = emptyList(),
    val getExperDataListState: LoadingState<Map<String, List<ExpertDataItem>>> = LoadingState.Initial,
    val experDataList: Map<String, List<ExpertDataItem>> = emptyMap(),
    val getMockExamPaperListState: LoadingState<GetMockExamPaperListResult> = LoadingState.Initial,
    val mockExamPaperList: GetMockExamPaperListResult = GetMockExamPaperListResult(),
    val getMockExamMonthlyListState: LoadingState<GetMockExamMonthlyListResult> = LoadingState.Initial,
    val mockExamMonthlyList: GetMockExamMonthlyListResult = GetMockExamMonthlyListResult(),
    val getMockExamSprintTopicsState: LoadingState<List<MockExamSprintTopicItem>> = LoadingState.Initial,
    val mockExamSprintTopics: List<MockExamSprintTopicItem> = emptyList(),
    val getMockExamDataState: LoadingState<Boolean> = LoadingState.Initial,

    // UI state
    val currentTabIndex: Int = 0,
    val currentDataType: String = "",
    val currentYear: String = "",
    val currentPageNo: String = "1",

    // 每月必刷相关状态
    val mockExamMonthlySelectedTabIndex: Int = 3,
    val mockExamMonthlyDisplayData: List<MockExamMonthlyItem> = emptyList(),
    val mockExamMonthlyTotalYearlyCount: Int = 0,
    val mockExamMonthlyHasMoreYearlyData: Boolean = false,
    val mockExamMonthlyYearlyEmptyMessage: String = "暂无每月必刷数据",

    // 模拟试卷相关状态
    val mockExamPaperSelectedProvince: Province? = null,
    val isMockExamPaperProvinceDropdownExpanded: Boolean = false,
    val mockExamPaperCurrentPage: Int = 1,
    val isLoadingMore: Boolean = false,
    val hasMoreData: Boolean = true,
    
    // 标志位：是否在getMockExamData中加载试卷列表
    val shouldLoadPaperListInGetMockExamData: Boolean = true,

    val dataCount: Int = 0,

    val getDataCountLoadingState: LoadingState<Int> = LoadingState.Initial,

)
