/*
 * Keeps the state of one school's detail screen in a single StateFlow of SchoolDetailUiState. At
 * construction it starts mirroring the cloud user info and the login flag. refreshData stores a
 * school id and starts four independent loads: header, detail, special-major config and favourite
 * state. Each load collects a repository flow of LoadingState, stores every emission as the
 * matching state field, stores the data on Success and shows a toast on Error. The special-config
 * selectors only change the stored selection, so loadSchoolSpecialConfig must be called again to
 * fetch with the new choice.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SchoolDetailViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schoolRepository: SchoolRepository,
) : BaseViewModel() {

    /**
     * Every write goes through update with copy. The update is an atomic compare-and-set, so the
     * several collectors here cannot overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(SchoolDetailUiState())
    val uiState: StateFlow<SchoolDetailUiState> = _uiState.asStateFlow()

    /**
     * This stays empty until refreshData sets it. Any load or collectSchool call made before then
     * sends "" to the repository.
     */
    private var schoolId: String = ""

    /**
     * Both collectors live as long as viewModelScope.
     */
    init {
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                Timber.i("getUserInfoCloudFlow(): userInfoCloud = $userInfoCloud")
                // A null emission is ignored, so the last known userInfo stays in the state.
                if (userInfoCloud != null) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            userInfo = userInfoCloud.toUserInfo()
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin ->
                Timber.i("getHasLoginFlow(): hasLogin = $hasLogin")
                _uiState.update { currentState ->
                    currentState.copy(
                        hasLogin = hasLogin
                    )
                }
            }
        }
    }

    /**
     * 刷新所有数据
     * @param schoolId 学校ID
     */
    fun refreshData(schoolId: String) {
        // This must be set before the loads below, because each one reads the field when it
        // starts. The four loads run in separate coroutines, so their results can arrive in any
        // order.
        this.schoolId = schoolId
        loadSchoolHeard()
        loadSchoolDetail()
        loadSchoolSpecialConfig()
        loadCollectState()
    }

    /**
     * Each call launches a new collector. This code does not cancel collectors started by earlier
     * calls.
     */
    fun loadCollectState() {
        viewModelScope.launch {
            schoolRepository.isSchoolCollected(
                schoolId = this@SchoolDetailViewModel.schoolId
            ).collect { collectStateResult ->
                _uiState.update { currentState ->
                    currentState.copy(
                        loadCollectState = collectStateResult
                    )
                }
                // loadCollectState keeps every emission, including loading and error states.
                // isCollected changes only on Success, so an error keeps the previous value.
                if (collectStateResult is LoadingState.Success) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isCollected = collectStateResult.data
                        )
                    }
                } else if (collectStateResult is LoadingState.Error) {
                    showToast(collectStateResult.message)
                }
            }
        }
    }

    /**
     * Toggles the favourite. The repository result is used only as a success signal, and the new
     * isCollected is derived locally.
     */
    fun collectSchool() {
        viewModelScope.launch {
            schoolRepository.collectSchool(
                schoolId = this@SchoolDetailViewModel.schoolId
            ).collect { collectSchoolResult ->
                _uiState.update { currentState ->
                    currentState.copy(
                        collectState = collectSchoolResult
                    )
                }
                // The stored value is flipped rather than read from the response. For example,
                // false becomes true on Success and the toast reads 收藏成功; true becomes false and
                // the toast reads 取消收藏成功.
                if (collectSchoolResult is LoadingState.Success) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            isCollected = !currentState.isCollected
                        )
                    }
                    // This reads the value right after the update above, so the toast describes
                    // the new state.
                    showToast(if (_uiState.value.isCollected) "收藏成功" else "取消收藏成功")
                } else if (collectSchoolResult is LoadingState.Error) {
                    showToast(collectSchoolResult.message)
                }
            }
        }
    }

    /**
     * 加载学校头部信息
     */
    fun loadSchoolHeard() {
        // Logs the id at call time, before the coroutine starts.
        Timber.i("loadSchoolHeard(): schoolId=$schoolId")
        viewModelScope.launch {
            schoolRepository.getSchoolHeard(
                schoolId = schoolId
            ).collect { schoolHeardResult ->
                _uiState.update { currentState ->
                    currentState.copy(
                        getSchoolHeardState = schoolHeardResult
                    )
                }
                // Error states go to the toast, and schoolHeard keeps its last successful value.
                if (schoolHeardResult is LoadingState.Success) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            schoolHeard = schoolHeardResult.data
                        )
                    }
                } else if (schoolHeardResult is LoadingState.Error) {
                    showToast(schoolHeardResult.message)
                }
            }
        }
    }

    /**
     * 加载院校基础信息
     */
    fun loadSchoolDetail() {
        Timber.i("loadSchoolDetailNew(): schoolId=$schoolId")
        viewModelScope.launch {
            schoolRepository.getSchoolDetail(
                schoolId = schoolId
            ).collect { schoolDetailResult ->
                _uiState.update { currentState ->
                    currentState.copy(
                        getSchoolDetailState = schoolDetailResult
                    )
                }
                // schoolRate can be null, and the log then prints null.
                if (schoolDetailResult is LoadingState.Success) {
                    Timber.i("loadSchoolDetailNew(): schoolRate.isShow=${schoolDetailResult.data.schoolRate?.isShow}")

                    _uiState.update { currentState ->
                        currentState.copy(
                            schoolDetail = schoolDetailResult.data
                        )
                    }
                } else if (schoolDetailResult is LoadingState.Error) {
                    showToast(schoolDetailResult.message)
                }
            }
        }
    }

    /**
     * 加载学校特色专业配置
     */
    fun loadSchoolSpecialConfig() {
        // The request is built from the current selection when the call is made, not when the
        // result arrives. Tab 0, 1 or 2 maps to type "1", "2" or "3", and any other index,
        // negatives included, falls back to "1". For example, selectedSpecialTab = 2 sends type
        // "3".
        val getSchoolSpecialConfigReq = GetSchoolSpecialConfigReq(
            schoolId = schoolId,
            type = when (_uiState.value.selectedSpecialTab) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> "1"
            },
            typeNum = _uiState.value.selectedSpecialType,
            rankScore = _uiState.value.selectedSpecialRank
        )
        Timber.i("loadSchoolSpecialConfig(): request=$getSchoolSpecialConfigReq")
        viewModelScope.launch {
            schoolRepository.getSchoolSpecialConfig(
                getSchoolSpecialConfigReq = getSchoolSpecialConfigReq
            ).collect { schoolSpecialConfigResult ->
                _uiState.update { currentState ->
                    currentState.copy(
                        getSchoolSpecialConfigState = schoolSpecialConfigResult
                    )
                }
                if (schoolSpecialConfigResult is LoadingState.Success) {
                    val schoolSpecialConfig = schoolSpecialConfigResult.data
                    _uiState.update { currentState ->
                        currentState.copy(
                            schoolSpecialConfig = schoolSpecialConfig
                        )
                    }
                    // A default type is picked only when none is selected, for example after
                    // updateSpecialConfigTab clears it. The first entry of selectTypeList is
                    // stored, but no new request is sent with it. A null or empty list leaves the
                    // type empty.
                    if (_uiState.value.selectedSpecialType.isEmpty()) {
                        schoolSpecialConfig.selectTypeList?.let { selectTypeList ->
                            if (selectTypeList.isNotEmpty()) {
                                val firstItem = selectTypeList.first()
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        selectedSpecialType = firstItem
                                    )
                                }
                            }
                        }
                    }
                } else if (schoolSpecialConfigResult is LoadingState.Error) {
                    // On error, schoolSpecialConfig and the selection stay as they were.
                    showToast(schoolSpecialConfigResult.message)
                }
            }
        }
    }

    /**
     * 更新特色专业的选科类型
     * @param type 新选科类型代码
     */
    fun updateSpecialConfigType(type: String) {
        // Only the selection changes here. The config is refetched only when
        // loadSchoolSpecialConfig runs next.
        _uiState.update { currentState ->
            currentState.copy(
                selectedSpecialType = type
            )
        }
    }

    /**
     * 更新特色专业的选项卡
     * @param tabIndex 新选项卡索引
     */
    fun updateSpecialConfigTab(tabIndex: Int) {
        // Clearing the type lets the next successful config load pick the first type of the new
        // tab's list.
        _uiState.update { currentState ->
            currentState.copy(
                selectedSpecialType = "",
                selectedSpecialTab = tabIndex
            )
        }
    }

    /**
     * 更新特色专业的排名
     * @param rank 新排名代码
     */
    fun updateSpecialConfigRank(rank: String) {
        // The next loadSchoolSpecialConfig sends this value as rankScore.
        _uiState.update { currentState ->
            currentState.copy(
                selectedSpecialRank = rank
            )
        }
    }

    /**
     * 更新当前选项卡索引
     * @param tabIndex 新选项卡索引
     */
    fun updateCurrentTabIndex(tabIndex: Int) {
        // currentTabIndex is separate from selectedSpecialTab, and none of the loads here read it.
        _uiState.update { currentState ->
            currentState.copy(
                currentTabIndex = tabIndex
            )
        }
    }
}
