/*
 * Backs the province heat screen with one StateFlow of UI state, plus a paged list of information
 * records taken from BaseListViewModel. At creation it mirrors the login state. Each time the
 * cloud user flow emits, it stores the user and reloads the school scale, the discover schools for
 * the user's province, the featured schools for the selected type, and the paged list. Each loader
 * launches its own coroutine and writes only its own fields through update, so the loads run side
 * by side and can finish in any order. refreshAll reruns the same four loads behind an
 * isRefreshing flag that is timed, not tied to the loads.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetDiscoverSchoolReq
import com.mj.data.college.model.req.GetFeatureSchoolListReq
import com.mj.data.college.model.req.GetSchoolScaleListReq
import com.mj.data.college.model.req.InformationInfoListReq
import com.mj.data.college.model.result.InformationRecord
import com.mj.data.college.repository.GaoKaoRepository
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.model.toUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 省份热度页ViewModel
 */
@HiltViewModel
class ProvinceHeatViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schoolRepository: SchoolRepository,
    private val gaoKaoRepository: GaoKaoRepository
) : BaseListViewModel<InformationRecord>() {

    /**
     * Every writer goes through update, so concurrent coroutines copy from the latest state
     * instead of overwriting each other's fields.
     */
    private val _uiState = MutableStateFlow(ProvinceHeatUiState())
    val uiState: StateFlow<ProvinceHeatUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin ->
                _uiState.update { state ->
                    state.copy(
                        hasLogin = hasLogin,
                    )
                }
            }
        }
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { user ->
                _uiState.update { state ->
                    state.copy(
                        userInfo = user?.toUserInfo() ?: UserInfo()
                    )
                }
                // These run after the user update so fetchDiscoverSchool reads the new province
                // from _uiState; every user emission, including a null user mapped to a default
                // UserInfo, triggers a full reload.
                fetchSchoolScaleList()
                fetchDiscoverSchool()
                fetchFeatureSchoolList(_uiState.value.selectedFeatureType.type)
                refresh()
            }
        }
    }

    /**
     * Collects the whole flow and returns the records of the last Success emission. If nothing
     * succeeds or records is null, it returns an empty list, so an error reaches the base class as
     * an empty page.
     */
    override suspend fun fetchData(page: Int): List<InformationRecord> {
        var list = emptyList<InformationRecord>()
        val req = InformationInfoListReq(
            pageNo = page.toString(),
            pageSize = pageSize.toString(),
            type = "6",
        )
        // 使用 GaoKaoRepository 进行网络请求
        gaoKaoRepository.getInformationInfoList(
            informationInfoListReq = req
        ).collect {
            if (it is LoadingState.Success) {
                it.data.records?.let { records -> list = records }
            }
        }
        return list
    }

    fun setFilterType(filterType: SchoolScaleFilterType) {
        // Only stores the filter; nothing is refetched here.
        _uiState.update { it.copy(filterType = filterType) }
    }

    fun setFeatureSchoolType(type: FeatureSchoolType) {
        _uiState.update { it.copy(selectedFeatureType = type) }
        // Passes the new type directly, so the request matches the selection just stored.
        fetchFeatureSchoolList(type.type)
    }

    private fun fetchSchoolScaleList() {
        viewModelScope.launch {
            schoolRepository.getSchoolScaleList(GetSchoolScaleListReq()).collect {
                when (it) {
                    is LoadingState.Loading -> {
                        // isLoading and error are set only by this loader; the discover and
                        // featured loads report through their own state fields instead.
                        _uiState.update { state ->
                            state.copy(isLoading = true, error = null)
                        }
                    }

                    is LoadingState.Success -> {
                        _uiState.update { state ->
                            state.copy(
                                schoolScaleListResult = it.data,
                                isLoading = false,
                                error = null
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { state ->
                            state.copy(isLoading = false, error = it.message)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun fetchDiscoverSchool() {
        viewModelScope.launch {
            // The province is read once, when the coroutine starts. It is matched by name against
            // provinceList, and the code falls back to "11" when nothing matches, for example with
            // an empty province.
            val userProvince = _uiState.value.userInfo.userProvince
            val code =
                provinceList.firstOrNull { it.name == userProvince }?.code
            val req = GetDiscoverSchoolReq(
                pageNo = "1",
                pageSize = "10",
                province = code ?: "11"
            )
            // discoverSchoolState follows every emission, but discoverSchoolList changes only on Success,
            // so a failed reload keeps the previous list visible.
            schoolRepository.discoverSchool(req).collect { state ->
                _uiState.update { it.copy(discoverSchoolState = state) }
                when (state) {
                    is LoadingState.Success -> _uiState.update {
                        it.copy(
                            discoverSchoolList = state.data
                        )
                    }

                    is LoadingState.Error -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * Public, so the screen can also call it. featureSchoolState follows every emission, while
     * featureSchoolList changes only on Success. Each call starts a separate collection.
     */
    fun fetchFeatureSchoolList(type: String) {
        viewModelScope.launch {
            schoolRepository.getFeatureSchoolList(
                GetFeatureSchoolListReq(
                    type,
                    "30",
                    "1"
                )
            ).collect { state ->
                _uiState.update { it.copy(featureSchoolState = state) }
                when (state) {
                    is LoadingState.Success ->
                        _uiState.update { it.copy(featureSchoolList = state.data) }

                    is LoadingState.Error -> {}
                    else -> {}
                }
            }
        }
    }

    fun refreshAll() {
        viewModelScope.launch {
            // The fetch calls below only launch coroutines and return at once.
            _uiState.update { it.copy(isRefreshing = true) }
            fetchSchoolScaleList()
            fetchDiscoverSchool()
            fetchFeatureSchoolList(_uiState.value.selectedFeatureType.type)
            refresh()
            // isRefreshing is cleared after a fixed 1000 ms whether or not the loads have finished
            // or failed.
            delay(1000)
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }
}
