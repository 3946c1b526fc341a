package com.obvolia.gaokao.main.paper.mockexam

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import com.mj.data.college.model.result.MockExamMonthlyItem
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.UserInfo

/**
 * 每月必刷 UI State
 */
data class MockExamMonthlyUiState(
  val userInfo: UserInfo = UserInfo(),
  val userProvince: Province? = null,

  val loadingState: LoadingState<GetMockExamMonthlyListResult> = LoadingState.Initial,
  val mockExamMonthlyList: GetMockExamMonthlyListResult = GetMockExamMonthlyListResult(),
  val mockExamMonthlySelectedTabIndex: Int = 0,
  val currentList: List<MockExamMonthlyItem> = emptyList(),
  val totalCount: Int = 0,
  val loading: Boolean = false,
  val mockExamMonthlyHasMoreData: Boolean = false,
  val emptyMessage: String = "暂无每月必刷数据",
  val currentYear: String = "",
  val currentPageNo: String = "1"
)
