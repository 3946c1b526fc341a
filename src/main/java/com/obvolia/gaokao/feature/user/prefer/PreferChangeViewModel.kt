/*
 * Keeps the UI state for a preference-change screen in one StateFlow. On creation it mirrors the
 * locally stored preference JSON into that state. syncPreferenceFromCloud pulls the server copy,
 * stores it locally and shows it. fetchMatchingBatch loads the batch list for the user's local
 * batch and flags when the current score reaches no selectable batch. When the user has any
 * preference, it may also switch the preference to the highest-scoring reachable batch, first on
 * the server and then locally. The auto-adjust path reads userPreference from state, so it relies
 * on the observer or a sync having filled it first.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.PreferenceItem
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.model.toUserPreferenceData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PreferChangeViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val preferenceRepository: PreferenceRepository,
    private val aspirationRepository: AspirationRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Only this class writes the state; screens read the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(PreferChangeUiState())
    val uiState: StateFlow<PreferChangeUiState> = _uiState.asStateFlow()

    init {
        // Started at construction so that _uiState.value.userPreference is filled from local
        // storage before the fetch methods read it.
        observeUserPreference()
    }

    private fun observeUserPreference() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // isLoading is cleared only once this flow emits, so the screen shows loading until
            // the stored JSON first arrives.
            dataStoreRepository.getFlow(AppPrefs.USER_PREFERENCES_JSON).collect { string ->
                val userPreference = UserPreferenceData.fromJson(string)
                _uiState.update { it.copy(userPreference = userPreference, isLoading = false) }
            }
        }
    }

    /**
     * The server copy replaces the local one: it is saved to storage first, then pushed into
     * state.
     */
    fun syncPreferenceFromCloud() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // States other than Success and Error are ignored, so isLoading stays true until one
            // of those two arrives.
            preferenceRepository.queryMemberPreference().collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        val data = state.data
                        // 转换为 UserPreference
                        val userPreference = data.toUserPreferenceData()
                        dataStoreRepository.save(
                            AppPrefs.USER_PREFERENCES_JSON,
                            GsonUtils.toJson(userPreference)
                        )
                        _uiState.update { it.copy(userPreference = userPreference, isLoading = false) }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 获取匹配索引
     */
    fun fetchMatchingBatch(currentScore: Int) {
        viewModelScope.launch {
            // Snapshot taken before the network call; a preference that loads later does not
            // change hasPreference for this request.
            val userPreference = _uiState.value.userPreference
            val hasPreference = checkHasPreference(userPreference)

            // 从本地获取用户信息中的批次，如果没有则使用默认用户信息
            val userInfo = userRepository.getUserInfoFromLocal()?.toUserInfo() ?: UserInfo()
            val mid = userInfo.batch

            val req = MatchIndexReq(
                batchName = mid
            )
            aspirationRepository.getMatchIndex2026(req).collect { state ->
                if (state is LoadingState.Success) {
                    // A null batchList is treated as empty, which checkNoAvailableBatch reports as
                    // having no available batch.
                    val batchList = state.data.batchList ?: emptyList()
                    // 检查是否没有可选批次
                    val noAvailableBatch = checkNoAvailableBatch(batchList, currentScore)
                    _uiState.update {
                        it.copy(
                            matchingBatchList = batchList,
                            isNoAvailableBatch = noAvailableBatch
                        )
                    }

                    // 如果不是"无可选批次"的情况，且用户有偏好设置，尝试自动调整批次到可选批次
                    if (!noAvailableBatch && hasPreference) {
                        checkAndAutoAdjustBatch(
                            batchList = batchList,
                            currentScore = currentScore
                        )
                    }
                } else if (state is LoadingState.Error) {
                    // On error the no-batch flag is reset so no such message shows;
                    // matchingBatchList keeps its previous value.
                    _uiState.update { it.copy(isNoAvailableBatch = false) }
                }
            }
        }
    }

    /**
     * 获取匹配索引但不进行自动批次调整
     */
    fun fetchMatchingBatchWithoutAutoAdjust(currentScore: Int) {
        // Same request and flagging as fetchMatchingBatch, but it never checks preferences or
        // adjusts the batch.
        viewModelScope.launch {
            val userInfo = userRepository.getUserInfoFromLocal()?.toUserInfo() ?: UserInfo()
            val req = MatchIndexReq(
                batchName = userInfo.batch
            )
            aspirationRepository.getMatchIndex2026(req).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        val batchList = state.data.batchList ?: emptyList()
                        val noAvailableBatch = checkNoAvailableBatch(batchList, currentScore)
                        _uiState.update {
                            it.copy(
                                matchingBatchList = batchList,
                                isNoAvailableBatch = noAvailableBatch
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isNoAvailableBatch = false) }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * True when any one of the six fields is non-empty; for example, a preference with only
     * cityReq set counts as present.
     */
    private fun checkHasPreference(preference: UserPreferenceData): Boolean {
        return preference.selectedBatch.isNotEmpty() ||
                preference.cityReq.isNotEmpty() ||
                preference.selectedSchoolReq.isNotEmpty() ||
                preference.selectedMajors.isNotEmpty() ||
                preference.selectedCareers.isNotEmpty() ||
                preference.selectedPriority.isNotEmpty()
    }

    /**
     * 检查并自动调整批次到可选批次
     */
    private suspend fun checkAndAutoAdjustBatch(
        batchList: List<BatchListItem>,
        currentScore: Int
    ) {
        val userPreference = _uiState.value.userPreference
        val currentBatchName = userPreference.selectedBatch

        // 找出所有可选批次
        val selectableBatches = batchList.filter { batch ->
            batch.isSelectable() && currentScore >= (batch.score ?: 0)
        }

        if (selectableBatches.isEmpty()) return

        // 找出最高可选批次
        val maxScoreBatch = selectableBatches.maxByOrNull { it.score ?: 0 } ?: return
        // A reachable top batch without a name aborts the adjustment.
        val maxScoreBatchName = maxScoreBatch.batchName ?: return

        // 检查当前批次是否可选
        val currentBatch = if (currentBatchName.isNotEmpty()) {
            // A saved batch name missing from the list gives null, which counts as not selectable
            // and forces an adjustment.
            batchList.find { it.batchName == currentBatchName }
        } else {
            null
        }

        val isCurrentBatchSelectable = currentBatch != null &&
                currentBatch.isSelectable() &&
                currentScore >= (currentBatch.score ?: 0)

        // 如果当前批次不可选，或者有更高的可选批次，自动调整
        val shouldAdjust = !isCurrentBatchSelectable ||
                (currentBatch?.score ?: 0) < (maxScoreBatch.score ?: 0)

        if (shouldAdjust) {
            // Set before the server call and cleared only on Success or Error.
            _uiState.update { it.copy(isAdjustingBatch = true) }
            autoAdjustPreference(maxScoreBatchName, userPreference)
        }
    }

    /**
     * The server is updated first; state and local storage change only on Success, so on Error the
     * stored preference stays as it was.
     */
    private suspend fun autoAdjustPreference(
        newBatchName: String,
        currentPreference: UserPreferenceData
    ) {
        // 清除专业和职业信息，改为不限
        val defaultMajor = PreferenceSelection("0", "不限专业")
        val defaultCareer = PreferenceSelection("0", "不限职业")

        // Every other field is copied from the current preference; only the batch, majors and
        // careers are replaced.
        val newPreference = MemberPreferenceReq(
            id = currentPreference.id,
            batchName = newBatchName,
            cityReq = currentPreference.cityReq,
            cityMore = currentPreference.cityMore,
            schoolReq = currentPreference.selectedSchoolReq,
            schoolMore = currentPreference.schoolMore,
            majorReq = listOf(PreferenceItem("不限专业", "0")),
            careerReq = listOf(PreferenceItem("不限职业", "0")),
            aspirationReq = currentPreference.selectedPriority,
            sensitivity = currentPreference.selectedTuitionSensitivity
        )
        preferenceRepository.updateMemberPreference(newPreference)
            .collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // Mirrors the request so that local state matches what the server
                        // accepted.
                        val updatedPreference = currentPreference.copy(
                            selectedBatch = newBatchName,
                            selectedMajors = listOf(defaultMajor),
                            selectedCareers = listOf(defaultCareer)
                        )
                        _uiState.update {
                            it.copy(
                                userPreference = updatedPreference,
                                isAdjustingBatch = false
                            )
                        }
                        // Saved after the state update, so the screen shows the new batch even
                        // before storage is written.
                        dataStoreRepository.save(
                            AppPrefs.USER_PREFERENCES_JSON,
                            GsonUtils.toJson(updatedPreference)
                        )
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isAdjustingBatch = false) }
                    }

                    else -> {}
                }
            }
    }

    /**
     * 检查是否没有可选批次
     */
    private fun checkNoAvailableBatch(batchList: List<BatchListItem>, currentScore: Int): Boolean {
        // An empty list counts as having no available batch.
        if (batchList.isEmpty()) {
            return true
        }
        // 检查是否存在可选的批次（可选且 currentScore 不小于 score）
        val hasAvailableBatch = batchList.any { batch ->
            batch.isSelectable() && currentScore >= (batch.score ?: 0)
        }
        return !hasAvailableBatch
    }

    fun updateTabIndex(index: Int) {
        // Stores the index as given, with no range check against the tabs.
        _uiState.update { it.copy(selectedTabIndex = index) }
    }
}
