/*
 * Drives a search page over six ranking tabs and keeps everything the page shows in one
 * SearchUiState behind a StateFlow. initWithParams stores the caller's filters and fetches the
 * current tab's list from rankRepository; each flow goes to a collector object that receives this
 * view model and can write the internal _uiState. search never fetches: it filters the cached list
 * for the current tab (or the current index sub-tab) by keyword and writes searchResults.
 * careerList comes from a load started at construction, and the compensation and rating loads wait
 * for that load before they turn an industry name into an id.
 */
package com.obvolia.gaokao.main.rank.search

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.repository.RankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(
    internal val apiCollege: ApiCollege,
    internal val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * Internal rather than private so that the collector classes passed this view model can write
     * it. Every change goes through update with copy, so concurrent writers each apply their
     * change to the latest state.
     */
    internal val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    /**
     * Set once in init and never cleared. Later loads join it so that careerList has been filled
     * before they read it.
     */
    private var firstCareerJob: Job? = null

    /**
     * Kotlin runs initializers in the order they appear. This block must stay below _uiState and
     * firstCareerJob: if it came first, the collector would find _uiState not yet set, and the `=
     * null` initializer would then wipe out the job stored here.
     */
    init {
        loadAllFirstCareer()
    }

    /**
     * 加载所有职业类目用于判断
     */
    private fun loadAllFirstCareer() {
        // Runs on viewModelScope, so the collection is cancelled when the view model is cleared.
        firstCareerJob = viewModelScope.launch {
            rankRepository.getAllFirstCareer().collect(SearchViewModelLoadAllFirstCareerCollector(this@SearchViewModel))
        }
    }

    /**
     * 初始化搜索页面
     * @param tab 要显示的 Tab 索引
     */
    fun initWithTab(tab: Int) {
        // Only switches the tab. Nothing is fetched, so search on this tab works only on whatever
        // is already cached.
        _uiState.update { state ->
            state.copy(currentTab = tab)
        }
    }

    /**
     * 初始化搜索页面（带完整参数）
     */
    fun initWithParams(
        currentTab: Int,
        schoolTabIndex: Int,
        schoolYear: Int?,
        schoolBatchType: Int?,
        schoolRankType: String?,
        schoolProvince: String?,
        majorYear: Int?,
        majorId: String?,
        compensationIndustry: String,
        compensationCity: String,
        ratingIndustry: String,
        hotspotTab: Int = 0,
        hotspotType: String = "",
        hotspotDate: String = ""
    ) {
        // The update must come before preloadData, because every loader reads its parameters back
        // from _uiState.value rather than from these arguments.
        _uiState.update { state ->
            state.copy(
                currentTab = currentTab,
                schoolTabIndex = schoolTabIndex,
                schoolYear = schoolYear,
                schoolBatchType = schoolBatchType,
                schoolRankType = schoolRankType,
                schoolProvince = schoolProvince,
                majorYear = majorYear,
                majorId = majorId,
                compensationIndustry = compensationIndustry,
                compensationCity = compensationCity,
                ratingIndustry = ratingIndustry,
                hotspotTab = hotspotTab,
                hotspotType = hotspotType,
                hotspotDate = hotspotDate
            )
        }
        // 预加载当前 Tab 的数据
        preloadData(currentTab)
    }

    /**
     * 预加载指定 Tab 的数据
     */
    private fun preloadData(tab: Int) {
        // The case order does not match the tab numbers: 4 is the index-hot tab with its sub-tabs
        // and 5 is the hotspot list, the same mapping search uses. Any other tab value loads
        // nothing and leaves isLoading alone.
        when (tab) {
            0 -> loadSchoolData()
            1 -> loadMajorData()
            2 -> loadCompensationData()
            3 -> loadRatingData()
            5 -> loadHotspotData()
            4 -> {
                // 索引热榜，加载当前选中子Tab的数据
                loadIndexHotData()
            }
        }
    }

    /**
     * 加载索引热榜数据（根据子Tab加载对应数据）
     */
    private fun loadIndexHotData() {
        val state = _uiState.value
        // hotspotTab picks the index list: 0 school, 1 special, 2 career, 3 province, 4 exam. Any
        // other value loads nothing.
        when (state.hotspotTab) {
            0 -> loadSchoolIndexData()
            1 -> loadSpecialIndexData()
            2 -> loadCareerIndexData()
            3 -> loadProvinceIndexData()
            4 -> loadExamIndexData()
        }
    }

    /**
     * 加载火热院校数据
     */
    private fun loadSchoolData() {
        val state = _uiState.value
        // If year or batchType is null, the method returns before isLoading is set, so the spinner
        // is never turned on for a request that is not sent.
        val year = state.schoolYear ?: return
        val batchType = state.schoolBatchType ?: return

        // 必须有 year 和 batchType 才加载
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Hands the overload the snapshot taken above together with the values already checked
            // for null, so a state change after launch does not affect this request.
            loadSchoolData(state, year, batchType)
        }
    }

    /**
     * 加载火热专业数据
     */
    private fun loadMajorData() {
        val state = _uiState.value
        val majorYear = state.majorYear ?: return
        // Null and "" are both rejected. majorYear alone being set is not enough.
        val majorId = state.majorId
        // 必须有 majorYear 和 majorId 才加载
        if (majorId.isNullOrEmpty()) return

        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            SearchViewModelLoadMajorData(majorYear, majorId, this@SearchViewModel)
        }
    }

    /**
     * 加载工资报酬数据
     */
    private fun loadCompensationData() {
        // The snapshot is taken before launch, so the industry and city sent are the ones set when
        // this method ran. careerList, however, is read later from the live state.
        val state = _uiState.value
        // A name not found in careerList also gives an empty id, the same as "全部行业". That includes
        // the case where loadAllFirstCareer could not fill careerList.
        // "全国" is sent as an empty keyword. Any other city name is sent as given.
        val schoolKeyword = if (state.compensationCity == "全国") "" else state.compensationCity

        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Suspends until the init career load finishes; it returns at once if that load has
            // already ended. Without it, careerList could still be empty and every named industry
            // would map to "".
            firstCareerJob?.join()
            val careerCategoryId = if (state.compensationIndustry == "全部行业") {
                ""
            } else {
                // Exact, case-sensitive name match that takes the first hit; no match gives "".
                // For example, a name missing from the list gets the same id as "全部行业".
                _uiState.value.careerList.firstOrNull { it.name == state.compensationIndustry }?.id.orEmpty()
            }
            SearchViewModelLoadCompensationData(careerCategoryId, schoolKeyword, this@SearchViewModel)
        }
    }

    /**
     * 加载口碑评价数据
     */
    private fun loadRatingData() {
        val state = _uiState.value
        // This path has no try/catch, so a failure leaves isLoading unchanged here.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            firstCareerJob?.join()
            val industryId = if (state.ratingIndustry == "全部行业") {
                ""
            } else {
                // Same lookup as the compensation tab: wait for the career job, then take the
                // first exact name match, and use "" for no match or for "全部行业".
                _uiState.value.careerList.firstOrNull { it.name == state.ratingIndustry }?.id.orEmpty()
            }
            loadRatingData(industryId)
        }
    }

    /**
     * 加载猜你想看数据
     */
    private fun loadHotspotData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // 加载所有数据用于搜索
                val req = GetHotspotReq(
                    pageSize = 999,  // 加载大量数据用于搜索
                    pageNum = 1
                )
                // first with a predicate suspends until the predicate returns true, then cancels
                // the flow. If the flow ends without a match, first throws NoSuchElementException,
                // and the catch below clears isLoading.
                rankRepository.getHotspot(req).first { SearchViewModelLoadHotspotPredicate(this@SearchViewModel, it) }
            } catch (e: Exception) {
                // isLoading is cleared here only on failure; the success path is left to the
                // predicate object.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 加载院校排名数据（用于索引热榜）
     */
    private fun loadSchoolIndexData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // Unlike the compensation load, state is read inside the coroutine, so it reflects
                // the state when the coroutine runs.
                val state = _uiState.value
                // An empty hotspotDate sends type "2" and a null date. Any set date, for example
                // "2024-05", sends type "1" with that date. The special and career loaders below
                // use the same rule.
                val dateType = if (state.hotspotDate.isEmpty()) "2" else "1"
                Timber.i("【SearchPage】loadSchoolIndexData: hotspotDate=${state.hotspotDate}, type=$dateType")
                val date = state.hotspotDate.takeIf { it.isNotEmpty() }
                val req = GetSchoolIndexReq(
                    type = dateType,
                    province = "全国",
                    date = date,
                    pageNum = 1,
                    pageSize = 999
                )
                // collect runs inside the try, so an exception thrown by the collector is caught
                // too, logged, and isLoading is cleared.
                rankRepository.getSchoolIndex(req).collect(LoadSchoolIndexCollector(this@SearchViewModel))
            } catch (e: Exception) {
                Timber.e(e, "【SearchPage】loadSchoolIndexData 异常")
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 加载专业排名数据（用于索引热榜）
     */
    private fun loadSpecialIndexData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val state = _uiState.value
                val req = GetSpecialIndexReq(
                    type = if (state.hotspotDate.isEmpty()) "2" else "1",
                    date = state.hotspotDate.takeIf { it.isNotEmpty() },
                    pageNum = 1,
                    pageSize = 999
                )
                rankRepository.getSpecialIndex(req).collect(LoadSpecialIndexCollector(this@SearchViewModel))
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 加载职业排名数据（用于索引热榜）
     */
    private fun loadCareerIndexData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val state = _uiState.value
                val req = GetCareerIndexReq(
                    type = if (state.hotspotDate.isEmpty()) "2" else "1",
                    date = state.hotspotDate.takeIf { it.isNotEmpty() },
                    pageNum = 1,
                    pageSize = 999
                )
                rankRepository.getCareerIndex(req).collect(SearchViewModelLoadCareerIndexCollector(this@SearchViewModel))
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 加载省份排名数据（用于索引热榜）
     */
    private fun loadProvinceIndexData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // 使用默认请求参数
                val req = GetProvinceIndexReq()
                // The province and exam index requests take no date or sub-tab parameters, so they
                // return the same list whatever hotspotDate holds.
                rankRepository.getProvinceIndex(req).collect(SearchViewModelLoadProvinceIndexCollector(this@SearchViewModel))
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 加载考试排名数据（用于索引热榜）
     */
    private fun loadExamIndexData() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // 使用默认请求参数
                val req = GetExamIndexReq()
                rankRepository.getExamIndex(req).collect(SearchViewModelLoadExamIndexCollector(this@SearchViewModel))
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * 设置搜索关键词
     */
    fun setSearchKeyword(keyword: String) {
        _uiState.update { it.copy(searchKeyword = keyword) }
    }

    /**
     * 设置火热院校参数
     */
    fun setSchoolParams(tabIndex: Int, year: Int, batchType: Int, rankType: String?, province: String?) {
        // Only writes the fields. Because every loader is private and reached only through
        // initWithParams, which overwrites these values, the cached lists stay as they were until
        // such a load runs.
        _uiState.update { state ->
            state.copy(
                schoolTabIndex = tabIndex,
                schoolYear = year,
                schoolBatchType = batchType,
                schoolRankType = rankType,
                schoolProvince = province
            )
        }
        // 注意：不在此方法中调用 loadSchoolData()
    }

    /**
     * 设置火热专业参数
     */
    fun setMajorParams(year: Int, majorId: String) {
        _uiState.update { state ->
            state.copy(
                majorYear = year,
                majorId = majorId
            )
        }
        // 注意：不在此方法中调用 loadMajorData()
    }

    /**
     * 设置工资报酬参数
     */
    fun setCompensationParams(industry: String, city: String) {
        _uiState.update { state ->
            state.copy(
                compensationIndustry = industry,
                compensationCity = city
            )
        }
        // 注意：不在此方法中调用 loadCompensationData()
    }

    /**
     * 设置口碑评价参数
     */
    fun setRatingParams(industry: String) {
        _uiState.update { state ->
            state.copy(ratingIndustry = industry)
        }
        // 注意：不在此方法中调用 loadRatingData()
    }

    /**
     * 搜索（根据当前输入框内容在缓存数据中过滤）
     */
    fun search() {
        val state = _uiState.value
        // The keyword is trimmed, so a blank or whitespace-only input clears the results instead
        // of matching every item.
        val keyword = state.searchKeyword.trim()

        if (keyword.isEmpty()) {
            // 如果关键词为空，显示空结果
            _uiState.update { it.copy(searchResults = emptyList()) }
            return
        }

        // 根据当前 Tab 使用对应的搜索数据源
        when (state.currentTab) {
            0 -> searchSchoolFromCache(keyword, state)
            1 -> searchMajorFromCache(keyword, state)
            2 -> searchCompensationFromCache(keyword, state)
            3 -> searchRatingFromCache(keyword, state)
            4 -> searchIndexHotFromCache(keyword, state)
            5 -> searchHotspotFromCache(keyword, state)
        }
    }

    /**
     * 从院校索引缓存中搜索（支持子Tab）
     */
    private fun searchIndexHotFromCache(keyword: String, state: SearchUiState) {
        // Every branch uses a case-insensitive substring match, and a null field never matches.
        // For a sub-tab outside 0 to 4, the method returns without writing, so the previous
        // results stay.
        val searchResults = when (state.hotspotTab) {
            0 -> state.cachedSchoolIndexList
                .filter { it.schoolName?.contains(keyword, ignoreCase = true) == true }
                .map { SearchItem.SchoolIndexItemWrapper(it) }
            1 -> state.cachedSpecialIndexList
                .filter { it.specialName?.contains(keyword, ignoreCase = true) == true }
                .map { SearchItem.SpecialIndexItemWrapper(it) }
            2 -> state.cachedCareerIndexList
                .filter { it.careerName?.contains(keyword, ignoreCase = true) == true }
                .map { SearchItem.CareerIndexItemWrapper(it) }
            3 -> state.cachedProvinceIndexList
                .filter { it.province?.contains(keyword, ignoreCase = true) == true }
                .map { SearchItem.ProvinceIndexItemWrapper(it) }
            // Exam entries match on their year as text. For example, year 2024 matches the keyword
            // "24", while a null year never matches.
            4 -> state.cachedExamIndexList
                .filter { it.year?.toString()?.contains(keyword, ignoreCase = true) == true }
                .map { SearchItem.ExamIndexItemWrapper(it) }
            else -> return
        }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 从火热院校缓存中搜索
     */
    private fun searchSchoolFromCache(keyword: String, state: SearchUiState) {
        // The search reads the state snapshot passed in, and update replaces only searchResults,
        // so a keyword typed in the meantime is kept.
        val searchResults = state.cachedSchoolList.filter {
            it.schoolName?.contains(keyword, ignoreCase = true) == true
        }.map { SearchItem.SchoolItem(it) }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 从火热专业缓存中搜索
     */
    private fun searchMajorFromCache(keyword: String, state: SearchUiState) {
        val searchResults = state.cachedMajorList.filter {
            // Major entries are matched on their schoolName field, as the school tab is.
            it.schoolName?.contains(keyword, ignoreCase = true) == true
        }.map { SearchItem.MajorItem(it) }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 从工资报酬缓存中搜索
     */
    private fun searchCompensationFromCache(keyword: String, state: SearchUiState) {
        val searchResults = state.cachedCompensationList.filter {
            // Compensation and rating entries are matched on name.
            it.name?.contains(keyword, ignoreCase = true) == true
        }.map { SearchItem.CompensationItem(it) }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 从口碑评价缓存中搜索
     */
    private fun searchRatingFromCache(keyword: String, state: SearchUiState) {
        val searchResults = state.cachedRatingList.filter {
            it.name?.contains(keyword, ignoreCase = true) == true
        }.map { SearchItem.RatingItem(it) }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 从猜你想看缓存中搜索
     */
    private fun searchHotspotFromCache(keyword: String, state: SearchUiState) {
        val searchResults = state.cachedHotspotList.filter {
            // Hotspot entries are matched on title. They come from the single page of up to 999
            // rows that was loaded.
            it.title?.contains(keyword, ignoreCase = true) == true
        }.map { SearchItem.HotspotItemWrapper(it) }
        _uiState.update { it.copy(searchResults = searchResults) }
    }

    /**
     * 点击搜索项
     */
    fun selectItem(item: SearchItem) {
        // The UI reads selectedItem from uiState and is expected to call clearSelectedItem once it
        // has handled the selection.
        _uiState.update { it.copy(selectedItem = item) }
    }

    /**
     * 清除选中项
     */
    fun clearSelectedItem() {
        _uiState.update { it.copy(selectedItem = null) }
    }

    /**
     * 清除搜索关键词
     */
    fun clearSearch() {
        // Clears both fields in one update, so no state is ever emitted with an empty keyword but
        // old results.
        _uiState.update { it.copy(searchKeyword = "", searchResults = emptyList()) }
    }
}
