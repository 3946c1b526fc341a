/*
 * Backs a school search screen: it keeps one SchoolFindUiState in a StateFlow and drives a paged
 * school list through the inherited refresh and loadMore. On creation it reads the locally stored
 * user to pick a default province, loads a hot-school ranking for that province, then starts the
 * first list load. Each page request is built in fetchData from the current search text and
 * selected filters. Search text changes are debounced by 50 ms, while filter changes refresh at
 * once.
 */
package com.obvolia.gaokao.feature.school

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.req.GetSchoolHotRankReq
import com.mj.data.college.model.req.SchoolSearchReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SchoolFindViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schoolRepository: SchoolRepository,
) : BaseListViewModel<SchoolCloud4Search>() {

    private val _uiState = MutableStateFlow(SchoolFindUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the pending debounced refresh. Cancelling it before launching a new one means only the
     * last edit within 50 ms reaches refresh.
     */
    var searchJob: Job? = null

    init {
        initData()
    }

    /**
     * The province is written to state before getSchoolHotRank runs, so the ranking request reads
     * the user's province rather than the default. getSchoolHotRank launches its own coroutine, so
     * refresh starts without waiting for the ranking.
     */
    fun initData(){
        viewModelScope.launch {
            // 初始化时，获取用户信息 展示默认省份
            val localUserInfo = userRepository.getUserInfoFromLocal()
            if (localUserInfo != null){
                // With no stored user, or a null province, the default province from
                // SchoolFindUiState stays in place.
                localUserInfo.toScore().province?.let{ province ->
                    _uiState.update { it.copy(province = province) }
                }
            }
            getSchoolHotRank()
            refresh()
        }
    }

    fun getSchoolHotRank() {
        viewModelScope.launch {
            // The ranking is a single fixed request for the first page of 10 entries; it is never
            // paged further.
            val getSchoolHotRankReq = GetSchoolHotRankReq(
                pageNo = "1",
                pageSize = "10",
                province = _uiState.value.province.code,
            )
            // Every emitted state is stored, so the UI can show loading and error. hotSchoolList
            // is replaced only on Success with a non-null list, so a null list keeps the previous
            // one.
            schoolRepository.getSchoolHotRank(getSchoolHotRankReq).collect { state ->
                _uiState.update { it.copy(getSchoolHotRankState = state) }
                when(state){
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    is LoadingState.Success -> {
                        state.data.hotSchool?.let { schoolList ->
                            _uiState.update { it.copy(hotSchoolList = schoolList) }
                        }
                    }
                    else -> {
                        // 对于传递过来的loading状态不做处理
                    }
                }
            }
        }
    }

    /**
     * Called by the base list with the page number. It collects the search flow to completion and
     * returns the data of the last Success seen. If only Error or loading states arrive, it
     * returns an empty list.
     */
    override suspend fun fetchData(page: Int): List<SchoolCloud4Search> {
        val selectedFilters = _uiState.value.selectedFilterList

        // 提取各种类型的筛选条件并转换为逗号分隔的字符串
        val provinceFilters = selectedFilters.filterIsInstance<ProvinceFilter>()
        // takeIf turns an empty selection into null instead of an empty string. For example, two
        // province filters with codes "11" and "12" give "11,12".
        val provinceCode = provinceFilters.takeIf { it.isNotEmpty() }?.joinToString(",") { it.code }

        val schoolTypeFilters = selectedFilters.filterIsInstance<SchoolTypeFilter>()
        val schoolTypeCode = schoolTypeFilters.takeIf { it.isNotEmpty() }?.joinToString(",") { it.code }

        val schoolBatchFilters = selectedFilters.filterIsInstance<SchoolBatchFilter>()
        // Batch codes come from the display name, not from code. Any name other than the two
        // listed maps to "1".
        val schoolBatchCode = schoolBatchFilters.takeIf { it.isNotEmpty() }?.joinToString(",") { schoolBatchFilter ->
            when(schoolBatchFilter.displayName) {
                "专科批" -> "2"
                "本科批" -> "1"
                else -> "1"
            }
        }

        val schoolNatureFilters = selectedFilters.filterIsInstance<SchoolNatureFilter>()
        val schoolNatureCode = schoolNatureFilters.takeIf { it.isNotEmpty() }?.joinToString(",") { it.code }

        val schoolLabelFilters = selectedFilters.filterIsInstance<SchoolLabelFilter>()
        val schoolLabelCode = schoolLabelFilters.takeIf { it.isNotEmpty() }?.joinToString(",") { it.code }

        val searchKeyword = _uiState.value.searchValue
        // pageSize is inherited from BaseListViewModel.
        val pageSizeStr = pageSize.toString()
        val pageStr = page.toString()

        val schoolSearchReq = SchoolSearchReq(
            schoolName = searchKeyword,
            province = provinceCode,
            batchNo = schoolBatchCode,
            type = schoolTypeCode,
            nature = schoolNatureCode,
            city = null,
            levelLabel = schoolLabelCode,
            pageNo = pageStr,
            pageSize = pageSizeStr,
        )

        // 添加请求参数日志
        Timber.i("SchoolFindViewModel: schoolSearchReq=$schoolSearchReq")
        Timber.i("SchoolFindViewModel: selectedFilters=$selectedFilters")
        Timber.i("SchoolFindViewModel: provinceFilters=$provinceFilters")
        Timber.i("SchoolFindViewModel: schoolTypeFilters=$schoolTypeFilters")
        Timber.i("SchoolFindViewModel: schoolBatchFilters=$schoolBatchFilters")
        Timber.i("SchoolFindViewModel: schoolNatureFilters=$schoolNatureFilters")

        // Stays empty unless a Success arrives, so an error yields an empty page.
        var result: List<SchoolCloud4Search> = emptyList()

        schoolRepository.schoolSearch(schoolSearchReq = schoolSearchReq).collect { state ->
            _uiState.update { it.copy(getSchoolListState = state) }
            when(state){
                is LoadingState.Error -> {
                    showToast(state.message)
                    Timber.e("SchoolFindViewModel: error=${state.message}")
                    // 不要return，在collect中return只是内部return
                }
                is LoadingState.Success -> {
                    result = state.data
                    Timber.i("SchoolFindViewModel: success, result size=${result.size}")
                }
                else -> {
                    // 对于loading状态不做处理
                }
            }
        }
        // After collect returns, result holds the last Success data or the empty default.
        Timber.i("SchoolFindViewModel: after collect: result=$result")
        return result
    }

    fun loadMoreData() {
        loadMore()
    }

    fun onSearchValueChange(value: String){
        _uiState.update { it.copy(searchValue = value) }
        // For example, typing three characters 20 ms apart cancels the first two jobs, and only
        // one refresh runs, 50 ms after the last character.
        searchJob?.cancel()
        // 取消后重新开启
        searchJob = viewModelScope.launch {
            // 延迟 50ms，避免频繁更改查询结果
            delay(50)
            refresh()
        }
    }

    /**
     * Unlike search text, filter changes are not debounced, and a pending searchJob is not
     * cancelled.
     */
    fun onFilterResult(selectedFilters: List<Filter>) {
        _uiState.update { it.copy(selectedFilterList = selectedFilters) }
        refresh()
    }

    /**
     * 获取指定类型筛选条件的显示文本
     * @param filterType 筛选条件类型 ("province", "schoolType", "schoolBatch")
     * @return 显示文本：如果有选中项则显示"项1、项2..."，否则显示默认文本
     */
    fun getFilterText(filterType: String): String {
        val allSelectedFilters = _uiState.value.selectedFilterList
        // Filters are matched by their type string, so only the names listed in the KDoc get a
        // specific default label.
        val filtersOfType = allSelectedFilters.filter { it.type == filterType }


        return if (filtersOfType.isEmpty()) {
            when (filterType) {
                "province" -> "院校省份"
                "schoolType" -> "院校类型"
                "schoolBatch" -> "院校层次"
                else -> "筛选"
            }
        } else {
            // For example, province filters named A and B give "A、B".
            filtersOfType.joinToString("、") { it.displayName }
        }
    }

    /**
     * 获取指定类型筛选条件的颜色
     * @param filterType 筛选条件类型 ("province", "schoolType", "schoolBatch")
     * @return 颜色：如果有选中项则显示蓝色，否则显示黑色
     */
    fun getFilterColor(filterType: String): Int {
        // Uses the same type-string match as getFilterText, so the label text and its color agree
        // on whether anything is selected.
        val allSelectedFilters = _uiState.value.selectedFilterList
        val filtersOfType = allSelectedFilters.filter { it.type == filterType }

        return if (filtersOfType.isEmpty()) {
            Color.parseColor("#333333") // 黑色
        } else {
            Color.parseColor("#0078FE") // 蓝色
        }
    }
}
