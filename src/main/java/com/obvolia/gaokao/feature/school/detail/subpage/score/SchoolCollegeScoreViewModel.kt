/*
 * Shows one school's year-by-year admission ranking list, filtered by province, subject and batch,
 * and loaded a page at a time. init stores the school id and fetches the filter options. When they
 * arrive, it builds the province list and cascades default subject and batch choices, then
 * requests the first ranking page. Changing any filter rebuilds the choices below it, resets
 * paging and refetches. All filter, paging and result state lives in one StateFlow, and
 * overYearRankJobs lets a fresh load cancel ranking fetches still running.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SchoolOverYearRankRedReq
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SchoolCollegeScoreViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SchoolCollegeScoreUiState())
    val uiState: StateFlow<SchoolCollegeScoreUiState> = _uiState.asStateFlow()
    /**
     * Every request reads this id, so init must run before either load method.
     */
    private var schoolId: String = ""
    /**
     * Holds every ranking fetch started since the last fresh load. Load-more only appends to it; a
     * fresh load cancels and clears all of them so a late reply for old filters cannot replace the
     * new list.
     */
    private val overYearRankJobs = mutableListOf<Job>()

    fun init(schoolId: String) {
        this.schoolId = schoolId
        loadSchoolScoreSelectionRed1()
    }

    fun loadSchoolScoreSelectionRed1() {
        Timber.i("SchoolCollegeScoreViewModel loadSchoolScoreSelectionRed1()")
        viewModelScope.launch {
            val req = SchoolScoreSelectionRed1Req(schoolId)
            // Each emitted state is stored first so the UI can show loading or error; Success then
            // fills in the options and filters.
            schoolRepository.schoolScoreSelectionRed1(req).collect { state ->
                _uiState.update {
                    it.copy(getSchoolScoreSelectionRed1State = state)
                }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(schoolScoreSelectionRed1 = state.data)
                        }
                        // A null province list gives no province filters and a null selected
                        // province. The filters keep provinceList's order, not the response's
                        // order.
                        val provinceCodes = state.data.province ?: emptyList()
                        val provinceFilters = provinceList.filter { provinceCodes.contains(it.code) }
                            .map { province ->
                                ProvinceFilter(
                                    displayName = province.name,
                                    code = province.code
                                )
                            }

                        // 设置默认省份（根据用户省份）
                        val defaultProvince = userRepository.getUserInfoFromLocal()
                            ?.toScore()
                            ?.province
                            ?.code?.let { provinceCode ->
                                provinceFilters.find { it.code == provinceCode }
                            } ?: provinceFilters.firstOrNull()

                        // selectedProvince is written here before updateSubjectsByProvince runs,
                        // because that method reads it back from uiState.
                        _uiState.update {
                            it.copy(
                                allProvinceFilters = provinceFilters,
                                selectedProvince = defaultProvince
                            )
                        }

                        // 更新科目列表
                        updateSubjectsByProvince()

                        // The first ranking fetch runs 100 ms later in its own coroutine, so this
                        // collect loop is not suspended. It uses whatever filters are selected
                        // when it starts.
                        viewModelScope.launch {
                            delay(100)
                            loadSchoolOverYearRankRed()
                        }
                    }

                    is LoadingState.Error -> {
                        showToast(state.message)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * A fresh load (the default) fetches page 1 and replaces the list. Load-more fetches
     * currentPage + 1 and appends to the list.
     */
    fun loadSchoolOverYearRankRed(isLoadMore: Boolean = false) {
        // 如果正在加载更多，或者没有更多数据，直接返回
        if (isLoadMore && (!_uiState.value.hasMoreData || _uiState.value.isLoadingMore)) {
            // Skips when the last page was short or a load-more is already marked in progress.
            return
        }

        if (!isLoadMore) overYearRankJobs.onEach { it.cancel() }.clear()
        overYearRankJobs += viewModelScope.launch {
            // The page is read when the coroutine runs, e.g. currentPage 2 gives page 3 for
            // load-more and 1 otherwise.
            val page = if (isLoadMore) _uiState.value.currentPage + 1 else 1

            Timber.i("loadSchoolOverYearRankRed():currentPage=${page}")

            if (isLoadMore) {
                _uiState.update { it.copy(isLoadingMore = true) }
            }

            // An unselected province, subject or batch is sent as an empty string.
            val req = SchoolOverYearRankRedReq(
                schoolId = schoolId,
                province = _uiState.value.selectedProvince?.code.orEmpty(),
                firstSubject = _uiState.value.selectedSubject?.code.orEmpty(),
                batchNo = _uiState.value.selectedBatch?.code.orEmpty(),
                pageNo = page.toString(),
                pageSize = _uiState.value.pageSize.toString()
            )

            schoolRepository.schoolOverYearRankRed(req).collect { state ->
                _uiState.update {
                    it.copy(getSchoolOverYearRankRedState = state)
                }

                when (state) {
                    is LoadingState.Success -> {
                        val newData = state.data
                        // The current list is read at the moment of success. A fresh load ignores
                        // it, so any rows shown before are dropped.
                        val currentData =
                            if (isLoadMore) _uiState.value.schoolOverYearRankRed ?: emptyList()
                            else emptyList()
                        // Example: 20 rows already held plus 20 new rows gives 40 rows, and
                        // currentPage becomes the fetched page.
                        val combinedData = currentData + newData

                        // 判断是否还有更多数据：如果返回的数据量小于 pageSize，说明没有更多数据了
                        val hasMore = newData.isNotEmpty() && newData.size >= _uiState.value.pageSize

                        _uiState.update {
                            it.copy(
                                schoolOverYearRankRed = combinedData,
                                currentPage = page,
                                isLoadingMore = false,
                                hasMoreData = hasMore
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        showToast(state.message)
                        // The list and currentPage stay as they were, so the next load-more asks
                        // for the same page again.
                        _uiState.update { it.copy(isLoadingMore = false) }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Needs both a selected province and the loaded options; otherwise nothing changes.
     */
    private fun updateSubjectsByProvince() {
        val province = _uiState.value.selectedProvince
        val scoreSelection = _uiState.value.schoolScoreSelectionRed1

        if (province != null && scoreSelection != null) {
            val provinceCode = province.code
            val subjectList = mutableListOf<SubjectFilter>()

            // 从type数据中获取选中省份下所有科目
            scoreSelection.type?.get(provinceCode)?.let {
                // Each subject string serves as both display name and code. A province missing
                // from type gives an empty list and a null subject.
                subjectList.addAll(it.map {
                    SubjectFilter(
                        displayName = it,
                        code = it
                    )
                })
            }

            val defaultSubject = subjectList.firstOrNull()

            // The first subject becomes the selection, discarding any earlier choice, before
            // batches are rebuilt for it.
            _uiState.update {
                it.copy(
                    allSubjectFilters = subjectList,
                    selectedSubject = defaultSubject
                )
            }

            // 更新批次列表
            updateBatchByProvinceAndSubject()
        }
    }

    private fun updateBatchByProvinceAndSubject() {
        val province = _uiState.value.selectedProvince
        val subject = _uiState.value.selectedSubject
        val scoreSelection = _uiState.value.schoolScoreSelectionRed1

        if (province != null && subject != null && scoreSelection != null) {
            // Batches are keyed by province code and subject code joined with an underscore, e.g.
            // province P and subject S give "P_S".
            val combinationKey = "${province.code}_${subject.code}"
            val batchList = mutableListOf<SchoolBatchFilter>()

            // 从batch数据中获取选中省份和科目下所有批次
            scoreSelection.batch?.get(combinationKey)?.let {
                batchList.addAll(it.map {
                    SchoolBatchFilter(
                        displayName = it,
                        code = it
                    )
                })
            }

            // The first batch becomes the selection; if there are no batches for this key, the
            // selection is null.
            val defaultBatch = batchList.firstOrNull()

            _uiState.update {
                it.copy(
                    allBatchFilters = batchList,
                    selectedBatch = defaultBatch
                )
            }
        }
    }

    /**
     * The order matters: the province is set, then subject and batch are rebuilt from it, then
     * paging is reset, and only then is the list reloaded with the new filters.
     */
    fun updateSelectedProvince(province: Filter) {
        _uiState.update { it.copy(selectedProvince = province) }
        updateSubjectsByProvince()
        resetPagination()
        loadSchoolOverYearRankRed()
    }

    /**
     * Changing the subject rebuilds only the batches and keeps the province.
     */
    fun updateSelectedSubject(subject: Filter) {
        _uiState.update { it.copy(selectedSubject = subject) }
        updateBatchByProvinceAndSubject()
        resetPagination()
        loadSchoolOverYearRankRed()
    }

    /**
     * Changing the batch has nothing below it to rebuild, so it only resets paging and reloads.
     */
    fun updateSelectedBatch(batch: Filter) {
        _uiState.update { it.copy(selectedBatch = batch) }
        resetPagination()
        loadSchoolOverYearRankRed()
    }

    /**
     * Clears the shown list right away and allows load-more again until the next short page.
     */
    fun resetPagination() {
        _uiState.update {
            it.copy(
                currentPage = 1,
                isLoadingMore = false,
                hasMoreData = true,
                schoolOverYearRankRed = null
            )
        }
    }
}
