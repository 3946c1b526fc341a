/*
 * Drives a multi-step score entry flow: pick a province, pick subjects, enter a score, then save.
 * All screen state lives in one immutable state object inside a StateFlow, and every change goes
 * through update with copy. Cloud user info can backfill the form at startup. Rank lookups run as
 * the score is typed. The province save and the full save share one job slot, so only one save
 * runs at a time. A successful save refreshes user info and advances the step number: 2 after the
 * province save, 4 after the full save.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppConfig
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.toGetRankReq
import com.obvolia.gaokao.model.toSaveScoreReq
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

@HiltViewModel
class ScoreInputGuideViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val scoreRepository: ScoreRepository
) : BaseViewModel() {

    /**
     * The single source of screen state. The UI reads it only through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(ScoreInputUiState())
    val uiState: StateFlow<ScoreInputUiState> = _uiState.asStateFlow()

    /**
     * Holds the latest rank lookup so that a newer lookup can cancel an older one before it writes
     * a stale rank.
     */
    private var getRankJob: Job? = null
    /**
     * Shared by saveFullScore and saveScoreAndNext. An active job here blocks either save from
     * starting again.
     */
    private var saveScoreJob: Job? = null

    init {
        viewModelScope.launch {
            // Keeps collecting for the life of the ViewModel, so a later emission can still
            // backfill. The guard below lets it apply only while the user is on step 1 with no
            // province chosen.
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                if (userInfoCloud != null) {
                    val score = userInfoCloud.toScore()
                    val selectedProvince = score.province
                    // 仅在尚未选择省份时，用云端档案回填
                    if (_uiState.value.currentStep == 1 && _uiState.value.selectedProvince == null && selectedProvince != null) {
                        _uiState.update {
                            val afterState = it.copy(
                                selectedProvince = selectedProvince,
                                subjectMode = selectedProvince.subjectMode,
                                selectedTopType = score.subjectTopType,
                                selectedPickSet1 = score.subjectPickSet1,
                                selectedPickSet2 = score.subjectPickSet2,
                                myScore = score.myScore,
                                myRank = score.myRank
                            )
                            // Validated silently, because this runs without any user action. For
                            // example, a mode 1 profile with one subject in set1 and two in set2
                            // is valid, so the flow jumps straight to step 3. An empty score with
                            // an incomplete subject choice lands on step 2.
                            val isSubjectValid = validateSubjectSelection(afterState, showToast = false)
                            afterState.copy(
                                currentStep = if (score.myScore.isNotEmpty() || isSubjectValid) 3 else 2,
                                maxScore = getMaxScoreInternal(afterState)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Changing the province clears the top type and both subject sets, because the subject rules
     * depend on the province's mode. With the top type reset to null, the cap becomes 900 or 750.
     */
    fun selectProvince(province: Province) {
        _uiState.update {
            val newUiState = it.copy(
                selectedProvince = province,
                subjectMode = province.subjectMode,
                selectedTopType = null,
                selectedPickSet1 = emptySet(),
                selectedPickSet2 = emptySet()
            )
            val maxScore = getMaxScoreInternal(newUiState)
            // Clamps an existing score to the new cap. A stored "800" under a 750 cap becomes
            // "750". A blank or non-numeric score counts as 0 and is left alone.
            if ((it.myScore.toIntOrNull() ?: 0) > maxScore) {
                newUiState.copy(myScore = (maxScore).toString(), maxScore = maxScore)
            } else {
                newUiState.copy(maxScore = maxScore)
            }
        }
    }

    fun onSelectSubjectTopType(topType: String?) {
        _uiState.update {
            val newUiState = it.copy(
                selectedTopType = topType
            )
            val maxScore = getMaxScoreInternal(newUiState)
            // Same clamp as selectProvince. For example, a score of "600" becomes "450" once the
            // top type matching the 450 branch is chosen.
            if ((it.myScore.toIntOrNull() ?: 0) > maxScore) {
                newUiState.copy(myScore = (maxScore).toString(), maxScore = maxScore)
            } else {
                newUiState.copy(maxScore = maxScore)
            }
        }
    }

    fun onSelectSubjectList1(set: Set<String>) {
        _uiState.update {
            it.copy(selectedPickSet1 = set)
        }
    }

    fun onSelectSubjectList2(set: Set<String>) {
        _uiState.update {
            it.copy(selectedPickSet2 = set)
        }
    }

    /**
     * Only shows the limit to the user. The caller is left to enforce it.
     */
    fun onReachMaxCount(count: Int) {
        showToast("最多只能选择${count}个科目")
    }

    fun onMyScoreInput(score: String) {
        // 分数最多 3 位
        if (score.length <= 3) {
            _uiState.update {
                it.copy(myScore = score)
            }
        }
        checkAndGetRank()
    }

    fun onClearClick() {
        _uiState.update { it.copy(myScore = "", myRank = "") }
    }

    private fun checkAndGetRank() {
        // Fewer than three characters clears the rank. Three or more characters hands off to
        // getRank, which applies its own numeric check.
        if (_uiState.value.myScore.length >= 3) {
            getRank()
        } else {
            _uiState.update { it.copy(myRank = "") }
        }
    }

    private fun getMaxScore(): Int {
        return getMaxScoreInternal(_uiState.value)
    }

    /**
     * The province-name check comes first, so it gives 900 whatever the top type is. Otherwise the
     * top type matching the literal gives 450, and every other case gives 750.
     */
    private fun getMaxScoreInternal(state: ScoreInputUiState): Int {
        return if (state.selectedProvince?.name == "海南") {
            900
        } else if (state.selectedTopType == "专科") {
            450
        } else {
            750
        }
    }

    private fun getRank() {
        val state = _uiState.value
        // Non-numeric input, or a value under 100, returns without touching myRank. For "099" the
        // parsed value is 99, so any earlier rank stays shown.
        val score = state.myScore.toIntOrNull() ?: return
        if (score < 100) {
            return
        }
        // 取消之前的位次查询
        getRankJob?.cancel()

        getRankJob = viewModelScope.launch {
            _uiState.update { it.copy(isRankLoading = true) }
            // The request is built from the state snapshot taken before launch, not from state
            // read later inside the coroutine.
            val req = Score(
                province = state.selectedProvince,
                subjectTopType = state.selectedTopType,
                subjectPickSet1 = state.selectedPickSet1,
                subjectPickSet2 = state.selectedPickSet2,
                myScore = state.myScore
            ).toGetRankReq()
            // Only Success and Error end the rank spinner. A missing rankNum is stored as an empty
            // string.
            scoreRepository.getMyRank(req).collect { result ->
                if (result is LoadingState.Success) {
                    _uiState.update { it.copy(myRank = result.data.rankNum ?: "", isRankLoading = false) }
                } else if (result is LoadingState.Error) {
                    _uiState.update { it.copy(isRankLoading = false) }
                }
            }
        }
    }

    fun nextStep() {
        // While a save is in flight, every step ignores the next action.
        if (_uiState.value.isLoading) return
        when (_uiState.value.currentStep) {
            1 -> {
                // Step 1 does not save directly. It opens a confirm dialog, and
                // confirmProvinceAndNext performs the save.
                _uiState.value.selectedProvince ?: run {
                    showToast("请选择高考地区")
                    return
                }
                // 省份确认弹窗
                _uiState.update { it.copy(showProvinceConfirmDialog = true) }
            }

            2 -> {
                // 进入下一步前校验是否选满；不满时复用 Toast 提示文案
                if (validateSubjectSelection()) {
                    _uiState.update { it.copy(currentStep = 3, isLoading = false) }
                }
            }

            3 -> {
                // Step 3's validation and guards live in saveFullScore.
                saveFullScore()
            }
        }
    }

    fun hideProvinceConfirmDialog() {
        _uiState.update { it.copy(showProvinceConfirmDialog = false) }
    }

    fun confirmProvinceAndNext() {
        // The dialog is hidden before the save starts. If the save is then skipped, for example
        // because a save is already running, the dialog is still gone.
        _uiState.update { it.copy(showProvinceConfirmDialog = false) }
        saveScoreAndNext()
    }

    private fun saveFullScore() {
        val state = _uiState.value
        // The checks run in order: empty, then above the cap, then below 100. A non-numeric score
        // parses to 0 and so fails the minimum check.
        if (state.myScore.isEmpty()) {
            showToast("请输入高考成绩")
            return
        }
        val myScore = state.myScore.toIntOrNull() ?: 0
        val maxScore = getMaxScore()
        if (myScore > maxScore) {
            showToast("高考成绩最高为${maxScore}")
            return
        }
        if (myScore < 100) {
            showToast("高考成绩最小为100")
            return
        }
        // 防抖：重复点击/已在保存中直接返回
        if (saveScoreJob?.isActive == true) return
        if (state.isLoading) return
        // The Score is built from the state captured before launch. This snapshot includes myRank
        // from the last finished lookup, which may be empty.
        saveScoreJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val score = state.let {
                Score(
                    province = it.selectedProvince,
                    subjectTopType = it.selectedTopType,
                    subjectPickSet1 = it.selectedPickSet1,
                    subjectPickSet2 = it.selectedPickSet2,
                    myScore = it.myScore,
                    myRank = it.myRank
                )
            }
            val req = score.toSaveScoreReq()
            scoreRepository.saveScore(req).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        // 保存成功后，刷新用户信息
                        userRepository.fetchUserInfo()
                        _uiState.update { it.copy(isLoading = false) }
                        // The flag is set before step 4 is shown.
                        AppConfig.scoreInputAutoRedirectSkipped = true
                        _uiState.update { it.copy(currentStep = 4) }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                        showToast(result.message ?: "保存失败")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 保存选中的省份后进入下一步
     */
    private fun saveScoreAndNext() {
        val state = _uiState.value
        val province = state.selectedProvince ?: return
        if (saveScoreJob?.isActive == true) return
        if (state.isLoading) return
        saveScoreJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // Sends only the province code, with a null code sent as an empty string. This records
            // the province before the subject and score steps.
            val req = SaveScoreReq(
                province = province.code ?: ""
            )

            scoreRepository.saveScore(req).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {
                        // Re-asserts loading while the repository reports progress.
                        _uiState.update { it.copy(isLoading = true) }
                    }

                    is LoadingState.Success -> {
                        // 保存成功后，刷新用户信息
                        userRepository.fetchUserInfo()
                        _uiState.update { it.copy(isLoading = false) }
                        // The delay runs inside the save job, so saveScoreJob stays active until
                        // step 2 is shown. Until then a repeated tap hits the guards above.
                        delay(300) // Loading动画0.3秒后进入成绩填写页面
                        _uiState.update { it.copy(currentStep = 2) }
                        // The field is cleared before the job is cancelled, so a new save is not
                        // blocked by a stale reference. Because this job cancels itself,
                        // collection stops at its next suspension point.
                        val job = saveScoreJob
                        saveScoreJob = null
                        job?.cancel()
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                        showToast(result.message ?: "保存失败")
                        // Clears the slot so the user can retry the province save.
                        saveScoreJob?.cancel()
                        saveScoreJob = null
                    }

                    else -> {}
                }
            }
        }
    }

    fun previousStep() {
        _uiState.update {
            // Only step 3 can go back, and going back to step 2 clears both score and rank. On any
            // other step the state is returned unchanged.
            if (it.currentStep == 3) {
                it.copy(currentStep = 2, myScore = "", myRank = "")
            } else {
                it
            }
        }
    }

    /**
     * 按 subjectMode 执行选满校验。<br>
     * 不满足时返回 false，showToast 为 true 时通过 Toast 提示；全部满足返回 true。
     */
    private fun validateSubjectSelection(
        state: ScoreInputUiState = _uiState.value,
        showToast: Boolean = true
    ): Boolean {
        val set1 = state.selectedPickSet1
        val set2 = state.selectedPickSet2
        // Each mode checks the counts it needs. Mode 2 checks the top type and set2 but never
        // set1. An unknown mode passes with no checks at all.
        when (state.subjectMode) {
            // mode=1: 首选 1 科 + 次选 2 科
            1 -> {
                if (set1.size != 1) {
                    if (showToast) showToast("请选择首选科目")
                    return false
                }
                if (set2.size != 2) {
                    if (showToast) showToast("请选择次选科目")
                    return false
                }
            }
            // mode=2: 需选成绩类型，并选 3 科
            2 -> {
                if (state.selectedTopType == null) {
                    if (showToast) showToast("请选择成绩类型")
                    return false
                }
                // Mode 2 needs exactly three subjects in set2 once a top type is chosen. Two or
                // four subjects both fail.
                if (set2.size != 3) {
                    if (showToast) showToast("请选择科目")
                    return false
                }
            }
            // mode=3/5: 选 3 科
            3, 5 -> {
                if (set2.size != 3) {
                    if (showToast) showToast("请选择科目")
                    return false
                }
            }
            // mode=4: 选 1 科
            4 -> {
                // Mode 4 accepts exactly one subject in set1. Set2 is not checked for this mode.
                if (set1.size != 1) {
                    if (showToast) showToast("请选择科目")
                    return false
                }
            }
            else -> {}
        }
        // Reached only when every check for the current mode has passed.
        return true
    }
}
