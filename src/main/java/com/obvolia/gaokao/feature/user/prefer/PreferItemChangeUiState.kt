/*
 * Collects, in one immutable value, the state for editing a user's preferences: loading, save and
 * error flags, the option lists to choose from, the current selections, and separate search text,
 * loading flag and results for majors and for careers. Because it is a data class, each change is
 * made by building a new instance with copy() instead of mutating fields.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserPreferenceData

/**
 * Every field has a default, so PreferItemChangeUiState() is a usable empty state: no error, empty
 * lists and maps, blank search text, indices at 0 and no selected level. jobData nests two String
 * key levels above each JobItem list. careerSearchResultList and selectedCareerList share the
 * JobItem type, and allSpecialListMap and grade2SpecialListMap share one Int-keyed map shape.
 */
data class PreferItemChangeUiState(
    // 加载状态
    val isLoading: Boolean = false,
    
    // 用户偏好
    val userPreference: UserPreferenceData = UserPreferenceData(),
    
    // 保存成功状态
    val saveSuccess: Boolean = false,
    
    // 错误信息
    val errorMsg: String? = null,
    
    // 批次列表
    val batchList: List<BatchListItem> = emptyList(),
    
    // 类型筛选项
    val schoolTypeFilterList: List<SchoolTypeFilter> = emptyList(),
    
    // 会员偏好配置
    val memberPreferenceConfig: GetMemberPreferenceConfigResult? = null,
    
    // 全部专业列表（Map）
    val allSpecialListMap: Map<Int, List<SpecialFilter>> = emptyMap(),
    
    // grade2 专业列表（Map）
    val grade2SpecialListMap: Map<Int, List<SpecialFilter>> = emptyMap(),
    
    // 已选择的专业列表
    val selectedSpecialList: List<SpecialFilter> = emptyList(),
    
    // 专业搜索相关
    val specialSearchValue: String = "",
    val specialSearchIsLoading: Boolean = false,
    val specialSearchResultList: List<SpecialSearchResult> = emptyList(),
    
    // 专业批次索引与选中索引
    val currentMajorBatchIndex: Int = 0,
    val majorSelectedIndex: Int = 0,
    
    // 职业数据（三级职业列表）
    val jobData: Map<String, Map<String, List<JobItem>>> = emptyMap(),
    
    // 职业搜索相关
    val careerSearchValue: String = "",
    val careerSearchIsLoading: Boolean = false,
    val careerSearchResultList: List<JobItem> = emptyList(),
    
    // 已选择的职业
    val selectedLevel1: String? = null,
    val selectedLevel2: String? = null,
    val selectedCareerList: List<JobItem> = emptyList()
)
