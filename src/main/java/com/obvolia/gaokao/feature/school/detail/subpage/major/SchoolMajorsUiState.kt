package com.obvolia.gaokao.feature.school.detail.subpage.major

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

/**
 * 学校专业页面的UI状态数据类
 * 存储学校专业页面所需的所有UI状态
 */
data class SchoolMajorsUiState(
    // 专业筛选相关状态
    val allSpecialTypeFilters: List<Filter> = emptyList(),
    val selectedSpecialType: Filter = SpecialFilter("全部类别", "全部类别", "", ""),
    val onlyShowFeature: Boolean = false,
    // 专业意向选择相关状态
    val getSchoolSpecialSelectState: LoadingState<List<String>> = LoadingState.Initial,
    // 学校选中专业列表
    val schoolSpecialSelect: List<String>? = null,
    // 专业详情列表
    val getSchoolSpecialDetailState: LoadingState<List<SchoolSpecialDetailResult>> = LoadingState.Initial,
    //学校专业
    val schoolSpecialDetail: List<SchoolSpecialDetailResult>? = null,
    //自动加载更多
    val isLoadingMore: Boolean = false,
    val hasMoreData: Boolean = true,
    val currentPage: Int = 1,
    val pageSIze: Int = 20
)
