/*
 * Backs a screen where the user filters matching schools, adds school and specialty-group choices
 * to a draft, and submits that draft. Each action writes a new copy into the StateFlows, and
 * repository flows are handed to collector classes built with this view model. School-list
 * requests are assembled from the selected filters, the score range bar, the sort order and the
 * current batch, along two paths: refreshPageData with its own page counter, and fetchData driven
 * by BaseListViewModel paging. Every edit to the draft is written to a local cache. The cache key
 * depends on from, which initData sets, so initData should run before any cache read or write.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetMyScoreReq
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MajorSearchReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.req.toMatchSchoolCountReq
import com.mj.data.college.model.result.ProvinceBatchCountResult
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.AspirationCacheKey
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.OrderFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.SpecialGroupItem
import com.obvolia.gaokao.model.SpecialItem
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.repository.AspirationCacheRepository
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.nav.AntiRoundedNavItem
import com.obvolia.gaokao.widget.nav.MovedTabNavItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The list type of BaseListViewModel is SchoolCloud, and fetchData below supplies its pages.
 * Repositories marked internal can be reached from anywhere in the module, including the collector
 * classes that are given this instance.
 */
class AspirationInputViewModel @Inject constructor(
    internal val aspirationRepository: AspirationRepository,
    internal val scoreRepository: ScoreRepository,
    private val userRepository: UserRepository,
    internal val dataStoreRepository: DataStoreRepository,
    private val aspirationCacheRepository: AspirationCacheRepository,

    ) : BaseListViewModel<SchoolCloud>() {
    /**
     * When true, getHotSpecialFilterList returns at once without a request. Only its sibling flag
     * and this one are read in this class.
     */
    internal var hasGetHotSpecial = false
    /**
     * When true, getHotMajorFilterList returns at once, so the hot major list is requested no more
     * than once while the flag is set.
     */
    internal var hasGetHotMajor = false
    /**
     * Single mutable screen state. Every change goes through update with a copy, so a concurrent
     * writer never sees a half-applied edit.
     */
    internal val _uiState = MutableStateFlow(AspirationInputUiState())
    val uiState: StateFlow<AspirationInputUiState> = _uiState.asStateFlow()
    /**
     * Only the value "detail" matters here: it sets isFromDetail, makes the cache key null, and
     * lets the draft's batch name pick currentBatch. Any other value, including the default, keys
     * the cache by score and batch.
     */
    private var from: String = "home"
    /**
     * Passed as id in SaveAspirationReq. The default empty string is what gets sent when initData
     * was called without an id.
     */
    private var aspirationId: String = ""


    /**
     * Exposed read-only through matchSchoolCountState. The count requests launched by
     * getMatchSchoolCount run alongside this state.
     */
    internal val _matchSchoolCountState =
        MutableStateFlow(MatchSchoolCountState())
    val matchSchoolCountState: StateFlow<MatchSchoolCountState> =
        _matchSchoolCountState.asStateFlow()

    /**
     * Holds the score range bar. currentStart and currentEnd are floats that are truncated to
     * whole numbers when written into list requests.
     */
    internal val _rangeDragBarState =
        MutableStateFlow(RangeDragBarState())
    val rangeDragBarState: StateFlow<RangeDragBarState> = _rangeDragBarState.asStateFlow()

    /**
     * Filled from local user info in initData. Its value is half of the cache key, so a different
     * score reads and writes a different draft.
     */
    internal val _score = MutableStateFlow(Score())
    val score: StateFlow<Score> = _score.asStateFlow()

    // 滑块配置
    internal var scoreFloatResult: ScoreFloatResult? = null;

    internal var lastMatchSchoolCountReqStr: String? = null
    internal var lastMatchSchoolCountReq: MatchSchoolCountReq? = null
    internal var lastMatchSchoolListReqStr: String? = null

    /**
     * Handle to the last major search coroutine, kept so the next non-empty keystroke can cancel
     * it before launching a new one.
     */
    var majorSearchJob: Job? = null
    /**
     * Handle to the last specialty search coroutine, cancelled by onSpecialSearchValueChange
     * before each new non-empty search.
     */
    var specialSearchJob: Job? = null

    /**
     * Runs at construction, before initData has set from or aspirationId. Login and cloud user
     * info are collected for the lifetime of viewModelScope, and the user's own score is requested
     * right away.
     */
    init {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect(HasLoginCollector(this@AspirationInputViewModel))
        }
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect(UserInfoCloudCollector(this@AspirationInputViewModel))
        }
        getMyScore()
    }

    /**
     * Looked up by batch name in updateMaxSpecialCount. While it is empty, every batch falls back
     * to the default limit.
     */
    internal val _provinceBatchCountList: MutableList<ProvinceBatchCountResult> =
        mutableListOf()


    /**
     * Entry point from the screen. It stores from and aspirationId synchronously, then loads the
     * user and the matching batch in a coroutine, so any cache call made right after it returns
     * sees the new from value.
     */
    fun initData(
        from: String,
        aspirationId: String = "",
    ) {
        this.from = from
        this.aspirationId = aspirationId

        viewModelScope.launch {
            // The local copy is tried first. Only when it is null is a network fetch made, and
            // local storage is read again afterward rather than the fetch result being used
            // directly.
            var userInfoCloud: UserInfoCloud? = userRepository.getUserInfoFromLocal()
            if (userInfoCloud == null) {
                // 如果本地没有，尝试获取网络的
                userRepository.fetchUserInfo()
                userInfoCloud = userRepository.getUserInfoFromLocal()
            }
            // If no user info is available after the fetch, a toast is shown and neither the
            // score, the ui state nor the matching batch are loaded.
            if (userInfoCloud == null) {
                showToast("用户信息为空")
                return@launch
            }
            // The score state is replaced as a whole, not merged, so any earlier score value is
            // lost.
            _score.update { userInfoCloud.toScore() }
            val userInfo = userInfoCloud.toUserInfo()

            // The province shown in the ui state comes from the same score conversion as _score,
            // so the two agree.
            val province = userInfoCloud.toScore().province
            _uiState.update {
                it.copy(
                    isFromDetail = from == "detail",
                    province = province,
                    userInfo = userInfo
                )
            }


            // Reads userInfo from the state that was just updated, so it sees this user's values
            // rather than the defaults.
            getMatchingBatch(_uiState.value.userInfo.score)


        }

    }

    /**
     * Runs in its own coroutine. The request carries only the batch name from userInfo, and the
     * result goes to MatchingBatchCollector.
     */
    private fun getMatchingBatch(myScore: Int) {
        Timber.i("getMatchingBatch():start")
        viewModelScope.launch {
            val matchIndexReq =
                MatchIndexReq(
                    batchName = _uiState.value.userInfo.batch,
                )
            aspirationRepository.getMatchIndex2026(matchIndexReq)
                .collect(MatchingBatchCollector(this@AspirationInputViewModel))
        }
    }


    suspend fun readAspirationCache() {
        // A null key is used for the detail screen, so every detail visit shares one cache slot.
        // Elsewhere, for example after a batch switch, the same score with a different
        // currentBatch reads a different draft.
        val cacheKey = if (from == "detail") null else
            AspirationCacheKey(
                score = _score.value,
                batch = _uiState.value.currentBatch
            )
        val aspiration = aspirationCacheRepository.readFromLocal(cacheKey)

        // Replaces the draft outright. Whatever readFromLocal returns for this key becomes the
        // displayed aspiration, including an empty one.
        _uiState.update {
            it.copy(
                aspiration = aspiration,
            )
        }


        // detail页面需要根据草稿的 batchName 更新 currentBatch
        if (from == "detail" &&
            _uiState.value.batchList.isNotEmpty()
        ) {
            val draftBatchName = _uiState.value.aspiration.batchName
            // A draft with no batch name leaves currentBatch as it was.
            if (draftBatchName.isNullOrEmpty()) {
                return
            }

            // Matched by name. If the draft names a batch not in batchList, currentBatch stays
            // unchanged.
            val draftBatch =
                _uiState.value.batchList.find { it.name == draftBatchName }
            if (draftBatch != null) {
                _uiState.update { it.copy(currentBatch = draftBatch) }
            }
        }
    }

    /**
     * Computes the key the same way as readAspirationCache, so a save and a later read with the
     * same score, batch and from meet in the same slot.
     */
    suspend fun saveAspirationCache(isClear: Boolean = false) {
        val cacheKey = if (from == "detail") null else
            AspirationCacheKey(
                score = _score.value,
                batch = _uiState.value.currentBatch
            )
        // With isClear, the draft is emptied before the write, so an empty Aspiration overwrites
        // what was cached under the current key.
        if (isClear) {
            _uiState.update {
                it.copy(
                    aspiration = Aspiration(),
                )
            }
        }
        aspirationCacheRepository.saveToLocal(
            cacheKey,
            _uiState.value.aspiration,
        )
    }

    /**
     * Loads the per-batch specialty limits. updateMaxSpecialCount uses them only once they have
     * been put into _provinceBatchCountList.
     */
    internal fun fetchMaxSpecialCount() {
        viewModelScope.launch {
            aspirationRepository.getProvinceBatchCount()
                .collect(MaxSpecialCountCollector(this@AspirationInputViewModel))
        }
    }

    /**
     * Reads currentBatch at call time, so it must run after currentBatch is updated, as
     * onBatchSwitchClick does.
     */
    internal fun updateMaxSpecialCount() {
        val currentBatchName = _uiState.value.currentBatch.name
        Timber.i("updateMaxSpecialCount(): currentBatchName = $currentBatchName")

        // 使用_provinceBatchCountList判断当前批次并更新最大选科数
        val matchingBatch =
            _provinceBatchCountList.find { it.batch == currentBatchName }
        // Example: if the list holds an entry whose batch equals the current name with count 45,
        // the limit is 45. With no match, or an empty list, it is 30.
        val maxSpecialCount = matchingBatch?.count ?: 30
        Timber.i("updateMaxSpecialCount(): matchingBatch = $matchingBatch, maxSpecialCount = $maxSpecialCount")

        _uiState.update { it.copy(maxSpecialCount = maxSpecialCount) }
    }


    /**
     * Uses a default ScoreFloatReq with no fields set here. The result is handled by
     * ScoreFloatCollector.
     */
    fun getScoreFloat() {
        viewModelScope.launch {
            Timber.i("getScoreFloatAndMatchCount(): start")
            val scoreFloatReq = ScoreFloatReq()
            scoreRepository.getScoreFloat(scoreFloatReq)
                .collect(
                    ScoreFloatCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * 获取用户自己的分数
     */
    private fun getMyScore() {
        // Called once from init, so the request starts as soon as the view model is created.
        viewModelScope.launch {
            Timber.i("getMyScore(): start")
            val getMyScoreReq = GetMyScoreReq()
            scoreRepository.getMyScore(getMyScoreReq)
                .collect(
                    MyScoreCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * 获取用户所在省份的和相同分数的省份选择列表
     */
    fun getHotProvinceFilterList() {
        // Takes no arguments from state, so it can run before initData finishes.
        viewModelScope.launch {
            aspirationRepository.getSchoolSameSelectList()
                .collect(
                    HotProvinceFilterCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * Four independent launches, one per dictionary type. Their responses may arrive in any order,
     * and each is handled by its own collector.
     */
    fun getSchoolFilterLists() {

        // 获取院校类型列表

        viewModelScope.launch {
            aspirationRepository.getDictDataList(
                GetDictDataReq("school_type")
            ).collect(
                SchoolTypeFilterCollector(this@AspirationInputViewModel)
            )
        }

        // 获取院校性质列表
        viewModelScope.launch {
            aspirationRepository.getDictDataList(
                GetDictDataReq("school_nature")
            ).collect(
                SchoolNatureFilterCollector(this@AspirationInputViewModel)
            )
        }

        // 获取院校层次列表
        viewModelScope.launch {
            aspirationRepository.getDictDataList(
                GetDictDataReq("school_label")
            ).collect(
                SchoolLabelFilterCollector(this@AspirationInputViewModel)
            )
        }

        // 获取院校批次列表
        viewModelScope.launch {
            aspirationRepository.getDictDataList(
                GetDictDataReq("school_batch")
            ).collect(
                SchoolBatchFilterCollector(this@AspirationInputViewModel)
            )
        }

    }

    /**
     * The request uses currentBatch.batchId turned into a string, so calling it before a batch is
     * chosen sends the default batch's id.
     */
    fun getAllSpecialFilterList() {
        viewModelScope.launch {
            aspirationRepository.getSpecialFilterList(
                GetSpecialListReq(_uiState.value.currentBatch.batchId.toString())
            )
                .collect(
                    AllSpecialFilterCollector(this@AspirationInputViewModel)
                )
        }
    }

    internal fun getHotSpecialFilterList() {
        // Skipped while the flag is set. Clearing it is the only way to fetch again.
        if (hasGetHotSpecial) {
            return
        }
        viewModelScope.launch {
            aspirationRepository.getHotSpecialFilterList(
                GetHotSpecialFilterListReq(_uiState.value.currentBatch.batchId.toString())
            )
                .collect(
                    HotSpecialFilterCollector(this@AspirationInputViewModel)
                )
        }
    }

    fun getAllMajorFilterList() {
        // Unlike the specialty lists, this request has no batch argument.
        viewModelScope.launch {
            aspirationRepository.getMajorList()
                .collect(
                    AllMajorFilterCollector(this@AspirationInputViewModel)
                )
        }
    }

    internal fun getHotMajorFilterList() {
        // Same once-only guard as for hot specialties, using its own flag.
        if (hasGetHotMajor) {
            return
        }
        viewModelScope.launch {
            aspirationRepository.getHotMajorList()
                .collect(
                    HotMajorFilterCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * 将选择的筛选条件按类型用逗号拼接为字符串，传递给服务端
     */
    fun refreshPageData(isLoadingMore: Boolean) {
        // Snapshot of the selection taken once, so all filter strings below come from the same
        // state.
        val selectedFilters = _uiState.value.selectedFilterList

        // 按类型用逗号拼接（空字符串不产生前导逗号）
        val provinceFilterStr = selectedFilters
            .filterIsInstance<ProvinceFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolTypeFilterStr = selectedFilters
            .filterIsInstance<SchoolTypeFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolLabelFilterStr = selectedFilters
            .filterIsInstance<SchoolLabelFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolNatureFilterStr = selectedFilters
            .filterIsInstance<SchoolNatureFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        // Specialty filters contribute display names, not codes, and the same string is sent as
        // both strSpecial and specialIds.
        val specialFilterStr = selectedFilters
            .filterIsInstance<SpecialFilter>()
            .map { it.displayName }
            .fold("") { acc, name -> if (acc.isEmpty()) name else "$acc,$name" }

        val schoolBatchFilterStr = selectedFilters
            .filterIsInstance<SchoolBatchFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        // Major filters also go by display name and are sent as jobs. onFilterClick caps them at
        // five.
        val majorFilterStr = selectedFilters
            .filterIsInstance<MajorFilter>()
            .map { it.displayName }
            .fold("") { acc, name -> if (acc.isEmpty()) name else "$acc,$name" }

        val currentBatchName = _uiState.value.currentBatch.name
        // The float is truncated toward zero. Example: 512.9 becomes "512".
        val rangeDragBarStart =
            _rangeDragBarState.value.currentStart.toInt().toString()
        val rangeDragBarEnd = _rangeDragBarState.value.currentEnd.toInt().toString()
        val sortName = _uiState.value.selectedOrder.sortName
        val order = _uiState.value.selectedOrder.order
        val currentAntiTabCode = _uiState.value.currentAntiNavTabCode
        val schoolNameKeyWords = ""  // 重置学校名称关键词


        // Built without page fields. pageSize and pageNo are added only after the page bookkeeping
        // below has run.
        val matchSchoolListReq =
            MatchSchoolListReq(
                province = provinceFilterStr,
                type = schoolTypeFilterStr,
                nature = schoolNatureFilterStr,
                levelLabel = schoolLabelFilterStr,
                strSpecial = specialFilterStr,
                batch = currentBatchName,
                startScore = rangeDragBarStart,
                endScore = rangeDragBarEnd,
                sortName = sortName,
                sortOrder = order,
                findType = currentAntiTabCode,
                specialIds = specialFilterStr,
                schoolBatch = schoolBatchFilterStr,
                jobs = majorFilterStr
            )
        Timber.i("matchSchoolListReq = $matchSchoolListReq")




        // Load-more is refused when the state says there is no more data, or when a load-more is
        // already in flight, so repeated scroll events add at most one page.
        if (isLoadingMore) {
            // 加载更多场景

            // 判断是否有更多数据，如果没有则直接返回
            if (!_uiState.value.hasMoreData) {
                return
            }


            if (_uiState.value.isLoadingMore) {
                return
            }

            // 递增页码并继续加载
            _uiState.update {
                it.copy(

                    currentPage = it.currentPage + 1,
                    isLoadingMore = true,
                    loadMoreError = null
                )
            }
        } else {
            // A fresh load starts again at page 1 and clears the load-more flags.
            _uiState.update {
                it.copy(
                    currentPage = 1,
                    hasMoreData = true,
                    isLoadingMore = false,
                    loadMoreError = null
                )
            }
            // Only a fresh load refreshes the match count. Loading more pages keeps the count
            // already shown.
            getMatchSchoolCount(matchSchoolListReq.toMatchSchoolCountReq())
        }


        // pageNo is read after the update above, so it carries the new page number. pageSize comes
        // from the ui state, not from the base class.
        getMatchSchoolList(
            isLoadingMore,
            matchSchoolListReq.copy(
                pageSize = _uiState.value.pageSize.toString(),
                pageNo = _uiState.value.currentPage.toString()
            )
        )
    }


    /**
     * Launches the count request on its own, so it can finish before or after the list request it
     * came with.
     */
    private fun getMatchSchoolCount(matchSchoolCountReq: MatchSchoolCountReq) {
        // 获取匹配院校数量

        viewModelScope.launch {
            matchSchoolCountCoroutine(matchSchoolCountReq)
        }
    }

    /**
     * Public, so a caller can send an already-built request. The isLoadingMore flag is passed on
     * to matchSchoolListCoroutine.
     */
    fun getMatchSchoolList(
        isLoadingMore: Boolean,
        matchSchoolListReq: MatchSchoolListReq
    ) {
        Timber.i("getMatchSchoolList(): isLoadingMore=$isLoadingMore")
        viewModelScope.launch {

            matchSchoolListCoroutine(matchSchoolListReq, isLoadingMore)

        }
    }

    /**
     * 移动TAB导航栏点击事件
     */
    fun onMovedTabNavClick(movedTabNavItem: MovedTabNavItem) {
        Timber.i("onMovedTabNavClick(): movedTabNavItem=$movedTabNavItem")
        // The tab has to be stored before refresh(), because fetchData reads
        // currentMovedTabNavItem.code as tabCode.
        _uiState.update { it.copy(currentMovedTabNavItem = movedTabNavItem) }

        refresh()
    }

    /**
     * AntiRounded TAB导航栏点击事件
     */
    fun onAntiRoundedTabNavClick(item: AntiRoundedNavItem) {
        Timber.i("onAntiRoundedTabNavClick(): item=$item")
        // This code becomes findType in every list and count request built afterward.
        _uiState.update { it.copy(currentAntiNavTabCode = item.code) }

        refresh()
    }

    /**
     * RangeDragBar滚动事件
     */
    fun onRangeDragBarDrag(start: Float, end: Float, isEnd: Boolean) {
        // Only the bar state changes here. No list or count request is sent while dragging, not
        // even when isEnd is true.
        Timber.i("onRangeDragBarDrag(): start=$start, end=$end, isEnd=$isEnd")

        // 上一次请求的分数范围（当前未使用）
        val previousMatchCount =
            lastMatchSchoolCountReq?.startScore?.toInt()
                ?: 200f

        val previousTargetCount =
            lastMatchSchoolCountReq?.endScore?.toInt()
                ?: 650f


        _rangeDragBarState.update {
            it.copy(
                currentStart = start,
                currentEnd = end
            )
        }

    }

    /**
     * 重置分数范围
     */
    fun onResetScoreRange() {
        // The current range is set from the result's minStart and minEnd, and the bar limits from
        // its maxStart and maxEnd. Before any result is stored, the range resets to 200–650 within
        // bounds of 100–750.
        val defaultStart =
            scoreFloatResult?.minStart?.toFloat() ?: 200f
        val defaultEnd =
            scoreFloatResult?.minEnd?.toFloat() ?: 650f
        val minStart = scoreFloatResult?.maxStart?.toFloat()
            ?: 100f
        val maxEnd = scoreFloatResult?.maxEnd?.toFloat()
            ?: 750f
        _rangeDragBarState.update {
            it.copy(
                currentStart = defaultStart,
                currentEnd = defaultEnd,
                maxStart = minStart,
                maxEnd = maxEnd
            )
        }
    }

    /**
     * Order filters are single-choice and replace selectedOrder. Every other filter toggles: a
     * second click on an equal filter removes it.
     */
    fun onFilterClick(filter: Filter) {
        Timber.i("onFilterClick(): filter=$filter")
        if (filter !is OrderFilter) {
            _uiState.update { currentUiState ->
                val selectedList = currentUiState.selectedFilterList.toMutableList()
                // 判断该筛选条件是否已选中
                val filterInSelectedList =
                    currentUiState.selectedFilterList.find { it == filter }
                if (filterInSelectedList == null) {
                    Timber.i("onFilterClick(): 添加")
                    if (filter is MajorFilter) {
                        // 统计当前选中的专业筛选数量
                        val currentMajorCount =
                            currentUiState.selectedFilterList.count { it is MajorFilter }
                        // Example: with five major filters already selected, a sixth is refused
                        // with a toast and the state is returned unchanged. Removing one is always
                        // allowed.
                        if (currentMajorCount >= 5) {
                            showToast("最多选择5个职业")
                            return@update currentUiState
                        }
                    }
                    selectedList.add(filter)
                } else {
                    // 移除
                    Timber.i("onFilterClick(): 删除")
                    selectedList.remove(filter)
                }
                // Stored as a new read-only list, so observers see a new list object.
                currentUiState.copy(selectedFilterList = selectedList.toList())
            }
        } else {
            _uiState.update {
                it.copy(selectedOrder = filter)
            }
        }

    }

    /**
     * A null type clears every filter. Otherwise only filters whose type string equals the
     * argument are removed, and an unknown type removes nothing.
     */
    fun onFilterClear(type: String? = null) {
        if (type == null) {
            // type 为 null 时，清空所有选中的过滤器
            _uiState.update { it.copy(selectedFilterList = emptyList()) }
        } else {
            // type 不为 null 时，只清空指定类型的过滤器
            _uiState.update { currentUiState ->
                val selectedList = currentUiState.selectedFilterList.filter { it.type != type }
                currentUiState.copy(selectedFilterList = selectedList)
            }
        }
    }

    /**
     * 根据弹窗类型清空对应分类的筛选
     * @param type 弹窗类型：special(选专业)、school(选学校)、major(选职业)
     */
    fun onFilterClearByPopupType(type: String) {
        // Each popup clears only its own filter classes. The school popup covers province, type,
        // nature, level label and batch filters, and any other type string does nothing.
        when (type) {
            "special" -> {
                _uiState.update { currentUiState ->
                    val selectedList = currentUiState.selectedFilterList.filterNot {
                        it is SpecialFilter
                    }
                    currentUiState.copy(selectedFilterList = selectedList)
                }
            }

            "school" -> {
                _uiState.update { currentUiState ->
                    val selectedList = currentUiState.selectedFilterList.filterNot {
                        it is ProvinceFilter || it is SchoolTypeFilter || it is SchoolNatureFilter ||
                                it is SchoolLabelFilter || it is SchoolBatchFilter
                    }
                    currentUiState.copy(selectedFilterList = selectedList)
                }
            }

            "major" -> {
                _uiState.update { currentUiState ->
                    val selectedList = currentUiState.selectedFilterList.filterNot {
                        it is MajorFilter
                    }
                    currentUiState.copy(selectedFilterList = selectedList)
                }
            }
        }
    }

    /**
     * 专业2级：清空指定祖父级id下的所有选中筛选
     * @param grandparentId 2级筛选的id
     */
    fun onFilterClearBySpecialGrade2(grandparentId: String) {
        // Walks two levels up. A selected specialty's parentId is looked up in the full list, and
        // that parent's parentId is compared to the argument. Example: a filter with parent "p1",
        // where "p1" has parent "g1", is removed for "g1". If the parent is not in the full list,
        // the filter stays.
        val allFiltersById = _uiState.value.allSpecialFilterList.associateBy { it.id }

        // 找出在 selectedFilterList 中，且其父级的 parentId 等于 grandparentId 的所有项
        val filtersToRemove = _uiState.value.selectedFilterList
            .filterIsInstance<SpecialFilter>()
            .filter { specialFilter ->
                val candidateParent = allFiltersById[specialFilter.parentId]?.parentId
                candidateParent == grandparentId
            }

        _uiState.update { currentUiState ->
            // 移除筛选条件并更新 selectedFilterList
            currentUiState.copy(selectedFilterList = currentUiState.selectedFilterList.minus(filtersToRemove.toSet()))
        }
    }


    /**
     * Stores a copy of the batch, then reloads the draft cached for the new score and batch pair.
     * The limit is recomputed synchronously, while the cache read is launched and finishes later.
     */
    fun onBatchSwitchClick(batch: MatchingBatch) {
        Timber.i("onBatchSwitchClick(): batch = $batch")
        _uiState.update { currentUiState ->
            currentUiState.copy(
                currentBatch = batch.copy()
            )
        }

        viewModelScope.launch {
            readAspirationCache()
        }
        // 更新最大选科数（最大选专业数）
        updateMaxSpecialCount()
    }

    /**
     * The text is always stored. An empty value stops here without a request.
     */
    fun onSpecialSearchValueChange(value: String) {
        _uiState.update { it.copy(specialSearchValue = value) }
        val specialSearchValueLength = value.length
        if (specialSearchValueLength <= 0) return
        // 取消之前的搜索（防抖）
        specialSearchJob?.cancel()
        specialSearchRequest()
    }

    private fun specialSearchRequest() {
        specialSearchJob = viewModelScope.launch {
            delay(50)
            // Specialty search is limited to the current batch through its id.
            val specialReq = SpecialSearchReq(
                name = _uiState.value.specialSearchValue,
                batchId = _uiState.value.currentBatch.batchId.toString(),
            )
            aspirationRepository.specialSearch(specialReq)
                .collect(
                    SpecialSearchRequestCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * Mirrors the specialty search, storing the text and skipping requests for empty input.
     */
    fun onMajorSearchValueChange(value: String) {
        _uiState.update { it.copy(majorSearchValue = value) }
        val majorSearchValueLength = value.length
        if (majorSearchValueLength <= 0) return
        // 取消之前的搜索（防抖）
        majorSearchJob?.cancel()
        majorSearchRequest()

    }

    private fun majorSearchRequest() {
        majorSearchJob = viewModelScope.launch {
            delay(50)
            // Carries only the name, without a batch.
            val majorReq = MajorSearchReq(
                name = _uiState.value.majorSearchValue
            )
            aspirationRepository.majorSearch(majorReq)
                .collect(
                    MajorSearchCollector(this@AspirationInputViewModel)
                )
        }
    }


    /**
     * Only selects the school. No request is made here.
     */
    fun onShowSpecialGroupPopup(schoolCloud: SchoolCloud?) {
        _uiState.update {
            it.copy(
                currentSchool = schoolCloud
            )
        }
    }

    fun onShowOtherSpecialPopup(schoolCloud: SchoolCloud?) {
        // A null school clears the selection and skips any load.
        if (schoolCloud == null) {
            _uiState.update {
                it.copy(
                    currentSchool = null,
                )
            }
            return
        }
        val schoolId = schoolCloud.schoolId
        _uiState.update {
            it.copy(
                currentSchool = schoolCloud,

                )
        }
        viewModelScope.launch {
            // The id is read before launching and passed along with the school and this view
            // model.
            loadOtherSpecialPopup(schoolCloud, this@AspirationInputViewModel, schoolId)
        }
    }


    /**
     * 显示学校详情弹窗，并重置加载状态。
     * @param schoolCloud 学校数据，null表示隐藏弹窗
     */
    fun onShowSchoolDetailPopup(schoolCloud: SchoolCloud?) {
        // Resets the loading state and result in the same update as the school change, so a
        // previous school's detail is not left in place while the new one loads.
        _uiState.update {
            it.copy(
                currentSchool = schoolCloud,
                getSchoolDetailState = LoadingState.Loading,
                getSchoolDetailResult = null
            )
        }
        // 如果schoolId不为空，则调用接口获取学校详情
        val schoolId = schoolCloud?.schoolId
        if (schoolId != null) {
            val batchName = _uiState.value.currentBatch.name
            // Both the school id and the current batch name are needed. If either is missing, only
            // a warning is logged and the state stays at Loading.
            if (batchName != null) {
                val getSchoolDetailReq = GetSchoolDetailReq(
                    schoolId = schoolId,
                    batchName = batchName
                )
                viewModelScope.launch {
                    aspirationRepository.getSchoolDetailBlue(getSchoolDetailReq)
                        .collect(SchoolDetailPopupCollector(this@AspirationInputViewModel))
                }
            } else {
                Timber.w("onShowSchoolDetailPopup: batchName为空，无法获取学校详情")
            }
        } else {
            Timber.w("onShowSchoolDetailPopup: schoolId为空，无法获取学校详情")
        }
    }

    /**
     * 显示专业详情弹窗
     * @param schoolCloud 学校数据，null表示隐藏弹窗
     */
    fun onShowSpecialDetailPopup(schoolCloud: SchoolCloud?) {
        // The selection changes even when the request below is skipped.
        _uiState.update {
            it.copy(
                currentSchool = schoolCloud
            )
        }
        Timber.i("onShowSpecialDetailPopup schoolCloud:$schoolCloud")
        // 如果专业id不为空，则调用接口获取专业详情
        val id = schoolCloud?.id
        // The detail is requested by the school entry's id, passed as enrollmentId.
        if (id != null) {
            val getSpecialDetailReq =
                GetSpecialDetailReq(
                    enrollmentId = id,
                )
            viewModelScope.launch {
                aspirationRepository.getSpecialDetailBlue(getSpecialDetailReq)
                    .collect(SpecialDetailPopupCollector(this@AspirationInputViewModel))
            }
        } else {
            Timber.w("onShowSpecialDetailPopup: 专业id为空，无法获取专业详情")
        }
    }

    /**
     * Adds one specialty to the draft. Groups are identified by the pair of schoolId and
     * specialNum, and each id must be present or nothing changes.
     */
    fun onAddToAspiration(schoolCloud: SchoolCloud, specialCloud: SpecialCloud) {
        Timber.i("onAddToAspiration(): schoolCloud: rate=${schoolCloud.rate}\",schoolRate=${schoolCloud.schoolRate}")
        Timber.i("onAddToAspiration(): specialCloud: rate=${specialCloud.rate}\"")
        val schoolId = schoolCloud.schoolId
        if (schoolId == null) {
            Timber.w("onAddToAspiration: 学校ID为空，跳过添加")
            return
        }
        val specialGroupCode = schoolCloud.specialNum
        if (specialGroupCode == null) {
            Timber.w("onAddToAspiration: 专业组编号为空，跳过添加 schoolId=$schoolId")
            return
        }
        val specialId = specialCloud.id
        if (specialId == null) {
            Timber.w("onAddToAspiration: 专业ID为空，跳过添加 schoolId=$schoolId, specialNum=$specialGroupCode")
            return
        }
        Timber.i("onAddToAspiration(): schoolId=$schoolId, specialNum=$specialGroupCode, specialId=$specialId")
        val aspiration = _uiState.value.aspiration
        val specialGroupList = aspiration.specialGroupList.toMutableList()
        // 查找该学校+专业组是否已存在，找到返回索引，否则返回-1
        val groupIndex =
            specialGroupList.indexOfFirst {
                // Both fields must match. The same school with another specialNum is a separate
                // group.
                it.schoolId == schoolId && it.specialNum == specialGroupCode
            }
        // 构造要添加的SpecialItem
        val specialItem = SpecialItem(specialId, specialCloud)
        // Example: the first specialty from school S, group 01, creates a new group with one item,
        // appended at the end of the list.
        if (groupIndex == -1) {
            // 该组不存在，新建并插入
            val newGroup = SpecialGroupItem(
                schoolId = schoolId,
                specialNum = specialGroupCode,
                specialItemList = listOf(specialItem),
                schoolGroupData = schoolCloud,
            )
            specialGroupList.add(newGroup)
            Timber.i("onAddToAspiration: 新增学校+专业组项 schoolId=$schoolId, specialNum=$specialGroupCode")
        } else {
            // 该组已存在，检查专业是否已存在
            val groupItem = specialGroupList[groupIndex]
            // A specialty already in the group returns early, with no state change and no cache
            // write.
            val isSpecialExist =
                groupItem.specialItemList.any { it.specialId == specialId }
            if (!isSpecialExist) {
                // 追加专业到已有组
                val updatedSpecialList =
                    groupItem.specialItemList.toMutableList()
                updatedSpecialList.add(specialItem)
                specialGroupList[groupIndex] =
                    groupItem.copy(specialItemList = updatedSpecialList)
                Timber.i("onAddToAspiration: 追加专业到已有组 schoolId=$schoolId, specialNum=$specialGroupCode, specialId=$specialId")
            } else {
                Timber.i("onAddToAspiration: 专业$specialId 已存在，无需重复添加")
                return
            }
        }
        // 更新志愿状态
        val newAspiration = aspiration.copy(specialGroupList = specialGroupList)
        // The new draft replaces the old one in a single update.
        _uiState.update {
            it.copy(aspiration = newAspiration)
        }
        // 打印更新后的志愿表状态
        Timber.i(
            "onAddToAspiration(): 新增后志愿列表=${
                newAspiration.specialGroupList.map {
                    "${it.schoolId}-${it.specialNum}:${it.specialItemList.size}个专业"
                }
            }"
        )

        // Cache write is launched after the state change, so it saves the draft that now includes
        // the new item.
        viewModelScope.launch {
            saveAspirationCache()
        }
    }

    /**
     * Removes one specialty, located by the same schoolId and specialNum pair as in
     * onAddToAspiration.
     */
    fun onDeleteSpecialFromAspiration(schoolCloud: SchoolCloud, specialCloud: SpecialCloud) {
        // 1. 空值校验
        val schoolId = schoolCloud.schoolId  // 学校ID
        if (schoolId == null) {
            Timber.w("onDeleteSpecialFromAspiration: 学校ID为空，跳过删除")
            return
        }
        val specialGroupCode = schoolCloud.specialNum  // 专业组编号
        if (specialGroupCode == null) {
            Timber.w("onDeleteSpecialFromAspiration: 专业组编号为空，跳过删除 schoolId=$schoolId")
            return
        }
        val specialId = specialCloud.id  // 专业ID
        if (specialId == null) {
            Timber.w("onDeleteSpecialFromAspiration: 专业ID为空，跳过删除 schoolId=$schoolId, specialNum=$specialGroupCode")
            return
        }
        Timber.i("onDeleteSpecialFromAspiration(): schoolId=$schoolId, specialNum=$specialGroupCode, specialId=$specialId")
        // 2. 获取当前志愿列表
        val aspiration = _uiState.value.aspiration
        val specialGroupList = aspiration.specialGroupList.toMutableList()
        // 3. 查找要删除的专业组（schoolId+specialNum唯一定位一个学校+专业组项）
        val groupIndex = specialGroupList.indexOfFirst {
            it.schoolId == schoolId && it.specialNum == specialGroupCode
        }
        // A group not in the draft leaves the state and the cache untouched.
        if (groupIndex == -1) {
            // 没有对应组，给出日志提示
            Timber.w("onDeleteSpecialFromAspiration: 学校+专业组(${schoolId}-${specialGroupCode}) 不在志愿列表中，无需删除")
            return
        }
        // 4. 删除专业组下指定专业id对应的item
        val group = specialGroupList[groupIndex]
        val updatedSpecialList =
            group.specialItemList.filter { it.specialId != specialId }
        // Example: a group with specialties 1 and 2 loses 2 and keeps 1, but losing its only
        // specialty removes the whole group, so no empty groups remain.
        if (updatedSpecialList.isEmpty()) {
            // 若此组删掉后无专业了，则整组移除
            specialGroupList.removeAt(groupIndex)
            Timber.i("onDeleteSpecialFromAspiration: 专业组(${schoolId}-${specialGroupCode}) 下无剩余专业，已移除该组")
        } else {
            // 替换为更新后的item列表
            specialGroupList[groupIndex] =
                group.copy(specialItemList = updatedSpecialList)
            Timber.i("onDeleteSpecialFromAspiration: 专业组(${schoolId}-${specialGroupCode}) 下剩余专业数=${updatedSpecialList.size}")
        }

        // 5. 更新后的新aspiration，供页面自动刷新
        val newAspiration = aspiration.copy(specialGroupList = specialGroupList)
        _uiState.update {
            it.copy(aspiration = newAspiration)
        }
        // 日志顺带方便调试UI状态
        Timber.i(
            "onDeleteSpecialFromAspiration(): 删除后志愿列表=${
                newAspiration.specialGroupList.map {
                    "${it.schoolId}-${it.specialNum}"
                }
            }"
        )

        // Saved asynchronously, like the other edits, under the key current at the time the save
        // runs.
        viewModelScope.launch {
            saveAspirationCache()
        }
    }

    /**
     * Removes every group of the school, whatever their specialNum. Example: groups S-01 and S-02
     * are both dropped and the count is 2.
     */
    fun onDeleteSpecialGroupFromAspiration(schoolCloud: SchoolCloud) {
        // 1. schoolId校验
        val schoolId = schoolCloud.schoolId
        if (schoolId == null) {
            Timber.w("onDeleteSchoolFromAspiration: 学校ID为空，跳过删除")
            return
        }
        Timber.i("onDeleteSchoolFromAspiration(): 开始删除整个学校 schoolId=$schoolId")
        // 2. 获取当前志愿结构，不影响其他学校的专业组
        val aspiration = _uiState.value.aspiration
        // 3. 过滤掉所有该学校的专业组项（删除整个学校的所有专业组）
        val filteredList = aspiration.specialGroupList.filter { it.schoolId != schoolId }.toMutableList()

        // 统计删除了多少专业组，便于日志排查
        val removedSpecialGroupCount =
            aspiration.specialGroupList.size - filteredList.size

        // If nothing was removed, the method returns without touching state or cache.
        if (removedSpecialGroupCount == 0) {
            // 若没删东西（schoolId找不到），给出日志
            Timber.w("onDeleteSchoolFromAspiration: 学校${schoolId} 不在志愿列表中，无需删除")
            return
        }

        // 4. 更新到ui/state，触发页面刷新
        val newAspiration = aspiration.copy(specialGroupList = filteredList)
        _uiState.update {
            it.copy(aspiration = newAspiration)
        }
        // 日志输出，包含所有新的志愿组snapshot以便debug
        Timber.i("onDeleteSchoolFromAspiration: 已删除学校${schoolId} 的${removedSpecialGroupCount} 个专业组，剩余专业组=${filteredList.size}")
        Timber.i(
            "onDeleteSchoolFromAspiration(): 删除后志愿列表=${
                newAspiration.specialGroupList.map {
                    "${it.schoolId}-${it.specialNum}"
                }
            }"
        )

        viewModelScope.launch {
            saveAspirationCache()
        }
    }

    /**
     * 保存当前已填报志愿，按batchName、userAspList组装请求数据，并调用saveAspiration接口。
     */
    fun saveAspiration() {
        viewModelScope.launch {
            // 检查已填报专业组数量，少于3个需提示用户
            if (_uiState.value.aspiration.specialGroupList.size < 3) {
                showToast("至少填报三个院校")
                _uiState.update {
                    it.copy(
                        closePreviewPopup = true,
                    )
                }
                return@launch
            }

            // The date uses the device's default locale and clock, and is only used to build a
            // name when the draft has none.
            val simpleDateFormat = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
            // 获取当前日期字符串
            val currentDate =
                simpleDateFormat.format(java.util.Date())


            // Flattens all specialty ids in group order and joins them with commas. Example:
            // groups [1, 2] and [3] give "1,2,3".
            val userAspList =
                _uiState.value.aspiration.specialGroupList.flatMap { it.specialItemList }
                    .map { it.specialId }.joinToString(",")

            val currentBatchName = _uiState.value.currentBatch.name
            val props = _uiState.value.aspiration.name
                ?: "我的志愿-${currentDate}-1"

            // aspirationId goes in as id, and batchNo is the current batch name.
            val saveAspirationReq =
                SaveAspirationReq(
                    batchNo = currentBatchName,
                    specialId = userAspList,
                    id = aspirationId,
                    name = props,
                )
            aspirationRepository.saveAspiration(saveAspirationReq)
                .collect(
                    SaveAspirationCollector(this@AspirationInputViewModel)
                )
        }
    }

    /**
     * 重置关闭弹窗状态
     */
    fun resetClosePreviewPopupState() {
        // Called after the screen has handled closePreviewPopup, so the next trigger is seen as a
        // change.
        _uiState.update { it.copy(closePreviewPopup = false) }
    }

    /**
     * 重置志愿完成状态
     */
    fun resetAspirationState() {
        viewModelScope.launch {
            // Waits 300 ms, then empties the cached draft for the current key. Only after that is
            // the save state put back to Initial.
            delay(300)
            saveAspirationCache(true)
            _uiState.update { it.copy(saveAspirationState = LoadingState.Initial) }
        }
    }

    // 实现抽象方法加载数据
    override suspend fun fetchData(
        page: Int,
    ): List<SchoolCloud> {

        // BaseListViewModel passes the page number here. The request mirrors the one in
        // refreshPageData, but takes pageSize from the base class and also passes the moved-tab
        // code.
        val selectedFilters = _uiState.value.selectedFilterList
        // 按类型用逗号拼接（空字符串不产生前导逗号）
        val provinceFilterStr = selectedFilters
            .filterIsInstance<ProvinceFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolTypeFilterStr = selectedFilters
            .filterIsInstance<SchoolTypeFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolLabelFilterStr = selectedFilters
            .filterIsInstance<SchoolLabelFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val schoolNatureFilterStr = selectedFilters
            .filterIsInstance<SchoolNatureFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val specialFilterStr = selectedFilters
            .filterIsInstance<SpecialFilter>()
            .map { it.displayName }
            .fold("") { acc, name -> if (acc.isEmpty()) name else "$acc,$name" }

        val currentBatchName = _uiState.value.currentBatch.name

        val schoolBatchFilterStr = selectedFilters
            .filterIsInstance<SchoolBatchFilter>()
            .map { it.code }
            .fold("") { acc, code -> if (acc.isEmpty()) code else "$acc,$code" }

        val rangeDragBarStart =
            _rangeDragBarState.value.currentStart.toInt().toString()
        val rangeDragBarEnd =
            _rangeDragBarState.value.currentEnd.toInt().toString()
        val sortName = _uiState.value.selectedOrder.sortName
        val order = _uiState.value.selectedOrder.order
        val currentAntiTabCode = _uiState.value.currentAntiNavTabCode
        val schoolNameKeyWords = ""  // 重置学校名称关键词
        val majorFilterStr = selectedFilters
            .filterIsInstance<MajorFilter>()
            .map { it.displayName }
            .fold("") { acc, name -> if (acc.isEmpty()) name else "$acc,$name" }

        val matchSchoolListReq =
            MatchSchoolListReq(
                province = provinceFilterStr,
                type = schoolTypeFilterStr,
                levelLabel = schoolLabelFilterStr,
                nature = schoolNatureFilterStr,
                strSpecial = specialFilterStr,
                batch = currentBatchName,
                pageSize = pageSize.toString(),
                pageNo = page.toString(),
                startScore = rangeDragBarStart,
                endScore = rangeDragBarEnd,
                sortName = sortName,
                sortOrder = order,
                findType = currentAntiTabCode,
                specialIds = specialFilterStr,
                schoolBatch = schoolBatchFilterStr,
                jobs = majorFilterStr
            )
        // The match count is refreshed only when the first page loads, so later pages keep the
        // same count.
        if (page == 1) {
            getMatchSchoolCount((matchSchoolListReq).toMatchSchoolCountReq())
        }

        var list: List<SchoolCloud> = emptyList()
        var errorMsg: String? = null

        // Collects the whole flow before returning. The result is the list from the last Success,
        // an empty list if none came, and Loading states are ignored.
        aspirationRepository.getMatchSchoolList(
            matchSchoolListReq,
            tabCode = _uiState.value.currentMovedTabNavItem.code
        )
            .collect { loadingState ->
                when (loadingState) {

                    is LoadingState.Error -> {
                        errorMsg = loadingState.message
                        Timber.i("fetchData(): Error:$errorMsg")

                        // An error is shown as a toast and logged. It is not rethrown, so paging
                        // receives a normal list, usually empty.
                        showToast("加载数据失败")
                    }

                    is LoadingState.Success -> {
                        Timber.i("fetchData() data:${loadingState.data}")

                        // 返回结果列表
                        list = loadingState.data?.list ?: emptyList()
                    }

                    else -> {}
                }
            }

        return list
    }

    companion object {
        const val COUNT_TYPE_SCHOOL = 1
        const val COUNT_TYPE_SPECIAL = 2
    }
}
