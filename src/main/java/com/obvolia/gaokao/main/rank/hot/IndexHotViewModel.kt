/*
 * Keeps the state of the hot/index ranking page in a single StateFlow and changes it only by
 * copying inside update. Filter options come from the repository's LoadingState flow, which is
 * collected on viewModelScope from construction onward; refresh simply collects it again. Six
 * search-selection slots are each set by their own setter. Switching tabs clears all six at once,
 * while clearSelectedHotspot clears only the hotspot slot. The loading fields and the selection
 * fields are independent, so a reload leaves the current selections untouched.
 */
package com.obvolia.gaokao.main.rank.hot

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.CareerIndexItem
import com.mj.data.college.model.result.ExamIndexItem
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.SchoolIndexItem
import com.mj.data.college.model.result.SpecialIndexItem
import com.mj.data.college.repository.RankRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * 榜单频道 - 热榜/索引页面 ViewModel
 *
 * 负责管理热榜/索引页面的状态和业务逻辑，包括：
 * - 筛选选项数据的加载
 * - UI 状态的更新
 * - 刷新操作
 * - 选中项的管理
 *
 * @param rankRepository 榜单仓库
 */
class IndexHotViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * The mutable flow stays private and the UI sees only the read-only view below, so every
     * change has to go through this class's methods.
     */
    private val _uiState = MutableStateFlow(IndexHotUiState())
    val uiState: StateFlow<IndexHotUiState> = _uiState.asStateFlow()

    init {
        // Starts the first load as soon as the ViewModel is created, so the page does not have to
        // request it.
        loadFilterOptions()
    }

    /**
     * 加载筛选选项数据
     */
    fun loadFilterOptions() {
        // Each call launches a separate coroutine that collects a fresh flow from the repository.
        // That coroutine ends when the flow completes or viewModelScope is cancelled.
        viewModelScope.launch {
            // Maps each emission onto the current state. Loading sets the flag and clears the
            // error, and Success stores the data. Error sets the message but keeps any
            // filterOptions from an earlier success, so a refresh that fails after a good load
            // still shows the old options.
            rankRepository.getIndexFilterOptions().collect { state ->
                _uiState.update { currentState ->
                    when (state) {
                        is LoadingState.Loading -> currentState.copy(
                            isLoading = true,
                            errorMessage = null
                        )

                        is LoadingState.Success -> currentState.copy(
                            isLoading = false,
                            filterOptions = state.data,
                            errorMessage = null
                        )

                        is LoadingState.Error -> currentState.copy(
                            isLoading = false,
                            errorMessage = state.message
                        )

                        // Initial emissions leave the state exactly as it was.
                        LoadingState.Initial -> currentState
                    }
                }
            }
        }
    }

    /**
     * 刷新筛选选项数据
     */
    fun refresh() {
        loadFilterOptions()
    }

    /**
     * 设置当前选中的热点搜索结果
     *
     * @param hotspot 热点数据
     */
    fun setSelectedHotspot(hotspot: HotspotItem) {
        Timber.i("【SearchPage】setSelectedHotspot 被调用: ${hotspot.title}")
        // update applies the copy as an atomic read-modify-write, so a concurrent update from the
        // loading coroutine is not lost.
        _uiState.update { it.copy(selectedSearchHotspot = hotspot) }
    }

    /**
     * 设置当前选中的院校索引搜索结果
     *
     * @param schoolIndex 院校索引数据
     */
    fun setSelectedSchoolIndex(schoolIndex: SchoolIndexItem) {
        Timber.i("【SearchPage】setSelectedSchoolIndex 被调用: ${schoolIndex.schoolName}")
        _uiState.update { it.copy(selectedSearchSchoolIndex = schoolIndex) }
    }

    /**
     * 设置当前选中的专业索引搜索结果
     *
     * @param specialIndex 专业索引数据
     */
    fun setSelectedSpecialIndex(specialIndex: SpecialIndexItem) {
        Timber.i("【SearchPage】setSelectedSpecialIndex 被调用: ${specialIndex.specialName}")
        _uiState.update { it.copy(selectedSearchSpecialIndex = specialIndex) }
    }

    /**
     * 设置当前选中的职业索引搜索结果
     *
     * @param careerIndex 职业索引数据
     */
    fun setSelectedCareerIndex(careerIndex: CareerIndexItem) {
        Timber.i("【SearchPage】setSelectedCareerIndex 被调用: ${careerIndex.careerName}")
        _uiState.update { it.copy(selectedSearchCareerIndex = careerIndex) }
    }

    /**
     * 设置当前选中的省份索引搜索结果
     *
     * @param provinceIndex 省份索引数据
     */
    fun setSelectedProvinceIndex(provinceIndex: ProvinceIndexItem) {
        Timber.i("【SearchPage】setSelectedProvinceIndex 被调用: ${provinceIndex.province}")
        _uiState.update { it.copy(selectedSearchProvinceIndex = provinceIndex) }
    }

    /**
     * 设置当前选中的年份索引搜索结果
     *
     * @param examIndex 年份索引数据
     */
    fun setSelectedExamIndex(examIndex: ExamIndexItem) {
        Timber.i("【SearchPage】setSelectedExamIndex 被调用: ${examIndex.year}年")
        _uiState.update { it.copy(selectedSearchExamIndex = examIndex) }
    }

    /**
     * 设置当前选中的 Tab，同时清空所有搜索选中项
     *
     * @param tab Tab 索引
     */
    fun setSelectedTab(tab: Int) {
        // Clears every selection slot along with the tab change, so a result chosen under one tab
        // does not carry over to another.
        _uiState.update {
            it.copy(
                selectedTab = tab,
                selectedSearchHotspot = null,
                selectedSearchSchoolIndex = null,
                selectedSearchSpecialIndex = null,
                selectedSearchCareerIndex = null,
                selectedSearchProvinceIndex = null,
                selectedSearchExamIndex = null
            )
        }
    }

    /**
     * 清除选中的热点
     */
    fun clearSelectedHotspot() {
        // Clears only the hotspot slot; the other five selections keep their values.
        _uiState.update { it.copy(selectedSearchHotspot = null) }
    }
}
