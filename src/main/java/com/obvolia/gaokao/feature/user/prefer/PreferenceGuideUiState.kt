/*
 * Holds one immutable snapshot of a preference guide screen's state: the user, available batches
 * and school types, major choices grouped per batch, search text and results for majors and
 * careers, career picks, and flags for loading, saving, errors and an AI report guide. As a data
 * class with defaults on every field, a new snapshot comes from copy with only the changed fields.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserInfo

/**
 * Every default is empty, zero, false or null, so the no-argument constructor gives a blank
 * starting state. jobData nests two string-keyed maps before reaching the JobItem lists, while
 * both special maps use an Int key.
 */
data class PreferenceGuideUiState(
    val userInfo: UserInfo = UserInfo(),

    // 基础数据
    val batchList: List<BatchListItem> = emptyList(),
    val schoolTypeFilterList: List<SchoolTypeFilter> = emptyList(),

    // 通用加载状态
    val isLoading: Boolean = false,
    // 批次信息
    val selectedBatch: String = "",

    // 专业偏好
    val allSpecialListMap: Map<Int, List<SpecialFilter>> = emptyMap(),//key是批次信息
    val grade2SpecialListMap: Map<Int, List<SpecialFilter>> = emptyMap(),//key是批次信息
    val selectedSpecialList: List<SpecialFilter> = emptyList(),
    //专业界面搜索信息
    val specialSearchValue: String = "",
    val specialSearchIsLoading: Boolean = false,
    val specialSearchResultList: List<SpecialSearchResult> = emptyList(),
    val currentMajorBatchIndex:  Int = 0,//当前在处理的科目index
    val majorSelectedIndex: Int = 0,//对应科目index

    // 产业偏好 两级选择
    val memberPreferenceConfig: GetMemberPreferenceConfigResult? = null,
    val jobData: Map<String, Map<String, List<JobItem>>> = emptyMap(),

    //产业偏好搜索信息
    val careerSearchValue: String = "",
    val careerSearchIsLoading: Boolean = false,
    val careerSearchResultList: List<JobItem> = emptyList(),

    val selectedLevel1: String? = null,
    val selectedLevel2: String? = null,
    val selectedCareerList: List<JobItem> = emptyList(),
    //流程完成相关的东西
    val saveSuccess: Boolean = false,

    val hasPreference: Boolean = false,
    val preferenceId: String? = null,

    val errorMsg: String? = null,
    /** 是否展示 AI 报告引导 */
    val shouldShowAiReportGuide: Boolean = false
)
