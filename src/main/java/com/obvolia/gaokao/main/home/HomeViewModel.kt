/*
 * Runs the home screen by merging several repository flows, started in init, into one HomeUiState
 * flow, and serves paged information records through the fetchData override of BaseListViewModel.
 * Login state decides whether aspiration counts are fetched and whether member preferences are
 * synced to the data store as JSON. refresh reloads the province guide, the aspiration count and
 * user info alongside the base refresh. onVisibleRefresh requests the match-school count only when
 * the server's batch or score differs from the last pair counted successfully.
 */
package com.obvolia.gaokao.main.home

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProvinceGuideReq
import com.mj.data.college.model.req.InformationInfoListReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.result.InformationRecord
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.model.toUserPreferenceData
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val gaoKaoRepository: GaoKaoRepository,
    private val aspirationRepository: AspirationRepository,
    private val preferenceRepository: PreferenceRepository,
    private val dataStoreRepository: DataStoreRepository,
) : BaseListViewModel<InformationRecord>() {
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the batch and score of the last successful match-school count; both are written only
     * on success, so a failed request is retried on the next visible refresh.
     */
    private var cachedBatch: String = ""
    private var cachedScore: Int = 0

    init {
        // fetchUserInfo also runs from refresh via initData below, so construction triggers it
        // twice.
        viewModelScope.launch { userRepository.fetchUserInfo() }
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin ->
                _uiState.update {
                    it.copy(hasLogin = hasLogin)
                }
                // getAspirationCount also checks login itself, synchronously, so a stale emission
                // cannot fetch while logged out.
                if (hasLogin) {
                    getAspirationCount()
                }
            }
        }
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { cloud ->
                _uiState.update {
                    // A null cloud record becomes a default UserInfo, so the state never holds
                    // null user info.
                    it.copy(userInfo = cloud?.toUserInfo() ?: UserInfo())
                }
            }
        }
        viewModelScope.launch {
            userRepository.getHasEnteredAspirationFlow().collect { hasEntered ->
                _uiState.update {
                    it.copy(hasEnteredAspiration = hasEntered)
                }
            }
        }
        viewModelScope.launch {
            // Each count request runs in its own viewModelScope coroutine, so collectLatest does
            // not cancel an earlier request when a newer change arrives.
            aspirationRepository.aspirationChangeFlow.collectLatest {
                getAspirationCount()
            }
        }
        initData()
        fetchMemberPreference()
    }

    private fun fetchMemberPreference() {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect {
                if (it) {
                    // The inner collect runs inside the outer one, so the next login emission is
                    // handled only after this query flow completes; only successes are saved, and
                    // a logout emission leaves the stored JSON in place.
                    preferenceRepository.queryMemberPreference().collect { loading ->
                        loading.onSuccess { preference ->
                            val userPreferencesJson =
                                GsonUtils.toJson(preference.toUserPreferenceData())
                            dataStoreRepository.save(
                                AppPrefs.USER_PREFERENCES_JSON,
                                userPreferencesJson
                            )
                        }
                    }
                }
            }
        }
    }

    fun setHasEnteredAspiration() {
        viewModelScope.launch {
            userRepository.setHasEnteredAspiration(true)
        }
    }

    fun initData() {
        refresh()
    }

    override fun refresh() {
        super.refresh()
        getProvinceGuide()
        getAspirationCount()
        viewModelScope.launch {
            userRepository.fetchUserInfo()
        }
    }

    fun getAspirationCount() {
        // When logged out it returns without touching the state, so the previous counts stay
        // shown.
        if (!userRepository.hasLogin()) return
        viewModelScope.launch {
            // Both counts come from the one list this call returns: for example 5 items, 2 of them
            // not evaluated, give formCount 5 and riskCount 2.
            aspirationRepository.getAspiration2026List(9999, 1).collect { loading ->
                loading.onSuccess { list ->
                    _uiState.update {
                        it.copy(
                            formCount = list.size,
                            riskCount = list.count { item -> item.isNotEvaluated },
                        )
                    }
                }
            }
        }
    }

    fun onTabSelected(index: Int) {
        _uiState.update {
            it.copy(
                selectedTabIndex = index,
            )
        }
    }

    /**
     * Mirrors every loading state into getInformationInfoListState and returns the records of the last
     * Success; an error or null records gives an empty list.
     */
    override suspend fun fetchData(page: Int): List<InformationRecord> {
        var data = listOf<InformationRecord>()
        // The news type is read from the current state, so a type change must be stored before the
        // list is reloaded.
        val req = InformationInfoListReq(
            page.toString(),
            pageSize.toString(),
            _uiState.value.currentNewsType.toString(),
        )
        gaoKaoRepository.getInformationInfoList(req)
            .collect { loading ->
                _uiState.update {
                    it.copy(
                        getInformationInfoListState = loading,
                    )
                }
                if (loading is LoadingState.Success) {
                    // A Success with null records leaves data unchanged, so the last non-null
                    // records are returned.
                    loading.data.records?.let { data = it }
                } else if (loading is LoadingState.Error) {
                    showToast(loading.message)
                }
            }
        return data
    }

    fun onNewsTypeChange(type: Int) {
        _uiState.update {
            it.copy(
                currentNewsType = type,
            )
        }
        // The type is stored first so fetchData, which reads currentNewsType from the state, sees
        // the new value.
        refresh()
    }

    fun getProvinceGuide() {
        viewModelScope.launch {
            val req = GetProvinceGuideReq("")
            gaoKaoRepository.getProvinceGuide(req).collect { loading ->
                _uiState.update {
                    it.copy(
                        getProvinceGuideState = loading,
                    )
                }
                // The load state is mirrored on every emission, but the result changes only on
                // success, so an error keeps the previous guide.
                if (loading is LoadingState.Success) {
                    _uiState.update {
                        it.copy(
                            provinceGuideResult = loading.data,
                        )
                    }
                } else if (loading is LoadingState.Error) {
                    showToast(loading.message)
                }
            }
        }
    }

    /**
     * 页面可见时调用：重新拉取服务器用户信息，判断批次/分数是否变化来更新首页统计数据
     * 首次可见不缓存，只有之后批次/分数发生变化才重新请求统计接口
     */
    fun onVisibleRefresh() {
        if (!userRepository.hasLogin()) return
        viewModelScope.launch {
            // A null server answer falls back to the user info already in the state, which is then
            // written back unchanged.
            val serverInfo = userRepository.getUserInfoFromServer()?.toUserInfo() ?: _uiState.value.userInfo
            _uiState.update { it.copy(userInfo = serverInfo) }
            val batchChanged = serverInfo.batch != cachedBatch
            val scoreChanged = serverInfo.score != cachedScore
            // Example: cached batch A and score 500, server batch A and score 520, so scoreChanged
            // is true and the count is requested if a score has been entered; without one, no
            // request is made and the cache stays as it was.
            if ((batchChanged || scoreChanged) && serverInfo.hasInputScore()) {
                // Only the aspiration type is set on the request; batch and score serve solely to
                // decide whether to send it.
                val countReq = MatchSchool2026Req(
                    typeCategory = serverInfo.aspirationType,
                )
                aspirationRepository.getMatchSchool2026Count(countReq).collect { loading ->
                    loading.onSuccess { data ->
                        cachedBatch = serverInfo.batch
                        cachedScore = serverInfo.score
                        _uiState.update {
                            it.copy(matchSchoolCountResult = data)
                        }
                    }.onError { message ->
                        showToast(message)
                    }
                }
            }
        }
    }
}
