/*
 * Drives a screen where the user builds a volunteer table of schools and majors, filters a paged
 * list of matched schools, and saves the table locally or to the server. Server answers arrive as
 * collected LoadingState flows and are written into private MutableStateFlows that the UI reads
 * through read-only StateFlows. Filter edits are chained through a 500 ms debounce into
 * _filterState. A collector started in init reacts to each new distinct value by taking a snapshot
 * and calling refreshWithFilterState, which makes sure the match index and filter parameters exist
 * before it requests page 1. Table edits replace _volunteer with a Volunteer returned by a method
 * on the old one, then persist it outside edit mode under a key built from the user info, while
 * boolean flags record which one-time requests have already succeeded so repeat calls are skipped.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.SchoolSearchReq
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.FilterParamItem
import com.mj.data.college.model.result.GetJobListResult
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.model.result.SpecialCollectItem
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.CollectRepository
import com.mj.data.college.repository.JobRepository
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.SpecialRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.feature.volunteer.simulation.data.FilterState
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerCacheKey
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerCacheRepository
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerSimulationCache
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.model.toSpecialFilter
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import timber.log.Timber

/**
 * 志愿模拟VM
 */
@HiltViewModel
class VolunteerSimulationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val scoreRepository: ScoreRepository,
    private val collectRepository: CollectRepository,
    internal val schoolRepository: SchoolRepository,
    internal val specialRepository: SpecialRepository,
    internal val jobRepository: JobRepository,
    internal val aspirationRepository: AspirationRepository,
    internal val userRepository: UserRepository,
    internal val dataStoreRepository: DataStoreRepository,
    internal val loadingDialogState: LoadingDialogState,
) : ViewModel() {

    /**
     * 志愿缓存仓库
     */
    val volunteerCacheRepository by lazy { VolunteerCacheRepository(dataStoreRepository) }

    /**
     * 防抖刷新任务
     */
    private var debounceRefreshJob: Job? = null

    /**
     * 防抖期间尚未执行的筛选更新（按调用顺序合并）
     */
    private var pendingFilterUpdate: (FilterState) -> FilterState = { it }

    /**
     * 上一次的 filterState 快照（用于比较除 findType 外的其他字段是否变化）
     */
    private var lastFilterStateSnapshot: FilterState? = null

    /**
     * 志愿数据
     * 从 SavedStateHandle 中取出缓存 Key，并从内存缓存中恢复志愿数据；否则使用默认值
     */
    private val initialVolunteer: Volunteer = run {
        // The SavedStateHandle entry under "volunteerBaseParam" is used as a key into the
        // in-memory cache of VolunteerCacheRepository. An absent or empty entry, or a key with
        // nothing cached, gives a default Volunteer() instead.
        val cacheKeyStr = savedStateHandle.get<String>("volunteerBaseParam")
        if (!cacheKeyStr.isNullOrEmpty()) {
            // Reading volunteerCacheRepository here creates the lazy value during construction; it
            // needs only the constructor's dataStoreRepository, which is already set by then.
            val cachedVolunteer = volunteerCacheRepository.getFromMemoryCache(cacheKeyStr)
            if (cachedVolunteer != null) {
                Timber.i("VolunteerSimulationViewModel: 从内存缓存恢复志愿数据，key=$cacheKeyStr, 学校数量=${cachedVolunteer.schools.size}")
                cachedVolunteer
            } else {
                Timber.w("VolunteerSimulationViewModel: 内存缓存中未找到数据，key=$cacheKeyStr")
                Volunteer()
            }
        } else {
            Volunteer()
        }
    }
    /**
     * The edit methods below replace this value with a new Volunteer, and most of them then call
     * saveVolunteerToLocal; readers such as getBatch or isEditMode take the current value each
     * time they are called.
     */
    internal val _volunteer = MutableStateFlow(initialVolunteer)
    val volunteer: StateFlow<Volunteer> = _volunteer.asStateFlow()

    /**
     * 匹配指标
     */
    internal val _matchIndexResult = MutableStateFlow<MatchIndexResult?>(null)
    /**
     * Written by getMatchIndex, getBatchList and refreshWithFilterState, and it feeds
     * scoreFloatResult. refreshWithFilterState refuses to build a list request while it is still
     * null.
     */
    val matchIndexResult: StateFlow<MatchIndexResult?> = _matchIndexResult.asStateFlow()

    /**
     * 一分一段表数据
     */
    val scoreFloatResult: StateFlow<ScoreFloatResult?> = ScoreFloatFlow(_matchIndexResult)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * 筛选参数
     */
    internal val _filterParamResult = MutableStateFlow<MatchSchoolFilterParamResult?>(null)
    /**
     * Written by getFilterParam or refreshWithFilterState. applySchoolFilters returns without
     * doing anything while it is null, because it sorts selected values into categories by looking
     * them up in these lists.
     */
    val filterParamResult: StateFlow<MatchSchoolFilterParamResult?> =
        _filterParamResult.asStateFlow()

    /**
     * 用户信息
     */
    internal val _userInfo = MutableStateFlow(UserInfo())
    /**
     * Starts as a default UserInfo, is filled from the locally stored user in init, then from each
     * cloud emission collected by getUserInfo. The get... accessors fall back to it, and
     * generateCacheKey builds the local table key from it.
     */
    val userInfo: StateFlow<UserInfo> = _userInfo.asStateFlow()

    /**
     * 收藏的院校列表
     */
    internal val _collectSchoolList = MutableStateFlow<List<SchoolCollectItem>>(emptyList())
    /**
     * Fetched once as a single page of up to 9999 items; refreshCollectSchoolList clears the
     * loaded flag to fetch it again.
     */
    val collectSchoolList: StateFlow<List<SchoolCollectItem>> = _collectSchoolList.asStateFlow()

    /**
     * 高校搜索结果
     */
    internal val _schoolSearchResult = MutableStateFlow<List<SchoolCloud4Search>>(emptyList())
    /**
     * Replaced by each searchSchools response, and emptied for an empty keyword or by
     * clearSchoolSearchResult.
     */
    val schoolSearchResult: StateFlow<List<SchoolCloud4Search>> = _schoolSearchResult.asStateFlow()

    /**
     * 已勾选的院校搜索结果（完整 SchoolCloud4Search 对象）
     */
    private val _selectedSearchSchools = MutableStateFlow<List<SchoolCloud4Search>>(emptyList())
    /**
     * Display copy of schools picked from search. It is separate from filterState.schoolIds, which
     * the list request uses. addSelectedSearchSchool and removeSelectedSearchSchool change both,
     * but clearSelectedSearchSchools changes only this one.
     */
    val selectedSearchSchools: StateFlow<List<SchoolCloud4Search>> =
        _selectedSearchSchools.asStateFlow()

    /**
     * 收藏的专业列表
     */
    internal val _collectMajorList = MutableStateFlow<List<SpecialCollectItem>>(emptyList())
    val collectMajorList: StateFlow<List<SpecialCollectItem>> = _collectMajorList.asStateFlow()

    /**
     * 未来现状-列表
     */
    internal val _jobListResult = MutableStateFlow<GetJobListResult?>(null)
    val jobListResult: StateFlow<GetJobListResult?> = _jobListResult.asStateFlow()

    /**
     * 未来现状-搜索关键词
     */
    private val _careerSearchKeyword = MutableStateFlow("")
    val careerSearchKeyword: StateFlow<String> = _careerSearchKeyword.asStateFlow()

    /**
     * 保存志愿表状态
     */
    internal val _saveVolunteerTableState = MutableStateFlow<LoadingState<String>>(LoadingState.Initial)
    /**
     * Moves from Initial to Loading to Success or Error during saveVolunteerTable. The UI calls
     * consumeSaveSuccess to return it to Initial, because a StateFlow keeps its last value and a
     * later collector would otherwise receive the old result again.
     */
    val saveVolunteerTableState: StateFlow<LoadingState<String>> = _saveVolunteerTableState.asStateFlow()

    /**
     * 标记第二阶段数据是否已加载（防止重复调用）
     */
    internal var isMatchIndexLoaded = false
    /**
     * Each flag is set only when its request reports Success (for the match index, also non-null
     * data), so a failed request leaves it false and a later call tries again. The ...ForRefresh
     * flags let refresh and refreshWithCache skip requests that have already succeeded.
     */
    internal var isCollectSchoolListLoaded = false
    internal var isCollectMajorListLoaded = false
    internal var isUserInfoLoadedForRefresh = false
    internal var isMemberCardListLoadedForRefresh = false
    internal var isJobListLoadedForRefresh = false
    internal var isFilterParamLoaded = false
    /**
     * Once true, getAllSpecialFilterList ignores further calls whatever batchId they pass.
     */
    internal var isAllSpecialFilterListLoaded = false

    /**
     * 静默更新标记
     */
    internal var isSilentUpdating = false

    /**
     * 专业搜素
     */
    internal val _allSpecialFilterList = MutableStateFlow<List<SpecialFilter>>(emptyList())
    val allSpecialFilterList: StateFlow<List<SpecialFilter>> = _allSpecialFilterList.asStateFlow()

    /**
     * 二级专业过滤列表
     */
    internal val _allGrade2SpecialFilterList = MutableStateFlow<List<SpecialFilter>>(emptyList())
    val allGrade2SpecialFilterList: StateFlow<List<SpecialFilter>> =
        _allGrade2SpecialFilterList.asStateFlow()

    /**
     * 热门三级专业（专门用于 热门 Tab）
     */
    internal val _hotGrade3SpecialFilterList = MutableStateFlow<List<SpecialFilter>>(emptyList())
    /**
     * Replaced whenever the batch in the filter state changes, through the collector in init that
     * calls getHotSpecialFilterList with forceRefresh.
     */
    val hotGrade3SpecialFilterList: StateFlow<List<SpecialFilter>> =
        _hotGrade3SpecialFilterList.asStateFlow()

    /**
     * 标记是否已加载热门专业
     */
    internal var hasGetHotSpecial = false

    /**
     * 我的志愿-高中主blog
     */
    private val _currentMainTabCode = MutableStateFlow(-1) // 记录当前选中的code
    /**
     * -1 means no tab chosen yet. Only codes 0, 1 and 2 map to a find type (1, 2 and 3) in
     * refreshWithFilterState and updateCurrentFindType; any other code gives null there.
     */
    val currentMainTabCode: StateFlow<Int> = _currentMainTabCode.asStateFlow()

    /**
     * 智能匹配大学-数量
     */
    internal val _matchSchool2026CountResult = MutableStateFlow<MatchSchool2026CountResult?>(null)
    val matchSchool2026CountResult: StateFlow<MatchSchool2026CountResult?> =
        _matchSchool2026CountResult.asStateFlow()

    /**
     * 智能匹配大学-列表
     */
    internal val _matchSchool2026List = MutableStateFlow<List<MatchSchoolItem>>(emptyList())
    /**
     * Holds every page loaded so far: page 1 replaces it, each load-more page is appended, and a
     * find-type cache hit in updateCurrentFindType replaces it with the cached list.
     */
    val matchSchool2026List: StateFlow<List<MatchSchoolItem>> = _matchSchool2026List.asStateFlow()

    /**
     * 是否正在加载中
     */
    internal val _isLoading = MutableStateFlow(false)
    /**
     * True from the start of getMatchSchool2026List until Success or Error arrives.
     * loadMoreMatchSchoolList refuses to start while it is true, which keeps two page requests
     * from running at once through that path.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * 下拉刷新状态
     */
    internal val _isRefreshing = MutableStateFlow(false)
    /**
     * Raised by refresh, refreshWithCache and page-1 loads in getMatchSchool2026List. Lowered when
     * the list request ends, or by refreshWithFilterState when it gives up without a match index.
     */
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * 是否正在加载更多
     */
    internal val _isLoadingMore = MutableStateFlow(false)

    @Suppress("unused")
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    /**
     * 是否还有更多数据
     */
    internal val _hasMoreData = MutableStateFlow(false)
    /**
     * Recomputed from the size of each returned page and from the cached list size on a find-type
     * cache hit; false makes loadMoreMatchSchoolList return early.
     */
    val hasMoreData: StateFlow<Boolean> = _hasMoreData.asStateFlow()

    /**
     * 加载更多错误信息
     */
    internal val _loadMoreError = MutableStateFlow<String?>(null)

    @Suppress("unused")
    val loadMoreError: StateFlow<String?> = _loadMoreError.asStateFlow()

    /**
     * 智能匹配大学-批次数据
     */
    internal val _batchList = MutableStateFlow<List<BatchListItem>>(emptyList())
    val batchList: StateFlow<List<BatchListItem>> = _batchList.asStateFlow()

    /**
     * 批次数据加载状态（用于显示 Loading）
     */
    internal val _batchListLoadingState = MutableStateFlow<LoadingState<MatchIndexResult>>(LoadingState.Initial)

    @Suppress("unused")
    val batchListLoadingState: StateFlow<LoadingState<MatchIndexResult>> =
        _batchListLoadingState.asStateFlow()

    /**
     * 是否为会员（随筛选状态变化）
     */
    val isVip: StateFlow<Boolean> by lazy {
        // Declared lazy because _filterState is initialised further down. Property initialisers
        // run in source order, so an eager reference here would read _filterState before it is
        // assigned. It mirrors filterState.isVip, emits only on changes, and stops its upstream 5
        // s after the last subscriber leaves.
        _filterState
            .map { it.isVip }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    /**
     * 自动弹窗UI状态
     */
    private val _showVipPromotionDialog = MutableStateFlow(false)
    val showVipPromotionDialog: StateFlow<Boolean> = _showVipPromotionDialog.asStateFlow()

    /**
     * 弹窗导航到开通会员页面的事件
     */
    private val _navigateToMemberOpenEvent = MutableSharedFlow<Unit>()
    /**
     * A MutableSharedFlow with no replay and no buffer drops an event emitted while no collector
     * is active, so the UI must already be collecting when onOpenVipClick runs.
     */
    val navigateToMemberOpenEvent: SharedFlow<Unit> = _navigateToMemberOpenEvent.asSharedFlow()

    /**
     * 用于滚动到顶部的一次性事件流
     */
    internal val _scrollToTopEvent = MutableSharedFlow<Unit>()
    /**
     * Emitted after a find-type cache hit so the list returns to the top. It has no replay either,
     * so it reaches only collectors that are active at that moment.
     */
    val scrollToTopEvent: SharedFlow<Unit> = _scrollToTopEvent.asSharedFlow()

    /**
     * 是否展示过一次每日弹窗
     */
    private var vipDialogShownToday = false

    /**
     * 紫钻卡课程包列表
     */
    internal val _superVipPackages = MutableStateFlow<List<MemberCardCloud>>(emptyList())
    val superVipPackages: StateFlow<List<MemberCardCloud>> = _superVipPackages.asStateFlow()

    /**
     * 筛选状态
     */
    internal val _filterState = MutableStateFlow(FilterState())
    /**
     * Filter changes arrive here from the debounced updaters, from silentUpdateFilterState and
     * from the VIP sync in init. The collectors in init turn each new distinct value into a list
     * refresh, and each batch change into a hot-major reload.
     */
    val filterState: StateFlow<FilterState> = _filterState.asStateFlow()

    // ========== 是否需要恢复填报专业状态 ==========
    /**
     * 标记是否需要在返回时恢复填报专业状态
     */
    private val _shouldRestoreFillableMajor = MutableStateFlow(false)
    /**
     * Set together with _restoredSchoolData by saveFillableMajorState and cleared together by
     * clearRestoreState.
     */
    val shouldRestoreFillableMajor: StateFlow<Boolean> = _shouldRestoreFillableMajor.asStateFlow()

    /**
     * 保存的学校数据（用于恢复填报专业状态）
     */
    private val _restoredSchoolData = MutableStateFlow<MatchSchoolItem?>(null)
    @Suppress("unused")
    val restoredSchoolData: StateFlow<MatchSchoolItem?> = _restoredSchoolData.asStateFlow()

    /**
     * 用于页面跳转获取到的、需要交给 UI 的填报专业数据
     */
    internal val _fetchedFillableMajorData = MutableStateFlow<MatchSchoolItem?>(null)
    /**
     * Published by fetchFillableMajorData from the cache or the network. It is set back to null by
     * consumeFetchedFillableMajorData and at the start of each network fetch, so a non-null value
     * is data the UI has not yet consumed.
     */
    val fetchedFillableMajorData: StateFlow<MatchSchoolItem?> =
        _fetchedFillableMajorData.asStateFlow()

    /**
     * 填报专业数据缓存
     * Key: enrollId (招生计划ID)
     * Value: MatchSchoolItem (学校信息)
     *
     * 缓存逻辑：
     * - 根据 enrollId 作为唯一标识存储填报专业数据
     * - 同一个 enrollId 无论点击多少次，都只加载一次接口返回数据
     */
    internal val fillableMajorCache = mutableMapOf<String, MatchSchoolItem>()

    /**
     * 页码
     */
    internal var currentPage = 1

    /**
     * 每页数量
     */
    internal val pageSize = 5

    /**
     * 防抖延迟时间（毫秒）
     */
    private val DEBOUNCE_DELAY_MS = 500L

    /**
     * 是否已预加载数据
     */
    private val _isPreconditionLoaded = MutableStateFlow(false)
    val isPreconditionLoaded: StateFlow<Boolean> = _isPreconditionLoaded.asStateFlow()

    /**
     * 是否正在预加载数据
     */
    private val _isPreconditionLoading = MutableStateFlow(false)
    val isPreconditionLoading: StateFlow<Boolean> = _isPreconditionLoading.asStateFlow()

    /**
     * Three coroutines start at construction and live as long as viewModelScope: a one-off VIP
     * sync from the stored user, a collector that refreshes the list on each filter change, and a
     * collector that reloads hot majors when the batch changes.
     */
    init {
        // 从本地缓存加载用户信息，并同步会员状态到筛选条件
        viewModelScope.launch {
            // Only the locally stored user is read here. The cloud copy arrives later through
            // getUserInfo, which overwrites _userInfo but does not touch filterState.isVip.
            val cloud = userRepository.getUserInfoFromLocal()
            if (cloud != null) {
                val info = cloud.toUserInfo()
                _userInfo.value = info
                // Filter state is written only when the flags differ. A value equal to the current
                // one would not be emitted by the StateFlow, so this step triggers no refresh
                // unless something really changes.
                if (_filterState.value.isVip != info.isVip()) {
                    Timber.i("init: 从本地缓存加载 isVip = ${info.isVip()}")
                    _filterState.update { it.copy(isVip = info.isSuperVip()) }
                }
            }
        }
        // 筛选条件变化后重新拉取匹配学校列表
        viewModelScope.launch {
            // drop(1) skips the value present when collection starts, so the initial FilterState
            // does not cause a request by itself. The snapshot is taken before the refresh, so
            // updateCurrentFindType and isFilterStateChanged compare against the state being
            // loaded.
            _filterState.drop(1).distinctUntilChanged().collect { state ->
                updateFilterStateSnapshot()
                // Each refresh runs in a child coroutine so the collector can take the next state
                // at once. Refreshes for quick successive states can therefore overlap, and the
                // list response that arrives last sets _matchSchool2026List.
                launch { refreshWithFilterState(state) }
            }
        }
        // 批次变化后重新加载热门专业
        viewModelScope.launch {
            // distinctUntilChanged runs before drop(1), so the batch already present when
            // collection starts is skipped and only later batch changes reload hot majors. Passing
            // forceRefresh keeps hasGetHotSpecial from blocking those reloads.
            _filterState.map { it.batch }.distinctUntilChanged().drop(1).collect {
                getHotSpecialFilterList(getBatchIdForHotSpecial(), forceRefresh = true)
            }
        }
    }

    // ========== 志愿数据快捷访问方法 ==========

    /**
     * 获取批次（从 Volunteer 中，如果为 null 则从 UserInfo 中获取）
     */
    fun getBatch(): String {
        // A non-null batch on the volunteer takes precedence over the user's batch; getSubject,
        // getScore and getRank use the same precedence.
        return _volunteer.value.batch ?: _userInfo.value.batch
    }

    /**
     * 获取科目（从 Volunteer 中，如果为 null 则从 UserInfo 中获取）
     */
    fun getSubject(): String {
        return _volunteer.value.subject ?: _userInfo.value.userSubject
    }

    /**
     * 获取成绩（从 Volunteer 中，如果为 null 则从 UserInfo 中获取）
     */
    fun getScore(): Int {
        // Only null falls back to the user info; a score of 0 stored on the volunteer is returned
        // as 0.
        return _volunteer.value.score ?: _userInfo.value.score
    }

    /**
     * 获取位次（从 Volunteer 中，如果为 null 则从 UserInfo 中获取）
     */
    fun getRank(): Int {
        return _volunteer.value.rank ?: _userInfo.value.rankNum
    }

    /**
     * 是否为编辑模式
     */
    fun isEditMode(): Boolean {
        return _volunteer.value.isEditMode
    }

    /**
     * 获取编辑志愿的ID
     */
    fun getEditVolunteerId(): String {
        // A missing id becomes an empty string, which loadVolunteerDetailForEdit and
        // updateCurrentFindType treat as no volunteer id.
        return _volunteer.value.id ?: ""
    }

    /**
     * 从用户信息更新志愿数据
     * 编辑模式下不处理；否则先尝试从本地缓存加载，失败时使用用户信息
     */
    fun updateVolunteerFromUserInfo() {
        // Edit mode keeps whatever volunteer is loaded. Otherwise the stored table for the current
        // user key is restored, and only if that fails is a fresh table built from the user info.
        // The callback runs after the IO read finishes, so until then the previous volunteer is
        // still shown.
        if (!isEditMode()) {
            // 尝试从本地缓存加载
            loadVolunteerFromLocal { loadSuccess ->
                if (!loadSuccess) {
                    // 缓存不存在或生成 Key 失败，使用用户信息
                    _volunteer.value = Volunteer.fromUserInfo(_userInfo.value)
                }
            }
        }
    }

    /**
     * 更新志愿数据
     */
    fun updateVolunteer(volunteer: Volunteer) {
        // Replaces the whole table and then persists it; saveVolunteerToLocal skips the write in
        // edit mode.
        _volunteer.value = volunteer
        // 保存到本地缓存
        saveVolunteerToLocal()
    }

    // ========== 第一阶段接口：匹配指标 + 筛选参数 ==========

    /**
     * 获取匹配指标数据
     * @param aspirationId 编辑志愿的ID（编辑模式为志愿ID，创建模式为空）
     * @param batchName 批次名称（创建模式用于查询对应批次的数据）
     */
    fun getMatchIndex(aspirationId: String? = null, batchName: String? = null) {
        // 如果已经加载过，直接返回
        if (isMatchIndexLoaded) return

        // isMatchIndexLoaded is set only after a result arrives, so two calls made before then
        // each start a request.
        viewModelScope.launch {
            val req = MatchIndexReq(
                aspirationId = aspirationId,
                batchName = batchName
            )

            // A Success with null data leaves every field unchanged and the flag false, so the
            // next getMatchIndex or refreshWithFilterState call fetches again.
            aspirationRepository.getMatchIndex2026(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        if (result != null) {
                            _matchIndexResult.value = result
                            // 更新志愿数量限制
                            _volunteer.value.updateCount(result.getMaxCountAndUnitCount())
                            // 保存批次列表
                            _batchList.value = result.batchList ?: emptyList()
                            // 标记已加载
                            isMatchIndexLoaded = true
                        }
                    }

                    is LoadingState.Error -> {
                        // Errors are only shown as a toast; nothing is reset, so earlier results
                        // stay in place.
                        showToast(loadingState.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 获取筛选参数数据
     */
    fun getFilterParam() {
        // 如果已经加载过，直接返回
        if (isFilterParamLoaded) return

        viewModelScope.launch {
            // Unlike getMatchIndex, a Success with null data still sets the flag, which stops
            // later calls here from retrying. refreshWithFilterState also checks the result itself
            // for null and fetches again in that case.
            scoreRepository.getMatchSchoolFilterParam().collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        _filterParamResult.value = result
                        // 标记已加载
                        isFilterParamLoaded = true
                    }

                    is LoadingState.Error -> {
                        showToast(loadingState.message)
                    }

                    else -> {}
                }
            }
        }
    }

    // ========== 第二阶段接口：收藏数据 ==========

    /**
     * 获取收藏的院校列表
     */
    fun getCollectSchoolList() {
        // 如果已经加载过，直接返回
        if (isCollectSchoolListLoaded) return

        viewModelScope.launch {
            // pageNo 1 with pageSize 9999 fetches the whole list as one page. Errors are ignored
            // and leave the flag false, so a later call retries.
            val params = mapOf("pageNo" to "1", "pageSize" to "9999")
            collectRepository.getCollectList(params).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        _collectSchoolList.value = loadingState.data ?: emptyList()
                        // 标记已加载
                        isCollectSchoolListLoaded = true
                    }

                    else -> {}
                }
            }
        }
    }

    /// 刷新收藏院校列表
    fun refreshCollectSchoolList() {
        // 重置标记，强制重新加载
        isCollectSchoolListLoaded = false
        // The flag is cleared first because getCollectSchoolList returns early while it is set.
        getCollectSchoolList()
    }

    /**
     * 获取收藏的专业列表
     */
    fun getCollectMajorList() {
        // 如果已经加载过，直接返回
        if (isCollectMajorListLoaded) return

        viewModelScope.launch {
            // Asks for the same single large page as the school list, with page number and page
            // size passed as positional strings.
            val req = SpecialCollectListReq("1", "9999")
            specialRepository.specialCollectList(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        _collectMajorList.value = loadingState.data ?: emptyList()
                        // 标记已加载
                        isCollectMajorListLoaded = true
                    }

                    else -> {}
                }
            }
        }
    }

    /// 刷新收藏专业列表
    fun refreshCollectMajorList() {
        // 重置标记，强制重新加载
        isCollectMajorListLoaded = false
        getCollectMajorList()
    }

    /**
     * Has no loaded guard, so each call requests again. The flag it sets only lets refresh and
     * refreshWithCache skip this call.
     */
    fun getJobList() {
        viewModelScope.launch {
            jobRepository.getJobList().collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        _jobListResult.value = result
                        // 标记已加载
                        isJobListLoadedForRefresh = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 设置未来现状关键词
     */
    fun setCareerSearchKeyword(keyword: String) {
        _careerSearchKeyword.value = keyword
    }

    /**
     * 搜索高校
     */
    fun searchSchools(keyword: String) {
        // An empty keyword clears the results without sending a request. Earlier requests keep
        // running when a new keyword arrives, and each Success replaces the list, so the response
        // that arrives last is the one shown.
        if (keyword.isEmpty()) {
            _schoolSearchResult.value = emptyList()
            return
        }
        viewModelScope.launch {
            // pageSize "10000" asks for all matches in one page.
            schoolRepository.schoolSearch(
                SchoolSearchReq(keyword, null, null, null, null, null, null, pageSize = "10000")
            ).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        _schoolSearchResult.value = result ?: emptyList()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 清空高校搜索结果
     */
    fun clearSchoolSearchResult() {
        _schoolSearchResult.value = emptyList()
    }

    /**
     * 添加高校到已选搜索结果（从 SchoolCloud4Search 对象）
     */
    fun addSelectedSearchSchool(school: SchoolCloud4Search) {
        // A null id or name is passed on as an empty string, so two schools that both lack an id
        // count as the same entry in both lists.
        addSelectedSearchSchool(school.id ?: "", school.name ?: "")
    }

    /**
     * 添加高校
     */
    fun addSelectedSearchSchool(schoolId: String, schoolName: String) {
        // 添加到 _selectedSearchSchools（保留完整对象，用于显示）
        val selectedSearchList = _selectedSearchSchools.value.toMutableList()
        // The display list is deduplicated by id and updates at once. The filter list below is
        // deduplicated separately, against the filter state the debounced update is applied to,
        // and its change reaches the list only after the debounce delay.
        if (selectedSearchList.none { it.id == schoolId }) {
            // Only the id and name are filled in and every other constructor argument is null, so
            // the display entry carries nothing else from the search result.
            selectedSearchList.add(
                SchoolCloud4Search(
                    schoolId, schoolName, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
            )
            _selectedSearchSchools.value = selectedSearchList
        }

        // 同时添加到 filterState.schoolIds（用于筛选）
        val school = FavoriteSchool(schoolId = schoolId, schoolName = schoolName)
        // The duplicate check runs inside the deferred update, against the state when the delay
        // ends, so adding the same school twice within one window still gives a single entry.
        debounceUpdateFilterState { currentState ->
            if (currentState.schoolIds.any { it.schoolId == school.schoolId }) currentState
            else currentState.copy(schoolIds = currentState.schoolIds + school)
        }
    }

    /**
     * 移除已选的搜索高校
     */
    fun removeSelectedSearchSchool(schoolId: String) {
        // 从 _selectedSearchSchools 移除（显示）
        _selectedSearchSchools.value = _selectedSearchSchools.value.filter { it.id != schoolId }

        // 同时从 filterState.schoolIds 移除（筛选）
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                schoolIds = currentState.schoolIds.filter { it.schoolId != schoolId }
            )
        }
    }

    /**
     * 清空已选的搜索高校
     */
    fun clearSelectedSearchSchools() {
        // Only the display list is cleared; filterState.schoolIds keeps its schools, so the list
        // request still filters by them.
        _selectedSearchSchools.value = emptyList()
    }

    // ========== 志愿列表管理方法 ==========

    /**
     * 添加志愿到列表
     * @param volunteerSchoolId 志愿所属的学校ID（groupId）
     * @param schoolItem 学校数据
     * @param specialItem 专业数据
     * @param isRecommend 是否为推荐志愿（默认为true）
     * @return Boolean 是否添加成功（false表示添加失败，例如达到配置上限）
     */
    fun addToVolunteerList(
        volunteerSchoolId: String,
        schoolItem: MatchSchoolItem,
        specialItem: SchoolSpecialItem,
        isRecommend: Boolean = true,
    ): Boolean {
        // 1. 当前状态快照
        val oldVolunteer = _volunteer.value

        // 2.检查专业是否已满
        if (!oldVolunteer.specialPermission(volunteerSchoolId)) {
            // The per-volunteer major limit is checked before the school limit, so when both are
            // reached only the major message appears. Either failure returns false and leaves
            // _volunteer and the local cache unchanged.
            showToast(
                "无法继续填报\n当前批次每个志愿最多${oldVolunteer.unitCount}个专业"
            )
            return false
        }

        // 3.检查学校是否已满
        if (!oldVolunteer.schoolPermission) {
            showToast(
                "无法继续填报\n当前批次最多添加${oldVolunteer.maxCount}个志愿"
            )
            return false
        }

        // 4. 纯函数生成新状态
        val newVolunteer = oldVolunteer.addSpecial(
            volunteerSchoolId,
            schoolItem,
            specialItem,
            isRecommend
        )

        // 5. 刷新界面状态
        _volunteer.value = newVolunteer

        // 6. 保存到本地缓存
        saveVolunteerToLocal()

        // 7. 返回结果
        return true
    }

    /**
     * 移除整个志愿组
     */
    fun removeGroupFromVolunteerList(volunteerSchoolId: String) {
        val newVolunteer = _volunteer.value.removeGroup(volunteerSchoolId)
        _volunteer.value = newVolunteer

        // 保存到本地缓存
        saveVolunteerToLocal()
    }

    /**
     * 移除志愿
     */
    fun removeFromVolunteerList(volunteerSchoolId: String, volunteerSpecialId: String?) {
        val newVolunteer = _volunteer.value.removeSpecial(volunteerSchoolId, volunteerSpecialId)
        _volunteer.value = newVolunteer

        // 保存到本地缓存
        saveVolunteerToLocal()
    }

    /**
     * 切换志愿选中状态（如果已选中则移除，如果未选中则添加）
     * @param volunteerSchoolId 志愿所属的学校ID
     * @param schoolItem 学校数据（可选，添加时可以传入）
     * @param specialItem 专业数据（可选，添加时可以传入）
     * @param isRecommend 是否为推荐志愿（默认为true）
     * @return Boolean 权限校验失败返回 false，否则返回切换操作的结果
     */
    fun toggleVolunteerSelection(
        volunteerSchoolId: String,
        schoolItem: MatchSchoolItem? = null,
        specialItem: SchoolSpecialItem? = null,
        isRecommend: Boolean = true,
    ): Boolean {
        val currentVolunteer = _volunteer.value
        // Without a specialItem there is no id, so the entry is treated as not selected and the
        // limit checks below run.
        val volunteerSpecialId = specialItem?.volunteerSpecialID

        // 1. 检查当前是否已选中
        val currentSelected = volunteerSpecialId != null &&
                currentVolunteer.isSelected(volunteerSchoolId, volunteerSpecialId)

        // 2. 如果是新增且未选中，进行权限校验
        if (!currentSelected) {
            // Limits are checked only on the adding path, so removing a selected major still works
            // when a limit is reached. The checks run in the same order as in addToVolunteerList.
            if (!currentVolunteer.specialPermission(volunteerSchoolId)) {
                showToast(
                    "无法继续填报\n当前批次每个志愿最多${currentVolunteer.unitCount}个专业"
                )
                return false
            }

            if (!currentVolunteer.schoolPermission) {
                showToast(
                    "无法继续填报\n当前批次最多添加${currentVolunteer.maxCount}个志愿"
                )
                return false
            }
        }

        // 3. 纯函数生成新状态
        val (newVolunteer, result) = currentVolunteer.toggleSpecial(
            volunteerSchoolId,
            schoolItem,
            specialItem,
            isRecommend
        )

        // 4. 刷新界面状态
        _volunteer.value = newVolunteer

        // 5. 保存到本地缓存
        saveVolunteerToLocal()

        // 6. 返回切换结果
        return result
    }

    /**
     * 检查志愿是否已选中
     * @param volunteerSchoolId 志愿所属的学校ID
     * @param volunteerSpecialId 志愿ID
     * @return true 表示已选中，false 表示未选中
     */
    fun isVolunteerSelected(volunteerSchoolId: String, volunteerSpecialId: String?): Boolean {
        return _volunteer.value.isSelected(volunteerSchoolId, volunteerSpecialId)
    }

    /**
     * 获取已选中的志愿数量
     * @return 已选中的志愿总数量
     */
    fun getSelectedVolunteerCount(): Int {
        return _volunteer.value.selectedCount
    }

    /**
     * 清空志愿列表
     */
    fun clearVolunteerList() {
        // The emptied table is persisted as well, so outside edit mode it also replaces the stored
        // copy for this key.
        val newVolunteer = _volunteer.value.clearAll()
        _volunteer.value = newVolunteer

        // 保存到本地缓存
        saveVolunteerToLocal()
    }

    // ========== 志愿本地缓存方法 ==========

    /**
     * 生成志愿模拟缓存 Key
     * 组合构建规则：userId + provinceCode + batch + subjectPick + score
     *
     * @param batchName 批次名称（可选，优先于默认值）
     * @return 缓存 Key 字符串，如果 userId 缺失则返回 null
     */
    private fun generateCacheKey(batchName: String? = null): String? {
        // The key is built only from _userInfo and filterState, never from the volunteer, so a
        // batch set on the volunteer alone does not change the key.
        val userInfo = _userInfo.value

        // 校验并获取各字段值
        val userId = userInfo.userId.ifEmpty { null }
        // A missing userId is the only case that returns null; each other missing part is logged
        // and replaced below, by an empty string or by "0" for the score.
        if (userId == null) {
            timber.log.Timber.w("generateCacheKey: userId 为空")
            return null
        }

        val provinceCode = userInfo.provinceCode.ifEmpty { null }
        if (provinceCode == null) {
            timber.log.Timber.w("generateCacheKey: provinceCode 为空")
        }
        val firstSubject = userInfo.firstSubject
        val secondSubject = userInfo.secondSubject
        // Example: first and second subject both empty with userSubject "A/B" gives "A_B"; first
        // "A" with second "B" gives "A_B"; first "A" alone gives "A"; an empty first with second
        // "B" gives "_B".
        val subjectPick = // 如果 firstSubject 和 secondSubject 都为空，使用 userSubject
            if (firstSubject.isEmpty() && secondSubject.isEmpty()) {
                userInfo.userSubject.ifEmpty { null }?.replace("/", "_")
            } else {
                // 组合科目样式："物理_化学"（下划线分隔）
                buildString {
                    append(userInfo.firstSubject)
                    if (userInfo.secondSubject.isNotEmpty()) {
                        append("_")
                        append(userInfo.secondSubject)
                    }
                }
            }
        if (subjectPick.isNullOrEmpty()) {
            timber.log.Timber.w("generateCacheKey: subjectPick 为空")
        }

        // A score of zero or below counts as missing and is written as "0" in the key.
        val score = userInfo.score.takeIf { it > 0 }?.toString()
        if (score == null) {
            timber.log.Timber.w("generateCacheKey: score 为空或无效")
        }

        // 优先使用传入的 batchName 参数，其次使用 filterState 中的批次，最后使用用户信息中的批次
        val batch = batchName
            ?: filterState.value.batch.ifEmpty { null }
            ?: userInfo.batch.ifEmpty { null }

        // Batch precedence is the argument, then a non-empty filterState batch, then a non-empty
        // user batch, else an empty string. For example, a null argument, filter batch "" and user
        // batch "X" give batchName "X".
        return VolunteerCacheKey(
            userId = userId,
            provinceCode = provinceCode ?: "",
            batchName = batch ?: "",
            subjectPick = subjectPick ?: "",
            score = score ?: "0"
        ).toCacheKey()
    }

    /**
     * 提交志愿表到服务端
     * - 调用保存志愿接口
     * - 触发成功/失败事件反馈给 UI
     *
     * @param volunteerId 志愿ID（编辑模式下传入）
     */
    fun saveVolunteerTable(volunteerId: String = "") {
        // Sends the volunteer as it is when the coroutine starts; edits made while the request
        // runs are not included.
        viewModelScope.launch {
            // 1. 当前状态快照
            val currentVolunteer = _volunteer.value

            // Fewer than three schools stops here with a toast, and _saveVolunteerTableState keeps
            // its previous value.
            if (currentVolunteer.schools.size < 3) {
                showToast("至少填报三个院校")
                return@launch
            }

            // 2. 构建保存参数
            val params = currentVolunteer.toSaveParams().toMutableMap()

            // 编辑志愿ID
            if (volunteerId.isNotEmpty() && currentVolunteer.id.isNullOrEmpty()) {
                // aspirationId is added only when a volunteerId is given and the volunteer has no
                // id of its own; otherwise params keep what toSaveParams produced.
                params["aspirationId"] = volunteerId
            }

            // 编辑志愿ID
            if (volunteerId.isNotEmpty() && currentVolunteer.id.isNullOrEmpty()) {
                params["aspirationId"] = volunteerId
            }

            // 3. 调用接口保存
            aspirationRepository.saveAspiration2026(params).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Loading -> {
                        // 正在保存
                        _saveVolunteerTableState.value = LoadingState.Loading
                    }

                    is LoadingState.Success -> {
                        // 保存成功
                        timber.log.Timber.i("saveVolunteerTable: saveVolunteerTable 成功")
                        // A non-empty volunteerId marks a save of an existing table. It adds a
                        // toast and puts 保存 into the success message; otherwise the message says
                        // 提交.
                        if (volunteerId.isNotEmpty()) {
                            showToast("志愿保存成功")
                        }
                        // 触发成功事件（UI 负责 finish Activity）
                        _saveVolunteerTableState.emit(
                            LoadingState.Success("恭喜，你的志愿${if (volunteerId.isNotEmpty()) "保存" else "提交"}成功！")
                        )
                    }

                    is LoadingState.Error -> {
                        // 保存失败
                        timber.log.Timber.w("saveVolunteerTable: saveVolunteerTable 失败: ${loadingState.message}")
                        // 触发失败事件
                        _saveVolunteerTableState.emit(
                            LoadingState.Error(
                                loadingState.message
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 消费保存成功事件（清空状态）
     */
    fun consumeSaveSuccess() {
        _saveVolunteerTableState.value = LoadingState.Initial
    }

    /**
     * 保存志愿到本地缓存
     * 组合 Key：userId + provinceCode + batch + subjectPick + score
     * 如果构建 Key 失败（字段缺失），则不保存
     * 注意：编辑模式下不保存本地缓存
     */
    fun saveVolunteerToLocal() {
        // 编辑模式下不保存本地缓存
        if (isEditMode()) {
            timber.log.Timber.i("saveVolunteerToLocal: 编辑模式下不保存本地缓存")
            return
        }

        // The key and the volunteer are read inside the coroutine, so they reflect the state at
        // the time it runs.
        viewModelScope.launch {
            // 1. 生成缓存 Key
            val cacheKey = generateCacheKey()
            if (cacheKey == null) {
                timber.log.Timber.w("saveVolunteerToLocal: 无法生成缓存Key，志愿信息不完整")
                return@launch
            }

            // 2. 构建缓存对象
            val cacheData = VolunteerSimulationCache(
                cacheKey = cacheKey,
                volunteer = _volunteer.value
            )

            // 3. 保存到 DataStore（IO 线程）
            withContext(Dispatchers.IO) {
                // Serialization and write failures are logged and then dropped; the in-memory
                // table is unaffected and callers are not told.
                try {
                    val jsonString = GsonUtils.toJson(cacheData)
                    // loadVolunteerFromLocalSuspend reads back the same pair of preference key and
                    // composed cache key.
                    dataStoreRepository.save(AppPrefs.VOLUNTEER_SIMULATION_CACHE, jsonString, cacheKey)
                } catch (e: Exception) {
                    timber.log.Timber.e(e, "saveVolunteerToLocal: 保存志愿数据失败")
                }
            }
        }
    }

    /**
     * 重置志愿数据
     * 尝试从本地缓存加载，如果缓存不存在或生成 Key 失败，则清空志愿列表
     */
    fun resetVolunteer() {
        // In edit mode loadVolunteerFromLocal returns without calling back, so nothing changes.
        // Otherwise a missing table clears only the schools and keeps batch, subject, score and
        // the other fields.
        loadVolunteerFromLocal { loadSuccess ->
            if (!loadSuccess) {
                // 缓存不存在或生成 Key 失败，清空志愿列表
                _volunteer.value = _volunteer.value.copy(schools = emptyList())
            }
        }
    }

    /**
     * 从本地缓存加载志愿数据
     * 根据当前用户信息组合 Key 读取本地存储的数据，并更新 _volunteer
     *
     * @param batchName 批次名称（可选，用于根据批次加载对应缓存）
     * @param onLoadResult 加载结果回调，true 表示加载成功，false 表示加载失败
     */
    fun loadVolunteerFromLocal(
        batchName: String? = null,
        onLoadResult: (Boolean) -> Unit
    ) {
        // 编辑模式下不从本地加载缓存
        if (isEditMode()) {
            // This returns without invoking onLoadResult, so in edit mode callers that rely on the
            // callback for a fallback receive no call at all.
            timber.log.Timber.i("loadVolunteerFromLocal: 编辑模式下不从本地加载缓存")
            return
        }

        // The callback runs back in viewModelScope after withContext returns, not on the IO
        // thread.
        viewModelScope.launch {
            val loadSuccess = loadVolunteerFromLocalSuspend(batchName)
            onLoadResult(loadSuccess)
        }
    }

    /**
     * 从本地缓存加载志愿数据（挂起函数版本）
     *
     * @param batchName 批次名称（可选，用于根据批次加载对应缓存）
     * @return Boolean true 表示加载成功，false 表示加载失败
     */
    internal suspend fun loadVolunteerFromLocalSuspend(batchName: String? = null): Boolean {
        // 编辑模式下不从本地加载缓存
        if (isEditMode()) {
            timber.log.Timber.i("loadVolunteerFromLocalSuspend: 编辑模式下不从本地加载缓存")
            return false
        }

        // 1. 生成缓存 Key
        val cacheKey = generateCacheKey(batchName)
        timber.log.Timber.w("loadVolunteerFromLocalSuspend: 志愿表 batchName = $batchName cacheKey=$cacheKey")
        // A null key, meaning no userId, returns false and leaves _volunteer unchanged.
        if (cacheKey == null) {
            // 不加载并不清空，使用默认表
            return false
        }

        // 2. 从 DataStore 读取数据（IO 线程）
        return withContext(Dispatchers.IO) {
            try {
                val jsonString = dataStoreRepository.getValue(
                    AppPrefs.VOLUNTEER_SIMULATION_CACHE,
                    cacheKey
                )

                // Missing or empty stored JSON returns false; each caller decides what to show
                // instead.
                if (jsonString.isNullOrEmpty()) {
                    // 没有缓存数据，返回 false（避免清空界面）
                    timber.log.Timber.i("loadVolunteerFromLocalSuspend: 未找到缓存数据，key=$cacheKey")
                    return@withContext false
                }

                // 3. 解析 JSON
                val cacheData = GsonUtils.fromJson(jsonString, VolunteerSimulationCache::class.java)
                // A parse result of null falls through to the final false. A successful parse
                // replaces the whole volunteer with the stored copy, including batch and score.
                if (cacheData != null) {
                    // 4. 更新 ViewModel 状态
                    _volunteer.value = cacheData.volunteer
                    timber.log.Timber.i("loadVolunteerFromLocalSuspend: 志愿数据恢复成功，key=$cacheKey, volunteer=${_volunteer.value}")
                    return@withContext true
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e, "loadVolunteerFromLocalSuspend: 读取志愿数据失败")
                // 异常也不清空，保持使用默认表
                return@withContext false
            }
            return@withContext false
        }
    }

    /**
     * 根据批次名称加载对应批次的志愿数据缓存
     * 如果批次名称为空，不加载并不清空，使用默认表
     *
     * @param batchName 批次名称
     */
    private fun loadVolunteerFromLocalForBatch(batchName: String?) {
        // 如果批次名称为空，不加载并不清空，使用默认表
        if (batchName.isNullOrEmpty()) {
            timber.log.Timber.w("loadVolunteerFromLocalForBatch: 批次名称为空，不加载缓存")
            return
        }
        resetVolunteer()
    }

    /**
     * 加载志愿详情数据（编辑模式）
     * 调用志愿模拟详情接口，填充界面数据
     */
    fun loadVolunteerDetailForEdit() {
        // Requires both edit mode and a non-empty volunteer id; otherwise it only logs and
        // returns.
        if (!isEditMode() || getEditVolunteerId().isEmpty()) {
            timber.log.Timber.i("loadVolunteerDetailForEdit: 非编辑模式或志愿ID为空，不加载")
            return
        }

        viewModelScope.launch {
            aspirationRepository.getAspiration2026Detail(getEditVolunteerId())
                .collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Success -> {
                            val detailResult = loadingState.data
                            if (detailResult != null) {
                                timber.log.Timber.i("loadVolunteerDetailForEdit: 加载志愿详情成功")
                            }
                        }

                        is LoadingState.Error -> {
                            timber.log.Timber.w("loadVolunteerDetailForEdit: 加载志愿详情失败: ${loadingState.message}")
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * 获取全量三级专业数据
     */
    fun getAllSpecialFilterList(batchId: String = "1") {
        if (isAllSpecialFilterListLoaded) return

        viewModelScope.launch {
            aspirationRepository.getSpecialFilterList(
                GetSpecialListReq(batchId)
            ).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        // Each item is converted with toSpecialFilter. Null data gives an empty
                        // list but still marks the list as loaded.
                        _allSpecialFilterList.value =
                            loadingState.data?.map { it.toSpecialFilter() } ?: emptyList()

                        isAllSpecialFilterListLoaded = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 获取热门三级专业数据
     */
    internal fun getHotSpecialFilterList(batchId: String, forceRefresh: Boolean = false) {
        // 如果已经加载过热门专业，且不是强制刷新，则不再重复请求
        if (hasGetHotSpecial && !forceRefresh) return

        // Each forced call starts a new request without cancelling earlier ones, so after quick
        // batch changes the response that arrives last is the one shown.
        viewModelScope.launch {
            aspirationRepository.getHotSpecialFilterList(
                GetHotSpecialFilterListReq(batchId)
            ).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        _hotGrade3SpecialFilterList.value =
                            loadingState.data?.map { it.toSpecialFilter() } ?: emptyList()

                        hasGetHotSpecial = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 根据当前状态动态获取 BatchID
     * 当前批次为批次列表中的最后一个时返回 "2"，否则返回 "1"
     */
    private fun getBatchIdForHotSpecial(): String {
        // Example: batch names [A, B, C] with filter batch C give "2"; filter batch B, or an empty
        // batch list, give "1".
        val currentBatchName =
            filterState.value.batch // 获取当前 Filter 的批次名
        val batchList = _batchList.value

        // 比较最后一个批次名是否等于当前选择的名字
        if (batchList.isNotEmpty() && batchList.last().batchName == currentBatchName) {
            return "2"
        }
        return "1"
    }

    /**
     * 切换主Tab（高中TAB）
     */
    fun setMainTab(tabCode: Int) {
        // 只有当选中的 Tab 发生变化时才更新
        if (_currentMainTabCode.value != tabCode) {
            // Only a real change resets currentPage to 1, and setting the same tab again leaves
            // paging alone. The list itself is not reloaded here.
            _currentMainTabCode.value = tabCode
            // 重置分页
            currentPage = 1
        }
    }

    /**
     * Requests one page of matched schools and merges it into _matchSchool2026List: with
     * isLoadingMore the page is appended, otherwise it replaces the list. The loading flags are
     * raised before collecting and again on Loading, and all three are lowered on Success or
     * Error.
     */
    fun getMatchSchool2026List(
        isLoadingMore: Boolean,
        req: MatchSchool2026Req,
        forceRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            // The flags are raised before collecting, so the loadMoreMatchSchoolList guard sees
            // _isLoading even before the repository emits Loading.
            _isLoading.value = true
            if (!isLoadingMore) {
                _isRefreshing.value = true
            } else {
                _isLoadingMore.value = true
            }
            aspirationRepository.getMatchSchool2026List(req).collect { loadingState ->
                Timber.i("AI_LOG getMatchSchool2026List: loadingState=${loadingState}")
                when (loadingState) {
                    is LoadingState.Loading -> {
                        _isLoading.value = true
                        if (!isLoadingMore) {
                            _isRefreshing.value = true
                        } else {
                            _isLoadingMore.value = true
                        }
                    }

                    is LoadingState.Success -> {
                        _isLoading.value = false
                        _isRefreshing.value = false
                        _isLoadingMore.value = false

                        // newDataSize is the size of this page only. With pageSize 5, a page of 5
                        // or 10 sets hasMoreData, while a page of 3 or 0 clears it; on load-more
                        // the appended list can be much longer, but only the new page is checked.
                        loadingState.data.let { schoolList ->
                            if (isLoadingMore) {
                                // 加载更多：追加数据
                                val currentList = _matchSchool2026List.value
                                _matchSchool2026List.value =
                                    currentList + schoolList
                            } else {
                                // 首次加载或刷新：替换数据
                                _matchSchool2026List.value = schoolList
                            }
                            // The list answer carries no counts: the 冲/稳/保 header is fetched for the same request.
                            viewModelScope.launch { fetchMatchSchool2026Count(req) }
                            // ✅ 清除加载更多错误信息
                            _loadMoreError.value = null
                            // 判断是否还有更多数据（根据返回的数据量判断）
                            val newDataSize = schoolList.size
                            // 如果返回的数据量等于页数 pageSize，说明可能还有更多数据
                            _hasMoreData.value = newDataSize >= pageSize && newDataSize % pageSize == 0
                                Timber.e("AI_LOG getMatchSchool2026List: 续显匹配成功 isLoadingMore=${isLoadingMore}, newDataSize=$newDataSize, pageSize=$pageSize, hasMoreData=${_hasMoreData.value}")
                        }
                    }

                    is LoadingState.Error -> {
                        _isLoading.value = false
                        _isRefreshing.value = false
                        _isLoadingMore.value = false

                        // ✅ 加载更多错误时：设置错误信息到状态流，用于驱动列表项显示"点击重试"
                        if (isLoadingMore) {
                            // A load-more error keeps the pages already shown and publishes a
                            // message instead of a toast, using a fallback text when the server
                            // sends none.
                            _loadMoreError.value = loadingState.message ?: "加载失败，点击重试"
                                Timber.e("AI_LOG getMatchSchool2026List: 加载更多错误: ${loadingState.message}")
                            // 加载更多错误时不显示 Toast，保持静默，由列表项显示错误提示
                        } else {
                            // 首次加载或刷新错误时显示 Toast
                            showToast(loadingState.message)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 刷新数据（用于筛选条件改变或下拉刷新）
     */
    fun refreshMatchSchoolList(req: MatchSchool2026Req) {
        // The page and the list are reset before the request, so the UI shows an empty list while
        // page 1 loads. pageNo is forced to "1" whatever the caller passed.
        currentPage = 1
        _matchSchool2026List.value = emptyList()
        getMatchSchool2026List(false, req.copy(pageNo = "1"), true)
    }

    /**
     * 加载匹配学校列表（优先使用缓存）
     *
     * 用于首次加载或 FilterState 变化时，优先使用缓存，避免不必要的网络请求
     *
     * @param req 请求参数
     */
    fun loadMatchSchoolListWithCache(req: MatchSchool2026Req) {
        // Performs the same reset and page-1 request as refreshMatchSchoolList, only passing
        // forceRefresh = false.
        currentPage = 1
        _matchSchool2026List.value = emptyList()
        getMatchSchool2026List(false, req.copy(pageNo = "1"), forceRefresh = false)
    }

    /**
     * 加载更多
     */
    fun loadMoreMatchSchoolList(req: MatchSchool2026Req) {
        // 如果正在加载或没有更多数据，则直接返回
        Timber.i("AI_LOG loadMoreMatchSchool2026List: _isLoading=${_isLoading.value}, _hasMoreData=${_hasMoreData.value}")

        // Skipped while any list load runs or when the last page was not a full multiple of
        // pageSize.
        if (_isLoading.value || !_hasMoreData.value) {
            Timber.i("AI_LOG loadMoreMatchSchool2026List: 跳过加载更多，isLoading=${_isLoading.value}, hasMoreData=${_hasMoreData.value}")
            return
        }

        // Example: currentPage 2 becomes 3, and the request goes out with pageNo "3", overriding
        // whatever pageNo req carried.
        currentPage++
        Timber.i("AI_LOG loadMoreMatchSchool2026List: currentPage=${currentPage}")
        getMatchSchool2026List(true, req.copy(pageNo = currentPage.toString()), false)
    }


    /// 关闭会员开弹窗
    fun dismissVipPromotionDialog() {
        _showVipPromotionDialog.value = false
    }

    /**
     * 处理“点击开通”事件
     */
    fun onOpenVipClick() {
        // The dialog is closed first; the event is emitted in its own coroutine because emit is a
        // suspend call.
        _showVipPromotionDialog.value = false // 关闭弹窗
        viewModelScope.launch {
            _navigateToMemberOpenEvent.emit(Unit) // 发送导航事件
        }
    }

    /**
     * 获取会员卡列表
     */
    fun getMemberCardList() {
        // Has no loaded guard, so each call fetches and replaces the packages; a Success lets
        // refresh skip this call later.
        viewModelScope.launch {
            userRepository.getMemberCardList().collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        _superVipPackages.value = loadingState.data ?: emptyList()
                        isMemberCardListLoadedForRefresh = true
                    }

                    else -> {}
                }
            }
        }
    }

    // ========== FilterState 更新方法 ==========

    /**
     * 更新已选择的学校ID列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedSchoolIds(schools: List<FavoriteSchool>) {
        // Replaces the whole list, so an empty list removes every school filter.
        debounceUpdateFilterState { currentState ->
            currentState.copy(schoolIds = schools)
        }
    }

    /**
     * 从已选择学校列表中删除指定学校（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun removeSelectedSchoolId(schoolId: String) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                schoolIds = currentState.schoolIds.filter { it.schoolId != schoolId }
            )
        }
    }

    /**
     * 更新已选择的专业筛选项（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedMajorFilters(ids: List<String>, names: List<String>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                majorIds = ids,
                majorNames = names
            )
        }
    }

    /**
     * 从已选专业列表中删除指定专业（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun removeSelectedMajor(majorId: String, majorName: String) {
        // List minus removes only the first equal element, and ids and names are removed
        // independently. For example, majorIds [a, b] and majorNames [x, y] with (b, y) give [a]
        // and [x].
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                majorIds = currentState.majorIds - majorId,
                majorNames = currentState.majorNames - majorName
            )
        }
    }

    /**
     * 更新已选择的未来现状筛选项（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedCareerIds(careerIds: List<FavoriteCareer>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(careerIds = careerIds)
        }
    }

    /**
     * 从已选未来现状列表中删除指定未来现状（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun removeSelectedCareerId(careerId: String) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                careerIds = currentState.careerIds.filter { it.careerId != careerId }
            )
        }
    }

    /**
     * 更新已选择的省份列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedProvinces(provinces: List<String>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(provinces = provinces)
        }
    }

    /**
     * 更新已选择的院校类型列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedSchoolTypes(types: List<String>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(schoolTypes = types)
        }
    }

    /**
     * 更新已选择的院校特性列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedSchoolLabels(labels: List<String>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(schoolLabels = labels)
        }
    }

    /**
     * 更新已选择的院校性质列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedSchoolNatures(natures: List<String>) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(schoolNatures = natures)
        }
    }

    /**
     * 更新已选择的办学属性列表（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSelectedBelongs(belongs: List<String>) {
        // Example: ["P", "Q"] becomes "P,Q", and an empty list becomes an empty string.
        debounceUpdateFilterState { currentState ->
            // belongValue 是字符串类型（如 "公办,民办"），需要转换为逗号分隔的字符串
            val belongValue = belongs.joinToString(",")
            currentState.copy(belong = belongValue)
        }
    }

    /**
     * 删除已选择的单个筛选（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     *
     * @param filterValue 要删除的筛选值 code
     * @param allProvinces 所有省份列表（用于判断筛选类型）
     * @param allSchoolLabels 所有院校标签列表（用于判断筛选类型）
     * @param allSchoolNatures 所有院校性质列表（用于判断筛选类型）
     * @param allBelongs 所有办学属性列表（用于判断筛选类型）
     * @param allSchoolTypes 所有院校类型列表（用于判断筛选类型）
     */
    fun removeSchoolFilter(
        filterValue: String,
        allProvinces: List<String> = emptyList(),
        allSchoolLabels: List<String> = emptyList(),
        allSchoolNatures: List<String> = emptyList(),
        allBelongs: List<String> = emptyList(),
        allSchoolTypes: List<String> = emptyList()
    ) {
        // Categories are tried in the order below, and the first list containing filterValue
        // decides. A value found in no list leaves the state unchanged, so callers must pass the
        // list of the category they remove from.
        debounceUpdateFilterState { currentState ->
            when {
                allProvinces.contains(filterValue) -> {
                    currentState.copy(provinces = currentState.provinces - filterValue)
                }

                allSchoolLabels.contains(filterValue) -> {
                    currentState.copy(schoolLabels = currentState.schoolLabels - filterValue)
                }

                allSchoolNatures.contains(filterValue) -> {
                    currentState.copy(schoolNatures = currentState.schoolNatures - filterValue)
                }

                allBelongs.contains(filterValue) -> {
                    // belong 是字符串类型（如 "公办,民办"），需要处理逗号分隔的字符串
                    val newBelongs = currentState.belong.split(",") - filterValue
                    currentState.copy(belong = newBelongs.joinToString(",").trim(','))
                }

                allSchoolTypes.contains(filterValue) -> {
                    currentState.copy(schoolTypes = currentState.schoolTypes - filterValue)
                }

                else -> currentState
            }
        }
    }

    /**
     * 应用筛选 (适配新模型)
     */
    fun applySchoolFilters(
        selectedFilters: List<String>,
        selectedSchoolIds: List<FavoriteSchool>? = null,
    ) {
        // Does nothing until the filter parameters are loaded, because each selected value is
        // sorted into a category by finding it in those lists.
        val filterResult = filterParamResult.value ?: return

        // 解析地区 (hotRegionList / groupRegionList)
        val provinces = filterResult.hotRegionList?.mapNotNull { it.name } ?: emptyList()
        // Region names are the hot list plus the flattened entries of every group in the region
        // map; entries without a name are skipped.
        val groupRegions = filterResult.groupRegionList?.values?.flatten()?.mapNotNull { it.name } ?: emptyList()
        val allRegions = provinces + groupRegions
        // Each category below keeps the selected values found in its own list. A value in several
        // lists lands in each of them, and a value in none is dropped without notice.
        val selectedRegions = selectedFilters.filter { it in allRegions }

        // 解析特性 (schoolLabelList)
        val labels = filterResult.schoolLabelList?.flatMap { item ->
            listOfNotNull(item.value) + (item.childList?.mapNotNull { it.value } ?: emptyList())
        } ?: emptyList()
        val selectedLabels = selectedFilters.filter { it in labels }

        // 解析性质 (schoolNatureList)
        val natures = filterResult.schoolNatureList?.flatMap { item ->
            listOfNotNull(item.value) + (item.childList?.mapNotNull { it.value } ?: emptyList())
        } ?: emptyList()
        val selectedNatures = selectedFilters.filter { it in natures }

        // 解析院校属性 (belongList)
        val belongs = filterResult.belongList?.flatMap { item ->
            listOfNotNull(item.value) + (item.childList?.mapNotNull { it.value } ?: emptyList())
        } ?: emptyList()
        val selectedBelongs = selectedFilters.filter { it in belongs }

        // 解析类型 (schoolTypeList)
        val types = filterResult.schoolTypeList?.flatMap { item ->
            listOfNotNull(item.value) + (item.childList?.mapNotNull { it.value } ?: emptyList())
        } ?: emptyList()
        // Every category list passed on is non-null, even when empty, so updateSchoolFilters
        // replaces all five categories. Only schoolIds can stay as they were, when
        // selectedSchoolIds is null.
        val selectedTypes = selectedFilters.filter { it in types }

        // 更新筛选状态
        updateSchoolFilters(
            schoolIds = selectedSchoolIds,
            provinces = selectedRegions,
            schoolTypes = selectedTypes,
            schoolLabels = selectedLabels,
            schoolNatures = selectedNatures,
            belong = selectedBelongs.joinToString(",")
        )
    }

    /**
     * 批量更新学校筛选条件（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSchoolFilters(
        schoolIds: List<FavoriteSchool>? = null,
        provinces: List<String>? = null,
        schoolTypes: List<String>? = null,
        schoolLabels: List<String>? = null,
        schoolNatures: List<String>? = null,
        belong: String? = null,
    ) {
        // A null argument keeps the current value, while an empty list or string clears it; for
        // example, provinces = emptyList() removes every province filter.
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                schoolIds = schoolIds ?: currentState.schoolIds,
                provinces = provinces ?: currentState.provinces,
                schoolTypes = schoolTypes ?: currentState.schoolTypes,
                schoolLabels = schoolLabels ?: currentState.schoolLabels,
                schoolNatures = schoolNatures ?: currentState.schoolNatures,
                belong = belong ?: currentState.belong
            )
        }
    }

    /**
     * 更新高级筛选
     */
    fun updateAdvancedFilters(
        planTypes: List<FilterParamItem> = emptyList(),
        planExclusions: List<FilterParamItem> = emptyList(),
        requirementLimits: List<FilterParamItem> = emptyList(),
        tuitionConditions: List<FilterParamItem> = emptyList(),
        majorMinCount: Int = 1,
        majorMaxCount: Int = 99,
        purityLevels: List<FilterParamItem> = emptyList(),
    ) {
        // Every field is replaced, so an argument left at its default resets that filter to empty
        // lists or the count range 1 to 99 instead of keeping the current value.
        debounceUpdateFilterState { currentState ->
            currentState.copy(
                planTypes = planTypes,
                planExclusions = planExclusions,
                requirementLimits = requirementLimits,
                tuitionConditions = tuitionConditions,
                majorMinCount = majorMinCount,
                majorMaxCount = majorMaxCount,
                purityLevels = purityLevels
            )
        }
    }

    /**
     * 切换专业
     */
    fun updateCurrentFindType(findType: String) {
        // The tab code picks the find type used in the cache key: 0 gives 1, 1 gives 2, 2 gives 3,
        // and any other code gives null.
        val code = _currentMainTabCode.value
        val targetFindType = when (code) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> null
        }

        // 1. 检查是否有其他字段变化（没有快照时视为有变化）
        val others = lastFilterStateSnapshot
        val current = _filterState.value
        // With no snapshot yet, a change is assumed and the cache is skipped. The fields are
        // compared one by one, so a new FilterState field that should bypass the cache has to be
        // added to this list as well.
        val hasOtherChange = others == null || (
                current.schoolIds != others.schoolIds ||
                        current.provinces != others.provinces ||
                        current.schoolTypes != others.schoolTypes ||
                        current.schoolLabels != others.schoolLabels ||
                        current.schoolNatures != others.schoolNatures ||
                        current.majorIds != others.majorIds ||
                        current.majorNames != others.majorNames ||
                        current.majorCategories != others.majorCategories ||
                        current.careerIds != others.careerIds ||
                        current.batch != others.batch ||
                        current.belong != others.belong ||
                        current.planTypes != others.planTypes ||
                        current.planExclusions != others.planExclusions ||
                        current.requirementLimits != others.requirementLimits ||
                        current.tuitionConditions != others.tuitionConditions ||
                        current.majorMinCount != others.majorMinCount ||
                        current.majorMaxCount != others.majorMaxCount ||
                        current.purityLevels != others.purityLevels ||
                        current.sortType != others.sortType ||
                        current.scoreRange != others.scoreRange ||
                        current.isVip != others.isVip
                )

        // 2. 优先检查缓存 (仅当除了 findType 其他都没变时)
        if (!hasOtherChange) {
            // The key is built for the state as it would be after the switch. Province, score,
            // subject and edit id are passed only when non-empty or positive, and null otherwise.
            val nextState = current.copy(findType = findType)
            val cacheKey = nextState.generateCacheKey(
                targetFindType,
                _userInfo.value.provinceCode.takeIf { it.isNotEmpty() },
                getScore().takeIf { it > 0 },
                getSubject().takeIf { it.isNotEmpty() },
                getEditVolunteerId().takeIf { it.isNotEmpty() }
            )

            val cachedList = aspirationRepository.getFromCache(cacheKey)
            // An empty cached list counts as a miss and falls through to the normal debounced
            // update.
            if (!cachedList.isNullOrEmpty()) {
                Timber.i("updateCurrentFindType: 缓存命中，cacheKey=$cacheKey, size=${cachedList.size}")
                // 直接更新 findType 并使用缓存列表
                silentUpdateFilterState { it.copy(findType = findType) }
                // Paging is derived from the cached size by rounding up: 12 items with pageSize 5
                // give page 3 and no more data, while 15 items give page 3 with more data
                // possible.
                _matchSchool2026List.value = cachedList
                // 同步分页信息
                currentPage = (cachedList.size + pageSize - 1) / pageSize
                _hasMoreData.value = cachedList.size >= pageSize && cachedList.size % pageSize == 0
                // 触发滚动到顶部
                viewModelScope.launch {
                    _scrollToTopEvent.emit(Unit)
                }
                return
            }
        }

        // 3. 缓存未命中或需要完整刷新，执行防抖更新流程
        debounceUpdateFilterState { currentState ->
            currentState.copy(findType = findType)
        }
    }

    /**
     * 更新排序筛选项（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateSortType(sortType: String) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(sortType = sortType)
        }
    }

    /**
     * 更新分数区间（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun updateScoreRange(start: Int, end: Int) {
        debounceUpdateFilterState { currentState ->
            currentState.copy(scoreRange = start to end)
        }
    }

    /**
     * 清空所有筛选条件（带防抖）
     * 使用防抖机制，500ms 内的多次调用将合并为一次，避免频繁刷新列表
     */
    fun clearAllFilters() {
        // clearAll runs as one link of the debounced chain, so it applies after any update queued
        // earlier in the window, and updates queued after it in the same window are applied on top
        // of its result.
        debounceUpdateFilterState { currentState ->
            currentState.clearAll()
        }
    }

    // ========== 刷新控制 ==========

    /**
     * 根据 FilterState 重新拉取匹配学校列表
     *
     * @param filterState 筛选状态
     * @param isLoadingMore 是否为加载更多
     * @param forceRefresh true=强制刷新（请求后端），false=优先使用缓存
     */
    internal suspend fun refreshWithFilterState(
        filterState: FilterState,
        isLoadingMore: Boolean = false,
        forceRefresh: Boolean = false
    ) {
        // 确保匹配指标已加载
        if (!isMatchIndexLoaded || _matchIndexResult.value == null) {
            // The match index is fetched here when missing, using the volunteer's batch and, in
            // edit mode, its id. It mirrors getMatchIndex but collects inline, so this function
            // waits for the collection to finish.
            val aspirationId = if (isEditMode()) getEditVolunteerId() else null
            val batch = _volunteer.value.batch
            val req = MatchIndexReq(
                aspirationId = aspirationId,
                batchName = batch
            )
            aspirationRepository.getMatchIndex2026(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        if (result != null) {
                            _matchIndexResult.value = result
                            // 更新志愿数量限制
                            _volunteer.value.updateCount(result.getMaxCountAndUnitCount())
                            // 保存批次列表
                            _batchList.value = result.batchList ?: emptyList()
                            // 标记已加载
                            isMatchIndexLoaded = true
                        }
                    }

                    is LoadingState.Error -> {
                        showToast(loadingState.message)
                    }

                    else -> {}
                }
            }
        }
        // The filter parameters are loaded the same way. Both steps finish before the request is
        // built, because the scope values below come from the match index.
        if (!isFilterParamLoaded || _filterParamResult.value == null) {
            scoreRepository.getMatchSchoolFilterParam()
                .collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Success -> {
                            val result = loadingState.data
                            _filterParamResult.value = result
                            // 标记已加载
                            isFilterParamLoaded = true
                        }

                        is LoadingState.Error -> {
                            showToast(loadingState.message)
                        }

                        else -> {}
                    }
                }
        }

        // If the match index is still null after the attempt above (error or empty data), no list
        // request is made, so the refresh indicator a pull to refresh raised is lowered here.
        val matchIndexResult = _matchIndexResult.value ?: run { _isRefreshing.value = false; return }
        // minStart and minEnd form the scope pair sent with the request; a missing bound becomes
        // an empty string.
        val scopeStart = matchIndexResult.minStart?.toString() ?: ""
        val scopeEnd = matchIndexResult.minEnd?.toString() ?: ""
        val rankScope = Pair(scopeStart, scopeEnd)
        // Uses the same tab-to-find-type mapping as updateCurrentFindType: codes 0, 1 and 2 give
        // 1, 2 and 3, and -1 or any other code gives null.
        val selectedSecondSchoolId =
            _currentMainTabCode.value.takeIf { it in listOf(0, 1, 2) }?.let {
                when (it) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> null
                }
            }

        // 构建请求参数
        val filterState = _filterState.value
        // The request is built from _filterState.value, read just above, which shadows the
        // filterState parameter. A state written after this call began is therefore the one sent.
        if (isLoadingMore) {
            // For load-more, pageNo is left empty because loadMoreMatchSchoolList sets it from
            // currentPage.
            loadMoreMatchSchoolList(
                filterState.toMatchSchool2026Req(
                    "",
                    pageSize.toString(),
                    rankScope,
                    selectedSecondSchoolId,
                    null
                )
            )
        } else if (forceRefresh) {
            // 强制刷新：强制请求后端
            refreshMatchSchoolList(
                filterState.toMatchSchool2026Req(
                    "1",
                    pageSize.toString(),
                    rankScope,
                    selectedSecondSchoolId,
                    null
                )
            )
        } else {
            loadMatchSchoolListWithCache(
                filterState.toMatchSchool2026Req(
                    "1",
                    pageSize.toString(),
                    rankScope,
                    selectedSecondSchoolId,
                    null
                )
            )
        }
    }

    /**
     * 执行预加载数据（公共方法，供外部调用）
     * 用于预加载非首屏数据，包括：匹配指标、筛选参数、用户信息、收藏列表、未来职业列表等
     */
    fun loadPrecondition() {
        // The two flags make the body run only once: a second call while loading, or after
        // loading, returns at once.
        if (_isPreconditionLoaded.value || _isPreconditionLoading.value) return
        viewModelScope.launch {
            _isPreconditionLoading.value = true
            // Each getter launches its own coroutine in viewModelScope and returns, so this block
            // ends without waiting for any response. The flags below mean the requests were
            // started, and each getter's own loaded flag still guards against repeats.
            supervisorScope {
                getMatchIndex()
                getFilterParam()
                getUserInfo()
                getCollectSchoolList()
                getCollectMajorList()
                getJobList()
            }
            _isPreconditionLoading.value = false
            _isPreconditionLoaded.value = true
        }
    }

    /**
     * 下拉刷新（强制刷新，请求后端）
     */
    fun refresh() {
        viewModelScope.launch {
            // Raised here so the refresh indicator shows at once. It is lowered by the list
            // request, or by refreshWithFilterState when no match index can be obtained.
            _isRefreshing.value = true
            // Only requests that have not yet succeeded are started. As in loadPrecondition, they
            // are launched and not awaited before the list refresh begins.
            supervisorScope {
                if (!isUserInfoLoadedForRefresh) getUserInfo()
                if (!isMemberCardListLoadedForRefresh) getMemberCardList()
                if (!isJobListLoadedForRefresh) getJobList()
            }

            // 获取当前筛选状态
            val currentFilterState = _filterState.value
            // 强制刷新：不使用缓存，强制请求后端
            refreshWithFilterState(currentFilterState, false, forceRefresh = true)
        }
    }

    /**
     * 切换Tab（优先使用缓存刷新）
     * - 如果本地有有效缓存，使用缓存
     * - 如果本地无缓存，重新调用接口更新数据
     */
    fun refreshWithCache() {
        viewModelScope.launch {
            _isRefreshing.value = true
            supervisorScope {
                if (!isUserInfoLoadedForRefresh) getUserInfo()
                if (!isMemberCardListLoadedForRefresh) getMemberCardList()
                if (!isJobListLoadedForRefresh) getJobList()
            }
            // 获取当前筛选状态
            val currentFilterState = _filterState.value
            // 优先使用缓存：如果本地有缓存则使用，否则请求后端
            refreshWithFilterState(currentFilterState, false, forceRefresh = false)
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Goes through refreshWithFilterState so the match index and filter parameters are ensured
        // first. The page number and the isLoading and hasMoreData guard then come from
        // loadMoreMatchSchoolList.
        viewModelScope.launch {
            val currentFilterState = _filterState.value
            // 加载更多：优先使用缓存
            refreshWithFilterState(currentFilterState, true, forceRefresh = false)
        }
    }

    /**
     * 检查职业筛选是否可用（VIP或紫钻卡）
     */
    fun hasCareerFilter(): Boolean {
        return filterState.value.hasCareerFilter()
    }

    // ========== 初始化设置方法 ==========

    /**
     * 获取批次列表数据
     * @param aspirationId 编辑志愿的ID（编辑模式为志愿ID，创建模式为空）
     * @param batchName 批次名称（创建模式用于查询对应批次的数据）
     */
    fun getBatchList(aspirationId: String? = null, batchName: String? = null) {
        // Fetches the same match index as getMatchIndex, but without its loaded guard and without
        // setting isMatchIndexLoaded; errors are ignored.
        viewModelScope.launch {
            val req = MatchIndexReq(
                aspirationId = aspirationId,
                batchName = batchName
            )

            aspirationRepository.getMatchIndex2026(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        val result = loadingState.data
                        if (result != null) {
                            _batchList.value = result.batchList ?: emptyList()
                            _matchIndexResult.value = result

                            _volunteer.value.updateCount(result.getMaxCountAndUnitCount())
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 获取批次列表并弹窗显示（带 Loading）
     * 用于点击批次名称时的场景
     *
     * @param aspirationId 编辑志愿的ID（编辑模式为志愿ID，创建模式为空）
     * @param batchName 批次名称（创建模式用于查询对应批次的数据）
     * @param onSuccess 批次列表加载成功回调
     */
    fun getBatchListWithLoading(
        aspirationId: String? = null,
        batchName: String? = null,
        onSuccess: (MatchIndexResult) -> Unit
    ) {
        // The dialog is shown before the request and dismissed on Success or Error. onSuccess is
        // called only for non-null data, and no StateFlow is written, so the result reaches the
        // caller only through that callback.
        viewModelScope.launch {
            // 显示 Loading
            loadingDialogState.show("")

            val req = MatchIndexReq(
                aspirationId = aspirationId,
                batchName = batchName
            )

            aspirationRepository.getMatchIndex2026(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Loading -> {
                        // Loading 状态由 loadingDialogState 控制
                    }

                    is LoadingState.Success -> {
                        // 隐藏 Loading
                        loadingDialogState.dismiss()

                        val result = loadingState.data
                        if (result != null) {
                            onSuccess(result)
                        }
                    }

                    is LoadingState.Error -> {
                        // 隐藏 Loading
                        loadingDialogState.dismiss()
                        showToast(loadingState.message)
                    }

                    else -> {
                        // Initial 状态不处理
                    }
                }
            }
        }
    }

    /**
     * 更新志愿批次并刷新列表
     * @param batchName 批次名称
     */
    fun updateVolunteerBatch(batchName: String) {
        // 注意：修改志愿表的批次不用刷新匹配指标
        _volunteer.value = _volunteer.value.copy(batch = batchName)
        // 保存到本地缓存
        saveVolunteerToLocal()
        // 刷新列表
        refresh()
    }

    // ========== 填报专业数据 ==========
    /**
     * 保存填报专业状态，用于页面跳转后恢复
     */
    fun saveFillableMajorState(schoolData: MatchSchoolItem) {
        // The item is held only in memory here; it is not written to SavedStateHandle.
        _shouldRestoreFillableMajor.value = true
        _restoredSchoolData.value = schoolData
        Timber.i("AI_LOG saveFillableMajorState: schoolId=${schoolData.schoolId}")
    }

    /**
     * 清除恢复状态（在传递完数据后调用，防止旋转屏幕等操作重复触发）
     */
    fun clearRestoreState() {
        _shouldRestoreFillableMajor.value = false
        _restoredSchoolData.value = null
        Timber.i("AI_LOG clearRestoreState: restore state cleared")
    }

    /**
     * 加载填报专业所需的数据（带缓存）
     * @param enrollId 招生计划ID
     * @param aspirationId 志愿ID
     */
    fun fetchFillableMajorData(enrollId: String, aspirationId: String = "") {
        // 1. 检查缓存，如果命中则直接发布结果，UI可以立即使用
        fillableMajorCache[enrollId]?.let {
            // A cache hit publishes at once, with no dialog and no request. If the same item is
            // still held because it was not consumed, the StateFlow sees an equal value and emits
            // nothing new.
            _fetchedFillableMajorData.value = it
            return
        }

        viewModelScope.launch {
            // 2. 缓存未命中，显示加载动画并请求网络
            loadingDialogState.show("加载中...")
            // Clearing first means collectors see only the new item once the response arrives, not
            // a leftover one.
            _fetchedFillableMajorData.value = null // 开始加载前清空旧数据
            try {
                val req = MatchSchoolDocByEnrollIdReq(
                    enrollId = enrollId,
                    aspirationId = aspirationId
                )
                aspirationRepository.getMatchSchoolDocByEnrollId2026(req).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            val resultData = state.data
                            // Only non-null results are cached, so failures and empty answers are
                            // requested again next time, and cached entries stay for the
                            // ViewModel's life. This path does not dismiss the dialog; the
                            // null-data, error and exception paths do.
                            if (resultData != null) {
                                // 3. 请求成功，存入缓存
                                fillableMajorCache[enrollId] = resultData
                                // 发布结果，UI会观察到这个数据并处理
                                _fetchedFillableMajorData.value = resultData
                            } else {
                                showToast("未找到学校数据")
                                loadingDialogState.dismiss() // 请求失败，隐藏动画
                            }
                        }

                        is LoadingState.Error -> {
                            showToast(state.message)
                            loadingDialogState.dismiss() // 请求失败，隐藏动画
                        }

                        else -> { /* Loading 和 Initial 状态被 loadingDialogState 覆盖，此处无需处理 */
                        }
                    }
                }
            } catch (e: Exception) {
                showToast(e.message ?: "网络错误")
                loadingDialogState.dismiss() // 发生异常，隐藏动画
            }
        }
    }

    /**
     * UI响应后调用，用于清空数据缓存，防止重复导航
     */
    fun consumeFetchedFillableMajorData() {
        // Only the published value is cleared. fillableMajorCache keeps the item, so the next
        // fetch for that enrollId is served from memory.
        _fetchedFillableMajorData.value = null
    }

    /**
     * 观察 UserInfo 云端更新
     */
    fun getUserInfo() {
        // Each call starts a new collector. Every non-null emission replaces _userInfo and marks
        // it loaded for refresh, but filterState.isVip is not updated here.
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { cloud ->
                if (cloud != null) {
                    // 更新本地用户信息
                    _userInfo.value = cloud.toUserInfo()
                    isUserInfoLoadedForRefresh = true
                }
            }
        }
    }

    // ========== 辅助方法 ==========

    /**
     * 防抖更新筛选状态
     * 延迟 DEBOUNCE_DELAY_MS 毫秒后执行更新，在此期间多次调用会按顺序合并为一次
     */
    private fun debounceUpdateFilterState(update: (FilterState) -> FilterState) {
        // The pending job is cancelled, but its update is kept and chained before the new one, so
        // every lambda given within the 500 ms window runs, in call order, as one state change. It
        // is applied to whatever _filterState holds when the delay ends.
        debounceRefreshJob?.cancel()
        // Example: removing school A and then adding school B within 500 ms leaves a pending chain
        // that adds B to the result of removing A, applied once to the state when the delay ends.
        val pending = pendingFilterUpdate
        pendingFilterUpdate = { update(pending(it)) }
        debounceRefreshJob = viewModelScope.launch {
            delay(DEBOUNCE_DELAY_MS)
            Timber.i("jongsung debounceUpdateFilterState _filterState.value=${_filterState.value}")
            // The chain is taken and reset before it is applied, so updates arriving after this
            // point start a new chain with a new delay.
            val combined = pendingFilterUpdate
            pendingFilterUpdate = { it }
            // One write per window gives the init collector a single distinct change, and so a
            // single list refresh.
            _filterState.value = combined(_filterState.value)
            Timber.i("jongsung debounceUpdateFilterState _filterState.value=${_filterState.value}")
        }
    }

    /**
     * 直接更新筛选状态（不经过防抖）
     */
    fun silentUpdateFilterState(update: (FilterState) -> FilterState) {
        // Applies at once and leaves any pending debounced chain alone; that chain later runs on
        // top of this result. The write still reaches the init collector like any other distinct
        // change.
        _filterState.value = update(_filterState.value)
    }

    /**
     * 检查 FilterState 是否有变化（用于按需刷新）
     */
    internal fun isFilterStateChanged(): Boolean {
        val current = _filterState.value
        // With no snapshot yet, the state counts as changed.
        val last = lastFilterStateSnapshot ?: return true

        // 忽略 findType，只比较其他字段
        val currentWithoutFindType = current.copy(findType = "")
        val lastWithoutFindType = last.copy(findType = "")

        return currentWithoutFindType != lastWithoutFindType
    }

    /**
     * 更新 FilterState 快照（用于后续比较）
     */
    internal fun updateFilterStateSnapshot() {
        // copy() with no arguments gives a separate FilterState holding the same values. The init
        // collector takes this snapshot for each new state before it starts the refresh.
        lastFilterStateSnapshot = _filterState.value.copy()
    }

}
