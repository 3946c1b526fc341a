package com.obvolia.gaokao.main.rank.hot

import com.mj.data.college.model.result.CareerIndexItem
import com.mj.data.college.model.result.ExamIndexItem
import com.mj.data.college.model.result.GetIndexFilterOptionsResult
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.SchoolIndexItem
import com.mj.data.college.model.result.SpecialIndexItem

/**
 * 榜单频道 - 热榜/索引页面 UI 状态
 *
 * @property isLoading 是否正在加载
 * @property filterOptions 筛选选项数据
 * @property errorMessage 错误信息
 * @property selectedTab 当前选中的 Tab
 * @property selectedSearchHotspot 当前选中的热点搜索结果
 * @property selectedSearchSchoolIndex 当前选中的院校索引搜索结果
 * @property selectedSearchSpecialIndex 当前选中的专业索引搜索结果
 * @property selectedSearchCareerIndex 当前选中的职业索引搜索结果
 * @property selectedSearchProvinceIndex 当前选中的省份索引搜索结果
 * @property selectedSearchExamIndex 当前选中的年份索引搜索结果
 */
data class IndexHotUiState(
    val isLoading: Boolean = false,
    val filterOptions: GetIndexFilterOptionsResult? = null,
    val errorMessage: String? = null,
    val selectedTab: Int = 0,
    val selectedSearchHotspot: HotspotItem? = null,
    val selectedSearchSchoolIndex: SchoolIndexItem? = null,
    val selectedSearchSpecialIndex: SpecialIndexItem? = null,
    val selectedSearchCareerIndex: CareerIndexItem? = null,
    val selectedSearchProvinceIndex: ProvinceIndexItem? = null,
    val selectedSearchExamIndex: ExamIndexItem? = null
)
