package com.obvolia.gaokao.main.job.publicexam.subScreen.nationalExam

import com.mj.data.college.model.result.ExamCompareJobItem
import com.mj.data.college.model.result.GetExamCompareDetailResult
import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareJobResult
import com.mj.data.college.model.result.GetExamCompareResult

/**
 * 国考分析界面的 UI 状态
 *
 * 包含当前Tab索引、是否展开表格、岗位分析Tab选择等所有 UI 状态
 */
data class NationalExamAnalysisUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val currentPage: Int = 1,
    val hotExamCompareResult: GetExamCompareHotResult? = null,
    val examCompareResult: List<GetExamCompareResult>? = null,
    val examCompareDetailResult: GetExamCompareDetailResult? = null,
    val examCompareJobResult: GetExamCompareJobResult? = null,
    val jobAnalysisItems: List<ExamCompareJobItem> = emptyList(),
    val currentTab: Int = 0,
    val isTableExpanded: Boolean = false,
    val selectedJobAnalysisTab: Int = 0,
    val selectedJobYear: String = "2026",
    val error: String? = null,
)
