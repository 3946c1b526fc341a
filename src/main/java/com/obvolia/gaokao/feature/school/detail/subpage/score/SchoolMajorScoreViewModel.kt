/*
 * Fetches one school's filter options for major score data, derives a chain of dependent
 * selections (province, year, subject type, batch, major group, subject requirement), and pages
 * through the score records for the current selection. init stores the school id and requests the
 * options. On success it picks a province, runs the chain, then requests page one after a short
 * delay. Each chain step reads the current state, joins the chosen codes with underscores into a
 * map key, takes that key's option list, selects its first entry and calls the next step. Paging
 * fields live in the UI state; currentPage changes only on a successful page or in
 * resetPagination.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SchoolSpecialRankDetailRedReq
import com.mj.data.college.model.req.SpecialRankSelectionRedReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.util.showToast

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * 院校招生信息ViewModel
 */
class SchoolMajorScoreViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Single source of UI state. Every step below reads _uiState.value, so each write must happen
     * before the step that depends on it.
     */
    private val _uiState = MutableStateFlow(SchoolMajorScoreUiState())
    val uiState: StateFlow<SchoolMajorScoreUiState> = _uiState.asStateFlow()
    /**
     * Stays empty until init runs, so requests made before init carry an empty school id.
     */
    private var schoolId = ""
    /**
     * Jobs started by loadSchoolSpecialRankDetailRed. A fresh (non load-more) request cancels all
     * of them so that a response for an older selection cannot overwrite the list.
     */
    private val detailJobs = mutableListOf<Job>()
    fun init(schoolId: String) {
        this.schoolId = schoolId
        loadSpecialRankSelectionRed()
    }

    /**
     * 加载招生数据
     */
    fun loadSpecialRankSelectionRed() { //院校招生筛选条件
        Timber.i("SchoolMajorScoreViewModel loadSpecialRankSelectionRed()")
        viewModelScope.launch {
            val specialRankSelectionRedReq = SpecialRankSelectionRedReq(schoolId)
            // Each emitted state is stored before it is handled, so the UI can show loading or
            // error for the options request.
            schoolRepository.specialRankSelectionRed(specialRankSelectionRedReq).collect { state ->
                _uiState.update { it.copy(getSpecialRankSelectionRedState = state) }

                when (state) {
                    is LoadingState.Success -> {
                        val result = state.data
                        _uiState.update { it.copy(specialRankSelectionRed = result) }
                        // 初始化省份数据
                        val provinceCodes = result.province ?: emptyList()
                        // Keeps only the entries of provinceList whose code the response offers,
                        // in provinceList order, and wraps them as filters.
                        val provinces = provinceList.filter { it.code in provinceCodes }.map { ProvinceFilter(it.name, it.code) }
                        val userInfoCloud = userRepository.getUserInfoFromLocal();
                        // 如果有用户导入的数据 用户选择
                        val province = userInfoCloud?.let {
                            val gaoKaoScore = it.toScore()
                            val userProvinceCode = gaoKaoScore.province?.code
                            if (userProvinceCode != null) {
                                provinces.find { filter ->
                                    filter.code == userProvinceCode
                                }
                            } else {
                                null
                            }
                        } ?: provinces.firstOrNull()
                        _uiState.update {
                            it.copy(
                                allProvinceFilters = provinces,
                                selectedProvince = province
                            )
                        }
                        // Runs after selectedProvince is written because the chain reads the
                        // province from state.
                        updateYearsByProvince()
                        // The first detail request is started in its own coroutine 100 ms later
                        // rather than inside this collector. Being a non load-more call, it
                        // cancels any earlier detail jobs.
                        viewModelScope.launch {
                            delay(100)
                            loadSchoolSpecialRankDetailRed()
                        }
                    }

                    is LoadingState.Error -> {
                        // On error only a toast is shown; the filter lists keep their previous
                        // values.
                        showToast(state.message)
                    }

                    else -> {

                    }
                }
            }
        }
    }




    /**
     * 加载院校专业分数数据
     */
    fun loadSchoolSpecialRankDetailRed(isLoadMore: Boolean = false) {
        // 如果正在加载更多或者没有更多数据，直接返回
        if (isLoadMore && (!_uiState.value.hasMoreData || _uiState.value.isLoadingMore)) {
            // A load-more call is dropped while one is already in flight or after a short page was
            // seen. A non load-more call always proceeds.
            return
        }

        if (!isLoadMore) {
            // onEach returns the same list, so every job is cancelled before the list is cleared.
            detailJobs.onEach { it.cancel() }.clear()
            // A load-more job cancelled above may have left this flag true, which would block
            // later load-more calls.
            _uiState.update { it.copy(isLoadingMore = false) }
        }

        detailJobs += viewModelScope.launch {
            // The page is computed inside the coroutine from current state. With currentPage 3,
            // load-more requests 4, and a fresh load always requests 1.
            val pageToLoad = if (isLoadMore) _uiState.value.currentPage + 1 else 1

            if (isLoadMore) {
                _uiState.update { it.copy(isLoadingMore = true) }
            }

            // 准备请求参数
            val request = SchoolSpecialRankDetailRedReq(
                schoolId = schoolId,
                provinceName = _uiState.value.selectedProvince?.code ?: "",
                year = _uiState.value.selectedYear?.code ?: "",
                batchName = _uiState.value.selectedBatch?.code ?: "",
                type = _uiState.value.selectedSubject?.code ?: "",
                specialNum = _uiState.value.selectedSpecialGroup?.code ?: "",
                pageNo = pageToLoad.toString(),
                pageSize = _uiState.value.pageSize.toString()
            )

            // 发起请求
            schoolRepository.schoolSpecialRankDetailRed(request).collect { state ->
                _uiState.update { it.copy(getSchoolSpecialRankDetailRedState = state) }

                when (state) {
                    is LoadingState.Success -> {
                        // Null data counts as an empty page.
                        val newItems = state.data ?: emptyList()
                        // Load-more appends to the existing list, while a fresh load replaces it.
                        val allItems = if (isLoadMore) {
                            (_uiState.value.schoolSpecialRankDetailRed ?: emptyList()) + newItems
                        } else {
                            newItems
                        }

                        // hasMoreData is true only for a full page. If pageSize were 20, a page of
                        // 20 items keeps paging on and 13 items ends it.
                        _uiState.update {
                            it.copy(
                                schoolSpecialRankDetailRed = allItems,
                                currentPage = pageToLoad,
                                isLoadingMore = false,
                                hasMoreData = newItems.size == _uiState.value.pageSize
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        showToast(state.message)
                        // currentPage is not advanced on error, so the next load-more retries the
                        // same page. Clearing the flag lets that retry pass the guard.
                        _uiState.update { it.copy(isLoadingMore = false) }
                    }

                    else -> {

                    }
                }
            }
        }
    }



    /**
     * 根据省份更新年份（代码层级第二步）
     */
    private fun updateYearsByProvince() {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val schoolInfo = currentState.specialRankSelectionRed

        // Without a province or option data, the lists below keep their old values.
        if (province == null || schoolInfo == null) return

        val provinceCode = province.code
        val years = mutableListOf<Filter>()

        // 根据代码层级提取年份
        schoolInfo.year?.get(provinceCode)?.forEach { year ->
            years.add(YearFilter(year, year))
        }

        // Any earlier year choice is discarded in favour of the first offered year.
        val selectedYear = years.firstOrNull()

        _uiState.update {
            it.copy(
                allYearFilters = years,
                selectedYear = selectedYear
            )
        }

        // 继续更新科目
        updateSubjectsByProvinceAndYear()
    }

    /**
     * 根据省份和年份更新科目（代码层级第三步）
     */
    private fun updateSubjectsByProvinceAndYear() {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val year = currentState.selectedYear
        val schoolInfo = currentState.specialRankSelectionRed

        if (province == null || year == null || schoolInfo == null) return

        // For province code P and year Y the key is "P_Y".
        val typeKey = "${province.code}_${year.code}"
        val subjects = mutableListOf<Filter>()

        // 根据代码层级提取科目数组
        schoolInfo.type?.get(typeKey)?.forEach { subjectCode ->
            subjects.add(SubjectFilter(subjectCode, subjectCode))
        }

        // Resets the subject type to the first option each time the province or year changes.
        val selectedSubject = subjects.firstOrNull()

        _uiState.update {
            it.copy(
                allSubjectFilters = subjects,
                selectedSubject = selectedSubject
            )
        }

        // 继续更新批次
        updateBatchByProvinceYearAndSubject()
    }

    /**
     * 根据省份、年份和科目更新批次（代码层级第四步）
     */
    private fun updateBatchByProvinceYearAndSubject() {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val selectedSubject = currentState.selectedSubject
        val selectedYear = currentState.selectedYear
        val schoolInfo = currentState.specialRankSelectionRed

        if (province == null || selectedSubject == null || selectedYear == null || schoolInfo == null) return

        // Extends the subject key with the subject type, e.g. "P_Y_T".
        val batchKey = "${province.code}_${selectedYear.code}_${selectedSubject.code}"
        val batches = mutableListOf<Filter>()

        // 根据代码层级提取批次
        schoolInfo.batch?.get(batchKey)?.forEach { batchCode ->
            batches.add(SchoolBatchFilter(batchCode, batchCode))
        }

        val selectedBatch = batches.firstOrNull()

        _uiState.update {
            it.copy(
                allBatchFilters = batches,
                selectedBatch = selectedBatch
            )
        }

        // 继续更新专业组
        selectedBatch?.let {
            updateSpecialGroupsByConditions(it)
        }
    }

    /**
     * 根据条件更新专业组（代码层级第五步）
     */
    private fun updateSpecialGroupsByConditions(selectedBatch: Filter) {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val selectedSubject = currentState.selectedSubject
        val selectedYear = currentState.selectedYear
        val schoolInfo = currentState.specialRankSelectionRed

        if (province == null || selectedSubject == null || selectedYear == null || schoolInfo == null) return

        // Four-part key, e.g. "P_Y_T_B".
        val specialKey = "${province.code}_${selectedYear.code}_${selectedSubject.code}_${selectedBatch.code}"
        val specialGroups = mutableListOf<Filter>()

        // 根据代码层级提取专业组
        schoolInfo.special?.get(specialKey)?.forEach { specialCode ->
            specialGroups.add(SpecialFilter(specialCode, specialCode, specialCode, ""))
        }

        val selectedSpecialGroup = specialGroups.firstOrNull()

        _uiState.update {
            it.copy(
                allSpecialGroupFilters = specialGroups,
                selectedSpecialGroup = selectedSpecialGroup
            )
        }

        // 继续更新选科要求
        selectedSpecialGroup?.let {
            updateSubjectRequirementsByConditions(it)
        }
    }

    /**
     * 根据条件更新选科要求
     */
    private fun updateSubjectRequirementsByConditions(selectedGroup: Filter) {
        val currentState = _uiState.value
        val province = currentState.selectedProvince
        val selectedSubject = currentState.selectedSubject
        val selectedYear = currentState.selectedYear
        val selectedBatch = currentState.selectedBatch
        val schoolInfo = currentState.specialRankSelectionRed

        if (province == null || selectedSubject == null || selectedYear == null || selectedBatch == null || schoolInfo == null) return

        // Five-part key, e.g. "P_Y_T_B_G".
        val subjectKey = "${province.code}_${selectedYear.code}_${selectedSubject.code}_${selectedBatch.code}_${selectedGroup.code}"
        val subjectRequirements = mutableListOf<Filter>()

        // 根据代码层级提取选科要求
        schoolInfo.subject?.get(subjectKey)?.forEach { subjectReq ->
            subjectRequirements.add(SubjectFilter(subjectReq, subjectReq))
        }

        val selectedSubjectRequirement = subjectRequirements.firstOrNull()

        // Last step of the chain. The chosen requirement is not part of the detail request.
        _uiState.update {
            it.copy(
                allSubjectRequirementFilters = subjectRequirements,
                selectedSubjectRequirement = selectedSubjectRequirement
            )
        }
    }

    /**
     * 选择省份
     */
    fun updateSelectedProvince(province: Filter) {
        // The selection is written first because the chain reads it from state. The levels below
        // are then re-derived and page one is reloaded.
        _uiState.update { it.copy(selectedProvince = province) }
        updateYearsByProvince()
        loadSchoolSpecialRankDetailRed()
    }

    /**
     * 选择年份
     */
    fun updateSelectedYear(year: Filter) {
        // Same pattern: only the levels below year are re-derived.
        _uiState.update { it.copy(selectedYear = year) }
        updateSubjectsByProvinceAndYear()
        loadSchoolSpecialRankDetailRed()
    }

    /**
     * 选择科目
     */
    fun updateSelectedSubject(subject: Filter) {
        // Only the batch level and below are re-derived.
        _uiState.update { it.copy(selectedSubject = subject) }
        updateBatchByProvinceYearAndSubject()
        loadSchoolSpecialRankDetailRed()
    }

    /**
     * 选择批次
     */
    fun updateSelectedBatch(batch: Filter) {
        // The chosen batch is passed straight to the group step.
        _uiState.update { it.copy(selectedBatch = batch) }
        updateSpecialGroupsByConditions(batch)
        loadSchoolSpecialRankDetailRed()
    }

    /**
     * 选择专业组
     */
    fun updateSelectedSpecialGroup(specialGroup: Filter) {
        // Only the requirement level is re-derived before reloading.
        _uiState.update { it.copy(selectedSpecialGroup = specialGroup) }
        updateSubjectRequirementsByConditions(specialGroup)
        loadSchoolSpecialRankDetailRed()
    }

    /**
     * 重置分页状态
     */
    fun resetPagination() {
        // Resets the list and paging fields only. It neither cancels running jobs nor starts a
        // request.
        _uiState.update {
            it.copy(
                schoolSpecialRankDetailRed = null,
                currentPage = 1,
                isLoadingMore = false,
                hasMoreData = true
            )
        }
    }
}
