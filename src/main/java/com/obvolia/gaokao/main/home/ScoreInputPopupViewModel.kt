/*
 * Backs a score-entry popup. The user's cloud score is mirrored into `score`, while the popup
 * edits a separate copy in `editingScore`; `uiState` exposes the validation result and every
 * request state. Each edit handler changes `editingScore` and then calls checkScoreInputContent,
 * which sets canConfirm and the tip text, and requests the rank when the input is valid.
 * Confirming saves the edited score, refreshes user info and starts a chain: score range, then
 * matching batch (stored as the default batch in DataStore), then the batch name plus a check of
 * the stored preference batch. initEditingScore has to run before editing so the copy starts from
 * the cloud score.
 */
package com.obvolia.gaokao.main.home

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.ScoreRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.model.toGetRankReq
import com.obvolia.gaokao.model.toMemberPreferenceReq
import com.obvolia.gaokao.model.toSaveScoreReq
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.mj.data.college.constants.AppPrefs as CollegeAppPrefs

/**
 * All coroutines run in viewModelScope, so the collectors and pending requests end when the view
 * model is cleared.
 */
@HiltViewModel
class ScoreInputPopupViewModel @Inject constructor(
    private val scoreRepository: ScoreRepository,
    private val userRepository: UserRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val aspirationRepository: AspirationRepository,
    private val preferenceRepository: PreferenceRepository,

    ) : BaseViewModel()
{

    /**
     * 初始省份代码
     */
    private var initialProvinceCode: String? = null

    /**
     * 云端保存的分数数据
     */
    private val _score = MutableStateFlow(Score())  ;
    /**
     * Only written from the cloud user-info collector in init; the popup's edits never touch it.
     */
    val score: StateFlow<Score> = _score.asStateFlow()

    /**
     * 输入结果数据，可预填省份、科目数据，可更改
     * 为了与 上面的 score 数据区分，给变量命名 editingScore
     */
    private val _editingScore = MutableStateFlow(Score())  ;
    /**
     * Each update goes through copy, so the instance taken from score in initEditingScore is never
     * changed in place.
     */
    val editingScore: StateFlow<Score> = _editingScore.asStateFlow()

    private val _uiState = MutableStateFlow(ScoreInputPopupUiState())  ;
    /**
     * Holds canConfirm, isProvinceChanged, batchName, scoreFloatResult and the loading states of
     * save, score range and rank requests.
     */
    val uiState: StateFlow<ScoreInputPopupUiState> = _uiState.asStateFlow()

    /**
     * Message from the last failed validation, shown as a toast when confirm is blocked; it is not
     * cleared when the input becomes valid.
     */
    private var _confirmTip: String = ""

    init {
        // 监听云端用户信息
        viewModelScope.launch {
            // Collects for the whole view model lifetime; null emissions are ignored, so a missing
            // user leaves the previous score in place.
            userRepository.getUserInfoCloudFlow().collect {
                if(null != it) {
                    val score = it.toScore()

                    // Only the first non-null emission sets the baseline, so later saves with a
                    // new province make isProvinceChanged true instead of moving the baseline.
                    if(initialProvinceCode==null) {
                        initialProvinceCode = score.province?.code
                    }

                    _score.value = score
                    _uiState.update {
                        it.copy(
                            isProvinceChanged = _score.value.province?.code != initialProvinceCode
                        )
                    }

                    // The score range is only requested for logged-in users, and getScoreFloat
                    // also returns early when myScore is empty.
                    if(userRepository.hasLogin()) {
                        // 根据最新的分数数据获取分区间数据
                        getScoreFloat(score)
                    }
                }
            }
        }
    }

    //============ 用户更新
    /**
     * 复制一份 score 作为 editingScore 编辑数据
     */
    fun initEditingScore() {
        _editingScore.value = _score.value
        checkScoreInputContent()
    }

    /**
     * Choosing the same province code again does nothing, so already picked subjects survive a
     * repeated confirm.
     */
    fun onSelectProvinceConfirm(newProvince: Province) {
        val province = _editingScore.value.province
        if(newProvince.code != province?.code) {
            // Mode 2 provinces start with "本科" preset, because mode 2 validation needs a non-null
            // subjectTopType; for any other mode it is reset to null.
            val subjectTopType: String? = if(newProvince.subjectMode == 2) "本科" else null

            // Both subject sets are cleared, so the subjects count as invalid until they are
            // picked again for the new province's mode.
            _editingScore.update { it.copy(province = newProvince
                , subjectTopType = subjectTopType
                , subjectPickSet1 = setOf()
                , subjectPickSet2 = setOf()) }
            // Compares against the first cloud province, e.g. switching away and then back to the
            // original province sets the flag to false again.
            _uiState.update {
                it.copy(
                    isProvinceChanged = _editingScore.value.province?.code != initialProvinceCode
                )
            }
            checkScoreInputContent()
        }
    }

    fun onSelectSubjectTopType(newSubjectTopType: String?) {
        _editingScore.update { it.copy(subjectTopType = newSubjectTopType) }
        checkScoreInputContent()
    }

    fun onSelectSubjectList1(newList: Set<String>) {
        _editingScore.update { it.copy(subjectPickSet1 = newList) }
        checkScoreInputContent()
    }

    fun onSelectSubjectList2(newList: Set<String>) {
        _editingScore.update { it.copy(subjectPickSet2 = newList) }
        checkScoreInputContent()
    }

    fun onReachMaxCount(maxCount: Int) {
        showToast("最多只能选择${maxCount}个科目")
    }


    fun onMyScoreInput(myScore: String) {
        Timber.i("onMyScoreInput(): myScore=$myScore")
        Timber.i("onMyScoreInput(): getMaxScore()=${getMaxScore()}")
        // scoreInt is only logged; range checks happen later in checkScoreInputContent.
        val scoreInt = myScore.toIntOrNull()
        Timber.i("onMyScoreInput(): scoreInt=$scoreInt")
        // Input longer than three characters is dropped and the previous value stays, so "7505"
        // leaves "750" in editingScore.
        if (myScore.length <= 3) {
            _editingScore.update { it.copy(myScore = myScore) }
        } else if (myScore.isEmpty()) {
            _editingScore.update { it.copy(myScore = myScore, myRank = "") }
        }
        checkScoreInputContent()
    }

    /**
     * 保存，提交服务器成功后，重新获取用户信息并刷新分数区间数据
     */
    fun onConfirmScore() {
        Timber.i("onConfirmScore(): canConfirm=${_uiState.value.canConfirm}")
        // 先检查内容 canConfirm
        if(!_uiState.value.canConfirm) {
            showToast(_confirmTip)
            return
        }
        viewModelScope.launch {
            val param = _editingScore.value.toSaveScoreReq()  ;

            Timber.i("saveScore(): score=${_editingScore.value}")
            Timber.i("saveScore(): param=$param")
            // Every emitted state, loading included, ends up in saveScoreState; on success the
            // user info is fetched again and getScoreFloat runs with the edited score as default.
            scoreRepository.saveScore(param).collect { state ->
                if(state is LoadingState.Success) {
                    // 保存，提交服务器成功后，重新获取用户信息
                    Timber.i("保存成功：fetchUserInfo")
                    userRepository.fetchUserInfo()
                    getScoreFloat()
                } else if(state is LoadingState.Error) {
                    showToast(state.message)
                }

                Timber.i("更新状态")
                _uiState.update { it.copy(saveScoreState = state) }
            }
        }
    }

    fun resetSaveScoreState() {
        // Returns saveScoreState to Initial, so a finished save result no longer stays in uiState.
        _uiState.update { it.copy(saveScoreState = LoadingState.Initial) }
    }

    //============ 从服务器获取数据
    //----- 从服务器获取分数区间，存于 scoreFloatResult 中
    /**
     * myScore 为空时不请求
     */
    fun getScoreFloat(score: Score = _editingScore.value) {
        if(score.myScore.isEmpty()) {
            return
        }

        viewModelScope.launch {

            //----- 分数区间
            Timber.i("getScoreFloatAndMatchCount(): start")

            // The request is built from defaults only; neither score nor province is passed into
            // it.
            val param = ScoreFloatReq()
            // Only a Success stores scoreFloatResult and continues with the batch lookup; an Error
            // shows a toast and ends the chain.
            scoreRepository.getScoreFloat(param).collect { state ->
                if(state is LoadingState.Success) {
                    // 更新状态
                    _uiState.update {
                        it.copy(scoreFloatResult = state.data)
                    }
                    //----- 获取匹配的批次，和对应的高校数量
                    getMatchingBatchAndMatchCount(score, state.data)
                } else if(state is LoadingState.Error) {
                    showToast(state.message)
                }

                // 更新状态
                _uiState.update {
                    it.copy(
                        scoreFloatState = state
                    )
                }
            }

        }
    }

    //----- 获取实时匹配批次
    /**
     * 根据用户批次获取匹配批次，保存默认批次后获取高校数量并检查偏好批次
     */
    private fun getMatchingBatchAndMatchCount(score: Score, scoreFloatResult: ScoreFloatResult) {
        viewModelScope.launch {

            // Uses the locally stored user info; when none exists, a default UserInfo supplies the
            // batch name for the request.
            val userInfoCloud = userRepository.getUserInfoFromLocal()  ;
            val userInfo = userInfoCloud?.toUserInfo() ?: UserInfo()  ;

            val param = MatchIndexReq(
                batchName = userInfo.batch
            )
            aspirationRepository.getMatchIndex2026(param).collect {
                // Only Success is handled, so loading and error states from this request are
                // ignored without any message.
                when {
                    it is LoadingState.Success -> {
                        // The default name falls back to "本科批", and the batch object is the entry
                        // with that name, else the first entry; with an empty list nothing is
                        // saved, but batchName is still updated.
                        val matchIndexData = it.data
                        // 获取名称列表
                        val batchList = matchIndexData.batchList ?: listOf()
                        // 获取 defaultBatchName
                        var defaultBatchName = matchIndexData.batchName ?: "本科批"
                        // 根据默认批次名称查找对应对象
                        val defaultBatch = batchList.find { it.batchName == defaultBatchName } ?: (batchList.firstOrNull())
                        // 保存默认批次信息到 DataStore
                        defaultBatch?.let {
                            // Stored as JSON under DEFAULT_BATCH; getMatchSchoolCount reads it
                            // back as MatchingBatch when no batch name is passed.
                            dataStoreRepository.save(
                                key = CollegeAppPrefs.DEFAULT_BATCH,
                                value = GsonUtils.toJson(it)
                            )
                        }

                        // 更新状态
                        _uiState.update {
                            it.copy(
                                batchName = defaultBatchName
                            )
                        }

                        // 获取高校
                        getMatchSchoolCount(score, scoreFloatResult, defaultBatchName)

                        // 检查用户偏好，如果选中批次不可选择，自动更新偏好批次
                        checkAndUpdatePreferenceBatch(batchList)
                    }
                }
            }
        }
    }

    /**
     * 检查用户偏好批次，如果不可选择，自动更新+持久化
     *
     * 逻辑：
     * 1. 读取用户偏好
     * 2. 检查 selectedBatch 是否在可选列表中
     * 3. 如果不可选择，更新为第一个可选批次
     * 4. 保存到云端和本地
     */
    private fun checkAndUpdatePreferenceBatch(batchList: List<BatchListItem>) {
        viewModelScope.launch {
            // 1. 读取用户偏好
            val jsonString = dataStoreRepository.getValue(AppPrefs.USER_PREFERENCES_JSON)
            // The preference JSON is parsed into UserPreferenceData, and an empty id marks that no
            // preference was ever chosen.
            val currentPreference = UserPreferenceData.fromJson(jsonString)

            // 如果未选择偏好（id为空），跳过
            if (currentPreference.id.isEmpty()) {
                return@launch
            }

            // 2. 检查当前选中批次是否可选
            val currentBatchName = currentPreference.selectedBatch
            val currentBatch = batchList.find { it.batchName == currentBatchName }

            // Example: if the preference holds "专科批" and that entry is missing or not selectable,
            // the first selectable entry replaces it, or the last entry when none is selectable.
            if (currentBatch == null || !currentBatch.isSelectable()) {
                // 3. 取第一个可选批次
                val lowestPriorityBatch = batchList.firstOrNull { it.isSelectable() }
                    ?: batchList.lastOrNull()  // 降级方案：取整个列表最后一个

                // An empty batch list yields null here, so the preference stays unchanged.
                lowestPriorityBatch?.let { batch ->
                    // 4. 更新偏好对象
                    val updatedPreference = currentPreference.copy(selectedBatch = batch.batchName ?: "")

                    // 5. 持久化：先更新云端
                    preferenceRepository.updateMemberPreference(updatedPreference.toMemberPreferenceReq())
                        .collect { result ->
                            when (result) {
                                is LoadingState.Success -> {
                                    // 6. 云端成功后，再更新本地 DataStore
                                    dataStoreRepository.save(
                                        AppPrefs.USER_PREFERENCES_JSON,
                                        GsonUtils.toJson(updatedPreference)
                                    )
                                    Timber.i("自动更新偏好批次成功: ${batch.batchName}")
                                }
                                is LoadingState.Error -> {
                                    Timber.e("自动更新偏好批次失败: ${result.message}")
                                }
                                else -> {}
                            }
                        }
                }
            }
        }

    }

    /**
     * 确定批次名称并更新到 uiState 中
     */
    fun getMatchSchoolCount(score: Score = _editingScore.value
                            , scoreFloatResult: ScoreFloatResult
                            , batchNameInput: String? = null) {

        viewModelScope.launch {

            Timber.i("getScoreFloatAndMatchCount(): start")

            // batchNameInput 是供外部调用时 显式传入，未传入时从 DataStore 读取默认批次
            // 获取 批次名称
            val batchName = batchNameInput ?: kotlin.run {
                // DEFAULT_BATCH is read even in the subject mode 2 branch, where its value is not
                // used.
                val batchJson = dataStoreRepository.getValue(CollegeAppPrefs.DEFAULT_BATCH)
                val defaultBatch = GsonUtils.fromJson(batchJson, MatchingBatch::class.java)

                // Example: subject mode 2 with subjectTopType "专科" gives "专科批", any other top type
                // gives "本科批"; other modes use the stored default batch name, else "本科批".
                if (score.province?.subjectMode == 2) {
                    // 根据 subjectTopType 确定批次
                    if (score.subjectTopType == "专科") "专科批" else "本科批"
                } else {
                    // 使用默认批次
                    defaultBatch?.name ?: "本科批"
                }
            }

            // 更新状态
            _uiState.update {
                // Overwrites the batchName that getMatchingBatchAndMatchCount set just before,
                // with the same value when called from there.
                it.copy(
                    // 基本信息
                    batchName = batchName,
                )
            }

            // 构造高校数量请求参数，当前未发送
            MatchSchoolCountReq(
                batch = batchName,
                startScore = (scoreFloatResult.minStart ?: "").toString(),
                endScore = (scoreFloatResult.minEnd ?: "").toString(),
            )
        }
    }

    //============ 处理业务
    fun checkScoreInputContent() {
        // Runs on Dispatchers.IO; each edit starts a new check, and an earlier run is not
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            //----- 输入内容是否有效
            var isScoreValid: Boolean = false
            var isOutOfRange: Boolean = false
            var hasProvince: Boolean = false
            var isSubjectValid: Boolean = false

            // A non-numeric or empty score gives null, so it counts neither as valid nor as out of
            // range.
            val scoreInt = _editingScore.value.myScore.toIntOrNull()
            val maxScore = getMaxScore()
            scoreInt?.let {
                // 分数区间
                if(scoreInt in 100..maxScore) {
                    isScoreValid = true
                // 分数超过 maxScore
                } else if(scoreInt > maxScore) {
                    isOutOfRange = true
                }
            }

            // 省份、科目数据
            _editingScore.value.province?.let {
                hasProvince = true
                // Mode 1 needs one pick in set 1 plus two in set 2; mode 2 needs a top type plus
                // three in set 2; modes 3 and 5 need three in set 2; mode 4 needs one pick in set
                // 1. Any other mode never counts as valid.
                when (it.subjectMode) {
                    1 -> {
                        isSubjectValid = _editingScore.value.subjectPickSet1.size == 1
                                && _editingScore.value.subjectPickSet2.size == 2
                    }
                    2 -> {
                        isSubjectValid = _editingScore.value.subjectTopType != null
                                && _editingScore.value.subjectPickSet2.size == 3
                    }
                    3 -> {
                        isSubjectValid = _editingScore.value.subjectPickSet2.size == 3
                    }
                    4 -> {
                        isSubjectValid = _editingScore.value.subjectPickSet1.size == 1
                    }
                    5 -> {
                        isSubjectValid = _editingScore.value.subjectPickSet2.size == 3
                    }
                }
            }

            _uiState.update { it.copy(canConfirm = isScoreValid && hasProvince && isSubjectValid) }

            // 输出提示文案
            if(_uiState.value.canConfirm) {
                // 正确内容，更新 rankNum
                getMyRankRequest()
            } else if (!hasProvince) {
                _confirmTip = "请选择省份"
            } else if (!isSubjectValid) {
                _confirmTip = "请选择正确的科目"
            } else if (isOutOfRange) {
                _confirmTip = "高考成绩最高为$maxScore"
            } else if (!isScoreValid) {
                _confirmTip = "请输入高考成绩"
            }
        }
    }

    private fun getMaxScore(): Int {
        // 海南 900，专科 450，其余 750
        val maxScore = if(_editingScore.value.province?.name=="海南") {
            900
        } else {
            750
        }
        // The 专科 check comes after the province check, so a Hainan 专科 entry is capped at 450, not
        // 900.
        return if(_editingScore.value.subjectTopType == "专科") {
            450
        } else {
            maxScore
        }
    }

    /**
     * 根据 editingScore 获取位次
     */
    private fun getMyRankRequest() {
        viewModelScope.launch {
            // The request is built from the editingScore snapshot at launch time; later edits
            // start their own requests.
            val param = _editingScore.value.toGetRankReq()
            Timber.i("getMyRankRequest(): param=$param")

            scoreRepository.getMyRank(param).collect { state ->
                _uiState.update { it.copy(getRankState = state) }

                if(state is LoadingState.Success) {
                    val rankNum = state.data.rankNum
                    // A successful response without rankNum keeps the previous myRank.
                    if (rankNum != null) {
                        _editingScore.update { it.copy(myRank = rankNum) }
                    }
                } else if(state is LoadingState.Error) {
                    showToast(state.message)
                }
            }
        }
    }
}
