package com.obvolia.gaokao.main.paper.detailpage.mockexam

import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.model.result.MockExamSprintTopicItem

/**
 * 模考冲刺套卷详情页UI状态
 */
data class MockExamSprintTopicsDetailUiState(
  val isLoading: Boolean = false,
  val mockExamSprintTopicsDetail: GetMockExamSprintTopicsDetailResult? = null,
  val errorMessage: String? = null,
  val isDownloadOnly: Boolean = false,
  val selectedYear: String? = null, // 选中的年份标题
  val moreSprintTopics: List<MockExamSprintTopicItem> = emptyList() // 推荐套卷列表
)
