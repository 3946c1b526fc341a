/*
 * Holds the state of one saved volunteer plan's detail screen. It loads the detail by id, lets the
 * screen filter it by keyword, change one school's adjustment flag, rename the plan or save a new
 * school list, and keeps the result in a LoadingState flow. Loads and refreshes write both the
 * displayed state and the originalVolunteerDetail snapshot; search derives the displayed state
 * from that snapshot, and local edits patch both so a filtered view never loses them. Every save
 * request is rebuilt as the full list of special ids with their adjustment flags. The global
 * loading dialog and the isSaving flag wrap each network call, and one-off outcomes go out through
 * shared flows with no replay, so an event emitted while nothing collects is lost.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SaveVolunteer2026SpecialItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.common.BaseUserViewModel
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerCacheRepository
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VolunteerDetailViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    val scoreRepository: ScoreRepository,
    userRepository: UserRepository,
    private val dataStoreRepository: DataStoreRepository,
    val aiChatHistoryRepository: AiChatHistoryRepository,
    /** 报告检查工具 */
    val reportCheckUtil: VolunteerUIHelper,
    /** 全局 loading 弹窗 */
    private val loadingDialogState: LoadingDialogState,
) : BaseUserViewModel(userRepository) {

    /** 志愿缓存仓库 */
    val volunteerCacheRepository: VolunteerCacheRepository by lazy {
        // Created on first access and reuses the injected DataStoreRepository; later accesses
        // return the same instance.
        VolunteerCacheRepository(dataStoreRepository)
    }

    // 当前显示的志愿详情
    private val _currentDetailData = MutableStateFlow<VolunteerDetailResult?>(null)
    /**
     * Kept apart from volunteerDetailState and written only through setCurrentDetailData.
     */
    val currentDetailData: StateFlow<VolunteerDetailResult?> = _currentDetailData.asStateFlow()

    // 志愿失效事件
    private val _volunteerExpiredEvent = MutableSharedFlow<Unit>()
    val volunteerExpiredEvent: SharedFlow<Unit> = _volunteerExpiredEvent.asSharedFlow()

    // 用户是否进入过 AI 详情页
    private val _hasEnteredAiDetail = MutableStateFlow(false)
    val hasEnteredAiDetail: StateFlow<Boolean> = _hasEnteredAiDetail.asStateFlow()

    fun markEnteredAiDetail() {
        _hasEnteredAiDetail.value = true
    }

    /**
     * Read-and-reset: returns true once after markEnteredAiDetail, then false until it is marked
     * again.
     */
    fun consumeEnteredAiDetail(): Boolean {
        val current = _hasEnteredAiDetail.value
        _hasEnteredAiDetail.value = false
        return current
    }

    /**
     * The value is stored before the check, so collectors of currentDetailData see null or invalid
     * data as well as the expired event; the event is emitted in a new coroutine because emit
     * suspends.
     */
    fun setCurrentDetailData(detailData: VolunteerDetailResult?) {
        _currentDetailData.value = detailData
        // 详情为空或志愿 valid: false 时发出失效事件
        if (detailData == null || !detailData.valid) {
            viewModelScope.launch {
                _volunteerExpiredEvent.emit(Unit)
            }
        }
    }

    /**
     * Starts as Initial and is written by load, refresh, search, clearSearch and the local patch
     * methods, so whichever writes last decides what the screen shows.
     */
    private val _volunteerDetailState = MutableStateFlow<LoadingState<VolunteerDetailResult>>(LoadingState.Initial)
    val volunteerDetailState: StateFlow<LoadingState<VolunteerDetailResult>> = _volunteerDetailState.asStateFlow()

    // 用于跟踪刷新状态
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // 当前志愿ID（用于刷新）
    private val _currentVolunteerId = MutableStateFlow("")
    /**
     * An empty string means no plan is selected; loadVolunteerDetail and refreshVolunteerDetail
     * return early on it.
     */
    val currentVolunteerId: StateFlow<String> = _currentVolunteerId.asStateFlow()

    // 志愿基本信息
    private val _volunteerBasicInfo = MutableStateFlow<com.mj.data.college.model.result.Volunteer2026ListItem?>(null)
    val volunteerBasicInfo: StateFlow<com.mj.data.college.model.result.Volunteer2026ListItem?> = _volunteerBasicInfo.asStateFlow()

    // 简洁模式状态
    private val _isSimpleMode = MutableStateFlow(false)
    val isSimpleMode: StateFlow<Boolean> = _isSimpleMode.asStateFlow()

    /** 保存接口请求中标志 */
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    // 调剂更新结果
    private val _adjustmentUpdateResult = MutableSharedFlow<AdjustmentUpdateResult>()
    val adjustmentUpdateResult: SharedFlow<AdjustmentUpdateResult> = _adjustmentUpdateResult.asSharedFlow()

    // 名称更新结果
    private val _nameUpdateResult = MutableSharedFlow<NameUpdateResult>()
    val nameUpdateResult: SharedFlow<NameUpdateResult> = _nameUpdateResult.asSharedFlow()

    /**
     * Always reloads, even for the id already loaded, unlike setVolunteerBasicInfo.
     */
    fun setVolunteerId(volunteerId: String) {
        _currentVolunteerId.value = volunteerId
        loadVolunteerDetail()
    }

    /**
     * 设置志愿基本信息
     */
    fun setVolunteerBasicInfo(
        volunteerInfo: com.mj.data.college.model.result.Volunteer2026ListItem,
    ) {
        // A null id becomes an empty string, so the info is still stored but no load is started.
        val targetId = volunteerInfo.id ?: ""
        // ID相同且已加载成功时跳过重复加载
        if (targetId == _currentVolunteerId.value
            && _volunteerDetailState.value is LoadingState.Success
        ) {
            Timber.d("setVolunteerBasicInfo: ID相同且数据已加载，跳过重复加载")
            return
        }
        _volunteerBasicInfo.value = volunteerInfo
        _currentVolunteerId.value = targetId
        if (targetId.isNotEmpty()) {
            loadVolunteerDetail()
        }
    }

    /**
     * Each call launches its own collection and earlier ones are not cancelled, so results are
     * written in the order they arrive.
     */
    fun loadVolunteerDetail() {
        val volunteerId = _currentVolunteerId.value
        if (volunteerId.isEmpty()) return

        viewModelScope.launch {
            // Shown before collecting and dismissed on the first emission that is not Loading
            // (Initial, Success or Error).
            loadingDialogState.show()
            aspirationRepository.getAspiration2026Detail(volunteerId)
                .collect { result ->
                    if (result is LoadingState.Success) {
                        // Only a successful load or refresh replaces the snapshot that search
                        // filters and restores from.
                        originalVolunteerDetail = result.data
                    }
                    // The snapshot is updated before the state, so search code reading
                    // originalVolunteerDetail already has the new data when collectors react.
                    _volunteerDetailState.value = result
                    
                    if (result !is com.mj.data.college.common.LoadingState.Loading) {
                        loadingDialogState.dismiss()
                    }
                }
        }
    }

    /**
     * 刷新志愿详情数据
     */
    fun refreshVolunteerDetail() {
        // Same flow as loadVolunteerDetail plus the isRefreshing flag.
        val volunteerId = _currentVolunteerId.value
        if (volunteerId.isEmpty()) return

        viewModelScope.launch {
            loadingDialogState.show()
            _isRefreshing.value = true
            aspirationRepository.getAspiration2026Detail(volunteerId)
                .collect { result ->
                    if (result is LoadingState.Success) {
                        originalVolunteerDetail = result.data
                    }
                    _volunteerDetailState.value = result
                    // Cleared on every emission, Loading included, so it stays true only until the
                    // first value arrives.
                    _isRefreshing.value = false
                    
                    if (result !is com.mj.data.college.common.LoadingState.Loading) {
                        loadingDialogState.dismiss()
                    }
                }
        }

    }

    fun setSimpleMode(isSimple: Boolean) {
        _isSimpleMode.value = isSimple
    }

    // 原始志愿详情（用于搜索筛选与恢复）
    private var originalVolunteerDetail: VolunteerDetailResult? = null

    /**
     * 更新调剂设置
     */
    fun updateAcceptAdjustment(schoolScore: com.mj.data.college.model.result.MatchSchoolItem, acceptAdjustment: Boolean) {
        val currentState = _volunteerDetailState.value
        if (currentState !is LoadingState.Success) return
        val detail = currentState.data ?: return
        val volunteerId = detail.id ?: return
        val volunteerName = detail.name ?: return

        viewModelScope.launch {
            _isSaving.value = true
            loadingDialogState.show()
            // 构建当前志愿所有专业的志愿明细
            val specialsList = (originalVolunteerDetail ?: detail).schoolScores?.flatMap { s ->
                val adjTarget = if (s.docId == schoolScore.docId) {
                    if (acceptAdjustment) 1 else 0
                } else {
                    // A null flag is sent as 1.
                    s.acceptAdjustment ?: 1
                }
                // Major groups contribute every non-null id in specials; single-major schools
                // contribute special.id, or nothing when it is null.
                val specialIds = if (s.isMajorGroup) {
                    s.specials?.mapNotNull { it.id } ?: emptyList()
                } else {
                    s.special?.id?.let { listOf(it) } ?: emptyList()
                }
                specialIds.map { spId ->
                    SaveVolunteer2026SpecialItem(specialId = spId, acceptAdjustment = adjTarget)
                }
            } ?: emptyList()

            val req = SaveVolunteer2026Req(aspirationId = volunteerId, name = volunteerName, specialIds = specialsList)
            // Loading emissions are ignored; only Success and Error clear isSaving and dismiss the
            // dialog.
            aspirationRepository.saveAspiration2026(req).collect { result ->
                if (result is LoadingState.Success) {
                    _isSaving.value = false
                    loadingDialogState.dismiss()
                    // Patches the currently displayed state, which may be a search-filtered copy,
                    // and originalVolunteerDetail.
                    updateLocalAcceptAdjustment(schoolScore.docId ?: "", acceptAdjustment)
                    _adjustmentUpdateResult.emit(AdjustmentUpdateResult.Success)
                } else if (result is LoadingState.Error) {
                    _isSaving.value = false
                    loadingDialogState.dismiss()
                    _adjustmentUpdateResult.emit(AdjustmentUpdateResult.Error(result.message))
                }
            }
        }
    }

    /**
     * 更新本地状态中的调剂设置
     */
    private fun updateLocalAcceptAdjustment(docId: String, acceptAdjustment: Boolean) {
        // Does nothing when the state is not Success; otherwise replaces the flag on every school
        // with this docId, in the displayed list and in the snapshot.
        val currentState = _volunteerDetailState.value
        if (currentState is LoadingState.Success) {
            val currentData = currentState.data
            val updatedSchoolScores = currentData.schoolScores?.map { school ->
                if (school.docId == docId) {
                    school.copy(acceptAdjustment = if (acceptAdjustment) 1 else 0)
                } else {
                    school
                }
            }

            val updatedData = currentData.copy(schoolScores = updatedSchoolScores)
            _volunteerDetailState.value = LoadingState.Success(updatedData)
            // Stays null if no load has succeeded yet.
            originalVolunteerDetail = originalVolunteerDetail?.let { original ->
                original.copy(schoolScores = original.schoolScores?.map { school ->
                    if (school.docId == docId) school.copy(acceptAdjustment = if (acceptAdjustment) 1 else 0) else school
                })
            }
        }
    }

    // 搜索关键词
    private val _searchKeyword = MutableStateFlow("")
    val searchKeyword: StateFlow<String> = _searchKeyword.asStateFlow()

    // 已显示过加号挂载提示的标记（从 DataStore 读取）
    private val _hasShownAddVolunteerTip = MutableStateFlow(false)
    val hasShownAddVolunteerTip: StateFlow<Boolean> = _hasShownAddVolunteerTip.asStateFlow()

    /** 检查是否已显示过加号挂载提示（状态写入内存） */
    fun checkAddVolunteerTipShown() {
        viewModelScope.launch {
            // Suspends for the stored read; the in-memory flag is updated only after it returns.
            val hasShown = dataStoreRepository.getValue(AppPrefs.HAS_SHOWN_ADD_VOLUNTEER_TIP)
            _hasShownAddVolunteerTip.value = hasShown
        }
    }

    /** 标记加号挂载提示已显示（写入 DataStore） */
    fun markAddVolunteerTipShown() {
        viewModelScope.launch {
            // Persisted before the in-memory flag is set.
            dataStoreRepository.save(AppPrefs.HAS_SHOWN_ADD_VOLUNTEER_TIP, true)
            _hasShownAddVolunteerTip.value = true
        }
    }

    /**
     * 设置搜索关键词
     */
    fun setSearchKeyword(keyword: String) {
        // The keyword is stored even when performSearch returns early because no snapshot exists
        // yet.
        _searchKeyword.value = keyword
        performSearch(keyword)
    }

    /**
     * 执行搜索/筛选
     */
    private fun performSearch(keyword: String) {
        // Always filters the snapshot, never the displayed state, so narrowing and widening a
        // keyword both work from the full list.
        val originalData = originalVolunteerDetail ?: return

        // An empty keyword restores the full snapshot.
        if (keyword.isEmpty()) {
            // 恢复原始数据
            _volunteerDetailState.value = LoadingState.Success(originalData)
            return
        }

        // 过滤志愿数据
        val filteredSchoolScores = originalData.schoolScores?.filter { school ->
            // 按学校名称筛选
            val matchSchool = school.schoolName?.lowercase()?.contains(keyword.lowercase()) == true
            
            // 按专业名筛选（专业组/单专业/specials）
            val specialsMatch = school.specials?.any { special ->
                special.spName?.lowercase()?.contains(keyword.lowercase()) == true
            } == true
            val specialMatch = school.special?.spName?.lowercase()?.contains(keyword.lowercase()) == true
            
            matchSchool || specialsMatch || specialMatch
        }

        // Only schoolScores is narrowed; the name, id and other fields come from the snapshot.
        val filteredData = originalData.copy(schoolScores = filteredSchoolScores)
        _volunteerDetailState.value = LoadingState.Success(filteredData)
    }

    // 清除筛选
    fun clearSearch() {
        // Resets the keyword and shows the full snapshot, or leaves the state unchanged if no
        // snapshot exists.
        _searchKeyword.value = ""
        originalVolunteerDetail?.let { originalData ->
            _volunteerDetailState.value = LoadingState.Success(originalData)
        }
    }

    /**
     * 更新志愿名称
     */
    fun updateVolunteerName(newName: String) {
        // The state checks come before the blank check, so a blank name entered when the state is
        // not Success emits nothing. Unlike the other saves, a null current name is allowed.
        val currentState = _volunteerDetailState.value
        if (currentState !is LoadingState.Success) return
        val detail = currentState.data ?: return
        val volunteerId = detail.id ?: return

        if (newName.isBlank()) {
            viewModelScope.launch { _nameUpdateResult.emit(NameUpdateResult.Error("名称不能为空")) }
            return
        }

        viewModelScope.launch {
            _isSaving.value = true
            loadingDialogState.show()
            // 构建该用户当前志愿的所有专业志愿明细
            val specialsList = (originalVolunteerDetail ?: detail).schoolScores?.flatMap { s ->
                val adjTarget = s.acceptAdjustment ?: 1
                val specialIds = if (s.isMajorGroup) {
                    s.specials?.mapNotNull { it.id } ?: emptyList()
                } else {
                    s.special?.id?.let { listOf(it) } ?: emptyList()
                }
                specialIds.map { spId ->
                    SaveVolunteer2026SpecialItem(specialId = spId, acceptAdjustment = adjTarget)
                }
            } ?: emptyList()

            val req = SaveVolunteer2026Req(aspirationId = volunteerId, name = newName, specialIds = specialsList)
            // On Success the local name is patched before the event is emitted, so collectors
            // already see the new name; the dialog is dismissed after the emit.
            aspirationRepository.saveAspiration2026(req).collect { result ->
                if (result is LoadingState.Success) {
                    _isSaving.value = false
                    updateLocalName(newName)
                    _nameUpdateResult.emit(NameUpdateResult.Success)
                    loadingDialogState.dismiss()
                } else if (result is LoadingState.Error) {
                    _isSaving.value = false
                    _nameUpdateResult.emit(NameUpdateResult.Error(result.message))
                    loadingDialogState.dismiss()
                }
            }
        }
    }

    /**
     * 更新本地状态中的志愿名称
     */
    private fun updateLocalName(newName: String) {
        // Does nothing unless the state is Success; otherwise writes the name into the displayed
        // state, the snapshot and, if set, the basic info.
        val currentState = _volunteerDetailState.value
        if (currentState is LoadingState.Success) {
            val currentData = currentState.data
            val updatedData = currentData.copy(name = newName)
            _volunteerDetailState.value = LoadingState.Success(updatedData)
            originalVolunteerDetail = originalVolunteerDetail?.copy(name = newName)

            // 同步更新基本信息
            val basicInfo = _volunteerBasicInfo.value
            if (basicInfo != null) {
                _volunteerBasicInfo.value = basicInfo.copy(name = newName)
            }
        }
    }

    /**
     * 调用保存志愿接口，将新的志愿列表持久化到服务器
     *
     * @param volunteer 已合并后的志愿数据（包含最新的学校列表）
     */
    fun saveVolunteer(volunteer: com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer) {
        val currentState = _volunteerDetailState.value
        if (currentState !is LoadingState.Success) return
        val detail = currentState.data ?: return
        val volunteerId = detail.id ?: return
        val volunteerName = detail.name ?: return

        viewModelScope.launch {
            _isSaving.value = true
            loadingDialogState.show()
            // 构建请求体：遍历所有学校/专业，将选中的专业全部作为志愿明细传出
            val specialsList = volunteer.schools.flatMap { school ->
                val adjTarget = school.acceptAdjustment ?: 1
                school.selectedSpecials?.map { special ->
                    com.mj.data.college.model.req.SaveVolunteer2026SpecialItem(
                        specialId = special.id ?: "",
                        acceptAdjustment = adjTarget,
                    )
                } ?: emptyList()
            }
            val req = com.mj.data.college.model.req.SaveVolunteer2026Req(
                aspirationId = volunteerId,
                name = volunteerName,
                specialIds = specialsList,
            )
            // On Success this branch does not dismiss the dialog; loadVolunteerDetail shows it
            // again and dismisses it when its own result arrives, then replaces both state and
            // snapshot.
            aspirationRepository.saveAspiration2026(req).collect { result ->
                if (result is LoadingState.Success) {
                    _isSaving.value = false
                    // 保存成功后重新拉取详情
                    loadVolunteerDetail()
                } else if (result is LoadingState.Error) {
                    _isSaving.value = false
                    loadingDialogState.dismiss()
                    // Errors go to adjustmentUpdateResult, the same flow used for adjustment
                    // toggles, so the screen handles both the same way.
                    _adjustmentUpdateResult.emit(
                        AdjustmentUpdateResult.Error(result.message)
                    )
                }
            }
        }
    }
}
