/*
 * Holds the AI screen's state in two StateFlows: one AiUiState with the login flag, cloud user
 * info, input text, the VIP dialog flag and the batch-check flags, and one list of chat records.
 * The init block starts three collectors that keep login, user info and records in step with the
 * repositories for as long as viewModelScope lives. The batch and preference checks each collect a
 * repository flow, reduce its Success or Error state to a result, and pass it to a callback from
 * the caller, while other states are ignored. Report creation, the pending-report check and the
 * guide check are suspend functions that the caller awaits directly.
 */
package com.obvolia.gaokao.main.ai

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.MemberPreferenceResult
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.PreferenceRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.constants.AppPrefs
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * AI 页面 ViewModel
 * 主要职责：
 * 1. 维护登录状态、用户信息、输入框内容及批次检查状态
 * 2. 检查可选批次，判断是否弹窗阻止对话
 * 3. VIP 权限弹窗触发
 * 4. AI 解读报告、志愿报告生成
 * 5. AI 对话记录展示与删除
 */
class AiViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val aiChatHistoryRepository: AiChatHistoryRepository,
    private val aiRepository: AiRepository,
    private val aspirationRepository: AspirationRepository,
    private val preferenceRepository: PreferenceRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val volunteerUIHelper: VolunteerUIHelper,
) : BaseViewModel() {
    // ==================== 状态定义 ====================
    private val _uiState = MutableStateFlow(AiUiState())
    /**
     * Read-only view for the UI. Every write goes through _uiState.update, so each collector
     * copies the latest state and only changes its own fields.
     */
    val uiState: StateFlow<AiUiState> = _uiState.asStateFlow()
    // ==================== 对话记录 ====================
    private val _chatRecords = MutableStateFlow<List<AiChatRecord>>(emptyList())
    val chatRecords: StateFlow<List<AiChatRecord>> = _chatRecords.asStateFlow()
    // ==================== 初始化 ====================
    init {
        // 监听登录状态
        viewModelScope.launch {
            // The login flag is kept apart from userInfo, so the two can briefly disagree while
            // the cloud flow catches up.
            userRepository.hasLoginFlow.collect { isLoggedIn ->
                _uiState.update { it.copy(isLoggedIn = isLoggedIn) }
            }
        }
        // 监听用户信息
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { cloudInfo ->
                _uiState.update {
                    // A null cloud value clears userInfo. A batch check made after that sends a
                    // null batchName.
                    it.copy(userInfo = cloudInfo?.toUserInfo())
                }
            }
        }
        // 监听 AI 对话记录
        viewModelScope.launch {
            // The list is replaced whole on each emission, not merged.
            aiChatHistoryRepository.getAllRecords().collect { records ->
                _chatRecords.value = records
            }
        }
    }
    // ==================== 输入框操作 ====================
    /**
     * 更新输入框内容
     * @param text 输入文本（来自 UI 层回传）
     */
    fun updateInputText(text: String) {
        _uiState.update { it.copy(inputText = text) }
    }
    /** 清空输入框 */
    fun clearInputText() {
        _uiState.update { it.copy(inputText = "") }
    }
    /** 触发 VIP 权限检查弹窗 */
    fun triggerVipCheck() {
        _uiState.update { it.copy(showVipCheck = true) }
    }
    /** 关闭 VIP 权限检查弹窗 */
    fun clearVipCheck() {
        _uiState.update { it.copy(showVipCheck = false) }
    }
    // ==================== 志愿批次检查 ====================
    /**
     * 按用户所在批次查询批次列表，检查是否存在「无可选批次」情况
     * 逻辑见 [checkNoAvailableBatch]；接口异常时不阻止对话
     * @param currentScore 当前用户高考成绩
     * @param onResult 检查完成回调，返回 true 表示需要弹窗阻止对话
     */
    fun checkAvailableBatch(
        currentScore: Int,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(checkingBatch = true) }
            // The batch name is read from the state when this call runs, so it is null if user
            // info has not arrived yet. Each call starts a new collector, and onResult runs once
            // for every Success or Error the flow emits.
            aspirationRepository.getMatchIndex2026(MatchIndexReq(batchName = _uiState.value.userInfo?.batch)).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // A missing batchList is treated as empty, which checkNoAvailableBatch
                        // lets through as not blocked.
                        val batchList = state.data.batchList ?: emptyList()
                        val blocked = checkNoAvailableBatch(batchList, currentScore)
                        _uiState.update {
                            it.copy(
                                noAvailableBatch = blocked,
                                checkingBatch = false
                            )
                        }
                        // The state is updated before the callback runs, so a caller that reads
                        // uiState inside onResult sees the new noAvailableBatch.
                        onResult(blocked)
                    }
                    is LoadingState.Error -> {
                        // 接口异常不阻断
                        _uiState.update {
                            it.copy(
                                noAvailableBatch = false,
                                checkingBatch = false
                            )
                        }
                        onResult(false)
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * 检查是否存在「无可选批次」的情况
     * 业务逻辑：
     * 1. 批次列表为空 → 不弹窗，放行
     * 2. 不存在 isSelectable=true 的批次 → 弹窗提示，阻止对话
     * 3. 存在可选批次时：
     *    - 取所有可选批次的最高得分 maxScore
     *    - 用户成绩 >= maxScore → 不弹窗，放行
     *    - 用户成绩 < maxScore → 弹窗提示，阻止对话
     * @param batchList 批次列表
     * @param currentScore 当前用户高考成绩
     * @return true 表示需要弹窗阻止对话
     */
    private fun checkNoAvailableBatch(
        batchList: List<BatchListItem>,
        currentScore: Int
    ): Boolean {
        // With no batches at all, nothing is known to block on, so the user is let through.
        if (batchList.isEmpty()) return false
        // 检查是否存在 isSelectable=true 的批次
        val hasSelectableBatch = batchList.any { it.isSelectable() }
        // Past this point at least one batch is selectable. The filter below is therefore never
        // empty and maxOf cannot throw. For example, selectable batches with scores 480 and 520
        // give maxScore 520. A null score counts as 0. A score of 500 is then blocked, and 520
        // passes.
        if (!hasSelectableBatch) {
            // 没有可选批次，弹窗
            return true
        }
        // 取所有可选批次（isSelectable=true）的最高分
        val maxScore = batchList
            .filter { it.isSelectable() }
            .maxOf { it.score ?: 0 }
        // 成绩小于 maxScore 才弹窗，否则不弹窗
        return currentScore < maxScore
    }
    // ==================== 对话记录操作 ====================
    /** 刷新对话记录（UI 可主动触发） */
    fun refreshChatRecords() {
        viewModelScope.launch {
            // Each refresh adds one more collector on the same records flow, and the one from init
            // keeps running. They all write the same value into _chatRecords.
            aiChatHistoryRepository.getAllRecords().collect { records ->
                _chatRecords.value = records
            }
        }
    }
    /** 创建 AI 解读报告 */
    suspend fun createAiReport(): Result<String> = aiRepository.createAiReport()
    /** 创建志愿报告 */
    suspend fun createVolunteerReport(): Result<String> = aiRepository.createVolunteerReport()
    /**
     * 检查是否有未完成的报告
     * @return 是否有未完成报告
     */
    suspend fun checkPendingReportBeforeCreate(): Boolean {
        // Suspends until the helper answers, and is meant to be awaited before createAiReport or
        // createVolunteerReport.
        return volunteerUIHelper.hasPendingReport()
    }
    /** 清空所有对话记录 */
    fun clearAllChatRecords() {
        viewModelScope.launch {
            // Returns at once. _chatRecords is not cleared here and changes only when the records
            // flow collector receives a new list.
            aiChatHistoryRepository.clearAllRecords()
        }
    }
    // ==================== 偏好设置检查 ====================
    /**
     * 查询用户偏好，并检查是否填写过偏好
     * @param onResult 检查完成回调，返回 (偏好数据, 是否填写过偏好)
     */
    fun queryMemberPreference(
        onResult: (MemberPreferenceResult?, Boolean) -> Unit
    ) {
        viewModelScope.launch {
            preferenceRepository.queryMemberPreference().collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        val preference = state.data
                        // The preference data is passed on even when hasPreference is false, so
                        // the caller can prefill from it.
                        val hasPreference = checkHasPreference(preference)
                        onResult(preference, hasPreference)
                    }
                    is LoadingState.Error -> {
                        // 接口异常时回调空偏好、未填写
                        onResult(null, false)
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * 检查偏好数据中是否有实际填写内容
     * 用于判断用户是否填写过偏好
     * @param preference 偏好数据
     * @return true 表示已填写过偏好（至少有一个字段不为空），false 表示未填写过偏好
     */
    private fun checkHasPreference(preference: MemberPreferenceResult?): Boolean {
        if (preference == null) return false
        // Any one of the six fields being non-empty counts as filled. For example, a preference
        // with only cityReq set returns true. isNullOrEmpty is used, so a whitespace-only string
        // also counts as filled.
        return !(preference.batchName.isNullOrEmpty() &&
                  preference.cityReq.isNullOrEmpty() &&
                  preference.schoolReq.isNullOrEmpty() &&
                  preference.majorReq.isNullOrEmpty() &&
                  preference.careerReq.isNullOrEmpty() &&
                  preference.aspirationReq.isNullOrEmpty())
    }
    // ==================== 引导状态检查 ====================
    /**
     * 检查是否需要显示 AI 解读引导
     * 已显示过则不再引导，读取异常时显示引导
     * @return 是否需要显示 AI 解读引导
     */
    suspend fun shouldShowAiReportGuide(): Boolean {
        return try {
            // This only reads the flag and never sets it. Marking the guide as shown has to be
            // done elsewhere, or this keeps returning true.
            val hasShown = dataStoreRepository.getValue(AppPrefs.HAS_SHOWN_AI_REPORT_GUIDE)
            !hasShown
        } catch (e: Exception) {
            // A read failure is treated as never shown, so the guide appears again rather than
            // being skipped.
            true
        }
    }
}
