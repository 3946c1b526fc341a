/*
 * Drives an AI chat screen. It keeps the whole screen state in one StateFlow and turns each user
 * query into either a streamed text answer or a server-side report, which is created and then
 * polled once a minute. After most state changes it saves the current session through a
 * mutex-guarded save. Each query, selection, load or clear sets a millisecond session id; pollers
 * capture that id and touch the screen only while it still matches. Messages from
 * currentSessionStartIndex onward form the session being saved. Report status is 1 for generating,
 * 2 for success and 3 for failure throughout.
 */
package com.obvolia.gaokao.main.ai.detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessage
import com.obvolia.gaokao.main.ai.detail.model.AiChatMessageItem
import com.obvolia.gaokao.main.ai.detail.model.AiChatRecord
import com.obvolia.gaokao.main.ai.detail.model.AiChatReportResult
import com.obvolia.gaokao.main.ai.detail.model.AiChatSession
import com.obvolia.gaokao.main.ai.detail.model.MessageExtraData
import com.obvolia.gaokao.main.ai.detail.model.MessageType
import com.obvolia.gaokao.main.ai.detail.model.ReportResultData
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Built by injection. Exposes uiState and chatRecords read-only, plus plain mutable fields:
 * session id, start and end times, the running job and the refresh callback. Those fields are
 * shared by the public entry points and the coroutines they launch in viewModelScope. They are not
 * guarded by saveMutex, which covers saving only.
 */
class AiDetailViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val aiRepository: AiRepository,
    internal val aiChatHistoryRepository: AiChatHistoryRepository
) : BaseViewModel() {

    /**
     * Every change goes through update with a copy of AiDetailUiState, so each write builds on the
     * latest state. Code that reads _uiState.value first and writes later, as
     * selectVolunteerForDiagnosis does, uses that earlier snapshot for the fields it takes from
     * it.
     */
    internal val _uiState = MutableStateFlow(AiDetailUiState())
    val uiState: StateFlow<AiDetailUiState> = _uiState.asStateFlow()

    /**
     * Start of the current query in epoch milliseconds. Report pollers measure duration from it
     * when it is above zero. It is stored with every saved session, so a restored record can keep
     * measuring from the original request.
     */
    private var queryStartTime: Long = 0L
    /**
     * End of the current query in epoch milliseconds, 0 while the query is running. A restored
     * report session with status 2 and a zero end time has its duration fetched again in
     * loadChatRecord.
     */
    private var queryEndTime: Long = 0L
    /**
     * Identity of the session now on screen. It is set to the clock time for each new query,
     * selection, load or clear. It is used as the saved session's id and compared by the pollers
     * against the id they captured at start.
     */
    internal var currentSessionId: Long = 0L
    // Saves run one at a time in call order, so a stream's earlier snapshot can't be written last.
    private val saveMutex = Mutex()

    internal val _chatRecords = MutableStateFlow<List<AiChatRecord>>(emptyList())
    val chatRecords: StateFlow<List<AiChatRecord>> = _chatRecords.asStateFlow()

    /**
     * Set when a stream or report request is launched. The streaming path measures its duration
     * from it. The pollers use it only as the last fallback, after queryStartTime and the server's
     * createTime.
     */
    private var startTime = 0L
    /**
     * Handle to the latest streaming or polling coroutine. Only fetchNormalAiResponse,
     * loadChatRecord and clearCurrentChat cancel through it.
     */
    private var currentAiJob: Job? = null
    /**
     * Set by the screen. It is invoked after a risk-diagnosis report is created and when that
     * report's poll ends with status 2 or 3; nothing happens while it is null.
     */
    private var onRefreshVolunteerList: (() -> Unit)? = null

    /**
     * Three collectors start with the view model and run until viewModelScope is cancelled. Login
     * state is copied into hasLogin. The user-info flow and the chat-history flow are handed to
     * collectors that receive this view model.
     */
    init {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect {
                _uiState.update { state ->
                    state.copy(
                        hasLogin = it
                    )
                }
            }
        }
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect(UserInfoStateCollector(this@AiDetailViewModel))
        }
        viewModelScope.launch {
            aiChatHistoryRepository.getAllRecords().collect(ChatRecordsCollector(this@AiDetailViewModel))
        }
    }

    fun setOnRefreshVolunteerList(callback: () -> Unit) {
        this.onRefreshVolunteerList = callback
    }

    /**
     * Starts a query from outside the screen. With a record id (passed, or already in state), the
     * user message is appended and the new session starts after the old messages; without one, the
     * list is replaced. Example: four messages and record 7 in state give five messages and
     * currentSessionStartIndex 4. The save that follows then writes a session holding only the new
     * message, under record 7.
     */
    fun init(query: String, queryType: AiQueryType = AiQueryType.NORMAL, passedRecordId: Long? = null) {
        queryStartTime = System.currentTimeMillis()
        currentSessionId = queryStartTime
        queryEndTime = 0L

        val currentState = _uiState.value
        // passedRecordId wins over the id in state; a null result means a brand-new conversation.
        val currentRecordId = passedRecordId ?: currentState.currentRecordId
        val messages = currentState.messages

        // displayType：3 右侧用户消息，2 左侧报告卡片，1 左侧文本/错误
        val rightMessage = AiChatMessageItem(
            sessionId = currentSessionId,
            content = query,
            displayType = AiChatMessageItem.DISPLAY_RIGHT,
            contentType = MessageType.TEXT,
            queryType = queryType.type,
            extraData = if (queryType.type.isRiskDiagnosisReport()) MessageExtraData(riskDiagnosisMode = 1) else null
        )

        _uiState.update { state ->
            state.copy(
                isFinished = false,
                errorMsg = null,
                query = query,
                messages = if (currentRecordId != null) messages + rightMessage else listOf(rightMessage),
                queryType = queryType,
                currentRecordId = currentRecordId,
                currentSessionStartIndex = if (currentRecordId != null) messages.size else 0
            )
        }
        // Saving before the request starts stores the user message even if no answer ever arrives.
        saveCurrentChatRecord()
        
        fetchAiResponse(query, queryType)
    }

    /**
     * Starts a risk diagnosis for a volunteer list chosen elsewhere. It is always a fresh
     * conversation with no record id, status 1 and the continue button on; then the report is
     * created for aspirationId. This user message carries no riskDiagnosisMode, so it does not
     * count toward the continue button that loadChatRecord restores.
     */
    fun initRiskDiagnosisFromVolunteerList(query: String, aspirationId: String) {
        queryStartTime = System.currentTimeMillis()
        currentSessionId = queryStartTime
        queryEndTime = 0L

        // 报告状态：1 生成中，2 成功，3 失败
        _uiState.update { state ->
            state.copy(
                isThinking = true,
                isFinished = false,
                errorMsg = null,
                query = query,
                messages = listOf(
                    AiChatMessageItem(
                        sessionId = currentSessionId,
                        content = query,
                        displayType = AiChatMessageItem.DISPLAY_RIGHT,
                        contentType = MessageType.TEXT,
                        queryType = AiQueryType.RISK_DIAGNOSIS.type
                    )
                ),
                queryType = AiQueryType.RISK_DIAGNOSIS,
                reportStatus = 1,
                reportId = null,
                currentRecordId = null,
                currentSessionStartIndex = 0,
                riskDiagnosisState = RiskDiagnosisState(
                    isLoadingVolunteers = false,
                    isTyping = false,
                    showContinueButton = true
                )
            )
        }
        saveCurrentChatRecord()
        
        createRiskDiagnosisReport(aspirationId)
    }

    /**
     * Opens a report that already has a server id and starts polling it. With regenerateRecordId,
     * the user message is appended to the current list and saves go under that record. Otherwise
     * the list restarts with this one message and the record id is cleared.
     */
    fun initWithReportId(query: String, queryType: AiQueryType, reportId: String, savedQueryStartTime: Long = 0L, regenerateRecordId: Long? = null) {
        // A repeated call for the same query, type and report id returns here, so a second poller
        // is not started for a report already shown.
        if (_uiState.value.query == query && 
            _uiState.value.queryType == queryType &&
            _uiState.value.reportId == reportId) {
            return
        }
        queryStartTime = System.currentTimeMillis()
        currentSessionId = queryStartTime
        // The session id stays at the current clock, but a positive savedQueryStartTime replaces
        // queryStartTime, so duration counts from the original request. Example: a saved start 300
        // 000 ms before the server's updateTime gives a duration of 300 s, however late the poll
        // sees it.
        val effectiveQueryStartTime = if (savedQueryStartTime > 0) savedQueryStartTime else queryStartTime
        queryStartTime = effectiveQueryStartTime
        queryEndTime = 0L
        
        val isContinuingExistingRecord = regenerateRecordId != null
        
        _uiState.update { state ->
            state.copy(
                isThinking = true,
                isFinished = false,
                errorMsg = null,
                query = query,
                messages = if (isContinuingExistingRecord) {
                    state.messages + AiChatMessageItem(
                        sessionId = currentSessionId,
                        content = query,
                        displayType = AiChatMessageItem.DISPLAY_RIGHT,
                        contentType = MessageType.TEXT,
                        queryType = queryType.type
                    )
                } else {
                    listOf(
                        AiChatMessageItem(
                            sessionId = currentSessionId,
                            content = query,
                            displayType = AiChatMessageItem.DISPLAY_RIGHT,
                            contentType = MessageType.TEXT,
                            queryType = queryType.type
                        )
                    )
                },
                queryType = queryType,
                reportStatus = 1,
                reportId = reportId,
                currentRecordId = if (isContinuingExistingRecord) regenerateRecordId else null,
                currentSessionStartIndex = if (isContinuingExistingRecord) state.messages.size else 0
            )
        }
        // Saving before polling puts the report id and status 1 into history. loadChatRecord needs
        // exactly that to resume polling later.
        saveCurrentChatRecord()
        
        startPollingReportStatusByType(queryType, reportId)
    }

    fun setQueryType(queryType: AiQueryType) {
        _uiState.update { state ->
            state.copy(
                queryType = queryType
            )
        }
    }

    /**
     * Routes by type in a fixed order: report, then volunteer report, then risk diagnosis, else
     * the streamed answer. The first matching check wins. Only the streaming path uses text; the
     * report paths ignore it.
     */
    private fun fetchAiResponse(text: String, queryType: AiQueryType = AiQueryType.NORMAL) {
        if (queryType.type.isReport()) {
            fetchReportResponse()
            return
        }
        if (queryType.type.isVolunteerReport()) {
            fetchVolunteerReportResponse()
            return
        }
        if (queryType.type.isRiskDiagnosisReport()) {
            startRiskDiagnosisFlow()
            return
        }
        fetchNormalAiResponse(text)
    }

    /**
     * Shows the prompt for choosing a volunteer list with a typewriter effect, then enables the
     * list and the continue button. It makes no request and no save. The typewriterCompleted flag
     * set at the end is therefore written to history only by a later save.
     */
    private fun startRiskDiagnosisFlow() {
        viewModelScope.launch {
            // The index is taken once, before typing starts. It is -1 when no risk-diagnosis user
            // message in mode 1 exists; in that case no message is marked.
            val existingVolunteerMessageIndex = _uiState.value.messages.indexOfLast { 
                it.queryType == AiQueryType.RISK_DIAGNOSIS.type && 
                it.isRightDisplay && 
                it.extraData?.riskDiagnosisMode == 1
            }
            
            _uiState.update { state ->
                state.copy(
                    riskDiagnosisState = state.riskDiagnosisState.copy(
                        isLoadingVolunteers = false,
                        isTyping = true,
                        typingText = "",
                        showContinueButton = false
                    )
                )
            }
            
            // loadChatRecord restores this same text, already fully typed, when it brings the
            // continue button back.
            val typingText = "没问题，请你选择一下需要进行风险诊断的志愿表，我马上为你开展专业的志愿风险排查~"
            val displayText = StringBuilder()
            
            // 打字机效果，逐字显示
            typingText.forEach { char ->
                displayText.append(char)
                _uiState.update { state ->
                    state.copy(
                        riskDiagnosisState = state.riskDiagnosisState.copy(
                            typingText = displayText.toString()
                        )
                    )
                }
                // One character every 50 ms, so a 40-character prompt takes about two seconds.
                // Each step publishes the whole prefix typed so far, not just the new character.
                delay(50)
            }
            
            _uiState.update { state ->
                val messages = state.messages.toMutableList()
                // The list can change during the typing delays. This coroutine is not held in
                // currentAiJob, so clearing the chat does not stop it. The range check keeps a
                // stale index from writing past the end of a shorter list.
                if (existingVolunteerMessageIndex >= 0 && existingVolunteerMessageIndex < messages.size) {
                    val message = messages[existingVolunteerMessageIndex]
                    messages[existingVolunteerMessageIndex] = message.copy(
                        extraData = (message.extraData ?: MessageExtraData()).copy(
                            typewriterCompleted = true
                        )
                    )
                }
                // isLoadingVolunteers and showContinueButton both true is the state loadChatRecord
                // restores when a mode-1 request has no mode-2 answer.
                state.copy(
                    messages = messages,
                    riskDiagnosisState = state.riskDiagnosisState.copy(
                        isLoadingVolunteers = true,
                        isTyping = false,
                        showContinueButton = true
                    )
                )
            }
        }
    }

    /**
     * Starts a new session at the current end of the list. The save right after therefore writes a
     * session with no messages yet; the report id and later the result card arrive with the saves
     * that follow.
     */
    fun selectVolunteerForDiagnosis(messageId: Long, volunteerId: String) {
        val currentState = _uiState.value
        
        currentSessionId = System.currentTimeMillis()
        
        _uiState.update { state ->
            state.copy(
                currentSessionStartIndex = currentState.messages.size,
                riskDiagnosisState = state.riskDiagnosisState.copy(
                    selectedVolunteerId = volunteerId
                )
            )
        }
        saveCurrentChatRecord()
        
        // The chosen volunteer id is used as the aspiration id of the new report.
        createRiskDiagnosisReport(volunteerId)
    }

    /**
     * Creates a risk-diagnosis report and hands its id to the poller. queryStartTime is reset
     * here, so the poller's duration counts from creation, not from the earlier question that
     * opened the diagnosis.
     */
    private fun createRiskDiagnosisReport(aspirationId: String) {
        viewModelScope.launch {
            startTime = System.currentTimeMillis()
            queryStartTime = System.currentTimeMillis()

            _uiState.update { state ->
                state.copy(
                    isThinking = true,
                    isFinished = false,
                    errorMsg = null,
                    queryType = AiQueryType.RISK_DIAGNOSIS,
                    reportStatus = 1,
                    reportId = null
                )
            }

            // Suspends until the server answers. kotlin.Result holds either the report id or the
            // failure, so exactly one of the two blocks below runs.
            val result = aiRepository.createRiskDiagnosisReport(aspirationId)

            if (result.isSuccess) {
                val reportId = result.getOrNull()!!

                _uiState.update { state ->
                    state.copy(
                        reportId = reportId
                    )
                }
                saveCurrentChatRecord()
                // The volunteer list is told to refresh as soon as the report exists, before the
                // first poll.
                onRefreshVolunteerList?.invoke()

                startPollingRiskDiagnosisReportStatus(reportId)
            }

            val exceptionOrNull = result.exceptionOrNull()
            // A failed creation shows an error bubble and status 3 but saves nothing here; it
            // reaches history with the next save.
            if (exceptionOrNull != null) {
                _uiState.update { state ->
                    state.copy(
                        isThinking = false,
                        isFinished = false,
                        errorMsg = exceptionOrNull.message,
                        messages = state.messages + AiChatMessageItem(
                            sessionId = currentSessionId,
                            content = exceptionOrNull.message ?: "风险诊断报告创建失败，请稍后重试",
                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                            contentType = MessageType.ERROR,
                            queryType = AiQueryType.RISK_DIAGNOSIS.type
                        ),
                        reportStatus = 3
                    )
                }
            }
        }
    }

    /**
     * Polls a risk-diagnosis report once a minute, with the first poll right away. Only status 2
     * or 3 breaks the loop; cancelling the job also stops it. A failed status request changes
     * nothing and is retried after the same wait.
     */
    private fun startPollingRiskDiagnosisReportStatus(reportId: String) {
        // Captured before launching. After another query, selection, load or clear,
        // currentSessionId moves on and this poller stops touching the screen. It still calls
        // saveCurrentChatRecord with whatever state is current.
        val originalSessionId = currentSessionId
        Log.d("AiChatHistory", "开始轮询风险诊断报告状态: reportId=$reportId, currentSessionId=$originalSessionId, queryStartTime=$queryStartTime")
        
        currentAiJob = viewModelScope.launch {
            var pollCount = 0
            while (true) {
                val statusResult = aiRepository.getRiskDiagnosisReportStatus(reportId)
                if (statusResult.isSuccess) {
                    val status = statusResult.getOrNull()!!
                    Log.d("AI_LOG", "轮询风险诊断报告状态: reportId=$reportId, status=${status.status}, status类型=${status.status::class.java.simpleName}, SUCCESS=2, 是否相等=${status.status == 2}")

                    // Status 1 and any unknown value both keep the thinking state and save. Only 2
                    // and 3 end polling.
                    when (status.status) {
                        1 -> {
                            Log.d("AI_LOG", "进入GENERATING分支, status=${status.status}")
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isThinking = true,
                                        isFinished = false,
                                        reportStatus = 1
                                    )
                                }
                            }
                            // A save every minute while generating keeps status 1 and the report
                            // id in history, which lets loadChatRecord resume polling.
                            saveCurrentChatRecord()
                        }

                        2 -> {
                            Log.d("AI_LOG", "进入SUCCESS分支, currentSessionId=$currentSessionId, originalSessionId=$originalSessionId, 是否相等=${currentSessionId == originalSessionId}")
                            // The server's updateTime, parsed in the device's default time zone,
                            // ends the duration. If it is missing or unparsable, the current clock
                            // is used instead, which includes up to a minute of polling wait.
                            val endTime = status.updateTime?.let { parseTimeStringToMillis(it) } ?: System.currentTimeMillis()
                            queryEndTime = endTime

                            val startTimeFromServer = status.createTime?.let { parseTimeStringToMillis(it) }
                            // Start is queryStartTime when set, else the server's createTime when
                            // parsed and positive, else startTime. Example: with queryStartTime 0
                            // after restoring an old record, createTime parsing to T and
                            // updateTime to T + 95 500 ms give 95 s.
                            val effectiveStartTime = if (queryStartTime > 0L) queryStartTime else (startTimeFromServer?.takeIf { it > 0L } ?: startTime)
                            val duration = if (effectiveStartTime > 0L) (endTime - effectiveStartTime) / 1000 else 0L

                            // The refresh runs whether or not this is still the session on screen.
                            onRefreshVolunteerList?.invoke()

                            // Only the session that started polling gets the report card. Its
                            // fields copy the status response; null values become empty strings,
                            // or the fixed title for the title.
                            if (currentSessionId == originalSessionId) {
                                Log.d("AI_LOG", "更新UI状态为完成")
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = true,
                                        isThinking = false,
                                        duration = duration,
                                        reportStatus = 2,
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = "志愿风险评估报告已生成完成",
                                            displayType = AiChatMessageItem.DISPLAY_CENTER,
                                            contentType = MessageType.REPORT_CARD,
                                            queryType = AiQueryType.RISK_DIAGNOSIS.type,
                                            extraData = MessageExtraData(
                                                duration = duration,
                                                reportResult = ReportResultData(
                                                    reportId = reportId,
                                                    title = status.title ?: "志愿风险评估报告",
                                                    createTime = status.createTime ?: "",
                                                    partCount = 4,
                                                    province = status.provice ?: "",
                                                    subject = status.subject ?: "",
                                                    score = status.score?.toString() ?: "",
                                                    rank = status.rank?.toString() ?: "",
                                                    chongCount = status.chongCount,
                                                    wenCount = status.wenCount,
                                                    baoCount = status.baoCount,
                                                    batchName = status.batchName ?: "",
                                                    actCount = status.actCount,
                                                    allCount = status.allCount,
                                                    riskLevel = status.riskLevel ?: "",
                                                    aiAnalysis = status.aiAnalysis ?: "",
                                                    aspirationId = status.aspirationId ?: ""
                                                )
                                            )
                                        )
                                    )
                                }
                            } else {
                                Log.d("AI_LOG", "会话ID不匹配，不更新UI状态")
                            }
                            // Saved before queryType is reset, so the stored session keeps the
                            // risk-diagnosis type; loadChatRecord reads that type back.
                            saveCurrentChatRecord()
                            
                            // After the save, the live type goes back to NORMAL, so later saves
                            // from this screen record NORMAL.
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        // Failure puts the server's errorMsg into both the state and the error
                        // bubble, with fixed fallbacks, and ends polling in the same order as
                        // success: refresh, update, save, reset type.
                        3 -> {
                            queryEndTime = System.currentTimeMillis()
                            onRefreshVolunteerList?.invoke()

                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = false,
                                        isThinking = false,
                                        errorMsg = status.errorMsg ?: "风险诊断失败",
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = status.errorMsg ?: "风险诊断失败，请稍后重试",
                                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                                            contentType = MessageType.ERROR,
                                            queryType = AiQueryType.RISK_DIAGNOSIS.type
                                        ),
                                        reportStatus = 3
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                            
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        else -> {
                            Log.d("AI_LOG", "进入else分支(未知状态), status=${status.status}")
                            // An unexpected status is treated like 1, so polling continues.
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isThinking = true,
                                        isFinished = false,
                                        reportStatus = 1
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                        }
                    }
                }

                // Waits one minute between polls. Example: a report that finishes 90 s after
                // creation is seen on the third poll, at 120 s. Its duration still comes out near
                // 90 s when updateTime parses.
                pollCount++
                delay(60000)
            }
        }
    }

    /**
     * Loads the full risk-diagnosis report and shows it as a card, and as the state's
     * reportResult, for the session id the caller passes. The caller also supplies the duration.
     * Unlike the poller's card, the title falls back to the aspiration name, and aiAnalysis is the
     * one-sentence summary from the nested analysis.
     */
    private fun fetchRiskDiagnosisReportDetail(reportId: String, duration: Long, originalSessionId: Long) {
        viewModelScope.launch {
            val result = aiRepository.getRiskDiagnosisReportDetail(reportId)
            if (result.isSuccess) {
                val detail = result.getOrNull()!!
                
                if (currentSessionId == originalSessionId) {
                    val reportResultData = ReportResultData(
                        reportId = reportId,
                        title = detail.title ?: detail.aspirationName ?: "志愿风险评估报告",
                        createTime = detail.createTime ?: "",
                        partCount = 4,
                        province = detail.province ?: "",
                        subject = detail.subject ?: "",
                        score = detail.score?.toString() ?: "",
                        rank = detail.rank?.toString() ?: "",
                        chongCount = detail.chongCount,
                        wenCount = detail.wenCount,
                        baoCount = detail.baoCount,
                        batchName = detail.batchName ?: "",
                        actCount = detail.actCount,
                        allCount = detail.allCount,
                        riskLevel = detail.riskLevel ?: "",
                        aiAnalysis = detail.aiAnalysis?.riskLevelAndCoreConclusion?.oneSentenceSummary ?: ""
                    )
                    _uiState.update { state ->
                        state.copy(
                            isFinished = true,
                            isThinking = false,
                            duration = duration,
                            reportStatus = 2,
                            reportResult = reportResultData,
                            messages = state.messages + AiChatMessageItem(
                                sessionId = currentSessionId,
                                content = "志愿风险评估报告已生成完成",
                                displayType = AiChatMessageItem.DISPLAY_CENTER,
                                contentType = MessageType.REPORT_CARD,
                                queryType = AiQueryType.RISK_DIAGNOSIS.type,
                                extraData = MessageExtraData(
                                    duration = duration,
                                    reportResult = reportResultData
                                )
                            )
                        )
                    }
                }
                // Saved whether or not the session still matches, then the type is reset, in the
                // same order as the pollers.
                saveCurrentChatRecord()
                
                if (currentSessionId == originalSessionId) {
                    _uiState.update { state ->
                        state.copy(
                            queryType = AiQueryType.NORMAL
                        )
                    }
                }
            }

            // A failed detail request sets status 3 without adding a message, and still saves.
            val exceptionOrNull = result.exceptionOrNull()
            if (exceptionOrNull != null) {
                if (currentSessionId == originalSessionId) {
                    _uiState.update { state ->
                        state.copy(
                            isThinking = false,
                            isFinished = false,
                            errorMsg = exceptionOrNull.message,
                            reportStatus = 3
                        )
                    }
                }
                saveCurrentChatRecord()
            }
        }
    }

    /**
     * Streams a plain answer. Any earlier stream or poller held in currentAiJob is cancelled
     * first, and this stream's job takes its place.
     */
    private fun fetchNormalAiResponse(text: String, queryType: AiQueryType = AiQueryType.NORMAL) {
        currentAiJob?.cancel()

        currentAiJob = viewModelScope.launch {
            startTime = System.currentTimeMillis()

            // runningFold turns pieces into growing full texts, and drop(1) removes its empty
            // seed. Example: pieces "a" and "b" give "", "a", "ab", then "a", "ab". onCompletion
            // adds an argument-less Completed only when the stream ends without error or
            // cancellation. catch handles upstream errors; it does not turn cancellation of this
            // job into an error bubble.
            aiRepository.getAiChatStream(text)
                .runningFold("") { fullText, piece -> fullText + piece }
                .drop(1)
                .map<String, ChatStatus> { ChatStatus.Streaming(it) }
                .onCompletion { if (it == null) emit(ChatStatus.Completed()) }
                .onStart {
                }
                .onCompletion {
                }
                .catch { throwable ->
                    _uiState.update { state ->
                        state.copy(
                            isFinished = false,
                            errorMsg = throwable.message,
                            messages = state.messages + AiChatMessageItem(
                                sessionId = currentSessionId,
                                content = throwable.message ?: "网络错误，请检查网络连接",
                                displayType = AiChatMessageItem.DISPLAY_LEFT,
                                contentType = MessageType.ERROR,
                                queryType = queryType.type
                            )
                        )
                    }
                    // The error bubble is saved before the type goes back to NORMAL.
                    saveCurrentChatRecord()
                    _uiState.update { state ->
                        state.copy(
                            queryType = AiQueryType.NORMAL
                        )
                    }
                }
                .collect { status ->
                    when (status) {
                        is ChatStatus.Streaming -> {
                            // Each Streaming status carries the full text so far. Replacing the
                            // last left-side message with it gives the same result however often
                            // it runs. The first piece finds the user's message last and appends a
                            // new answer bubble instead.
                            val newContent = status.contentFullText
                            _uiState.update { state ->
                                val aiMsg = state.messages.lastOrNull()?.takeIf { it.isLeftDisplay }
                                if (aiMsg != null) {
                                    val currentMessages = state.messages.toMutableList()
                                    currentMessages[currentMessages.size - 1] =
                                        aiMsg.copy(
                                            content = newContent
                                        )
                                    state.copy(
                                        isThinking = true,
                                        inputText = "",
                                        messages = currentMessages
                                    )
                                } else {
                                    state.copy(
                                        isThinking = true,
                                        inputText = "",
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = newContent,
                                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                                            contentType = MessageType.TEXT,
                                            queryType = queryType.type
                                        )
                                    )
                                }
                            }
                            // Each piece launches its own save coroutine, so a long answer is
                            // written many times while it streams.
                            saveCurrentChatRecord()
                        }

                        is ChatStatus.Interrupted -> {
                        }

                        is ChatStatus.Completed -> {
                            // The Completed emitted by onCompletion above is built with no
                            // arguments, so reportResult and promptType here are its default
                            // values.
                            val endTime = System.currentTimeMillis()
                            queryEndTime = endTime

                            // Whole seconds since the stream was launched, truncated: 12 700 ms
                            // gives 12.
                            val time = (endTime - startTime) / 1000

                            val reportResult = status.reportResult

                            // A report result turns the last answer bubble into a centered report
                            // card; either way, the bubble is marked complete and given the
                            // duration. If the stream produced no text, the last message is the
                            // user's, and only the state flags change.
                            _uiState.update { state ->
                                val currentMessages = state.messages.toMutableList()
                                val aiMsg = currentMessages.lastOrNull()?.takeIf { it.isLeftDisplay }
                                if (aiMsg != null) {
                                    currentMessages[currentMessages.size - 1] =
                                        aiMsg.copy(
                                            displayType = if (reportResult != null) AiChatMessageItem.DISPLAY_CENTER else aiMsg.displayType,
                                            contentType = if (reportResult != null) MessageType.REPORT_CARD else aiMsg.contentType,
                                            extraData = (aiMsg.extraData ?: MessageExtraData()).copy(
                                                duration = time,
                                                reportResult = reportResult,
                                                isComplete = true
                                            )
                                        )
                                }

                                state.copy(
                                    isThinking = false,
                                    isFinished = true,
                                    duration = time,
                                    messages = currentMessages,
                                    reportResult = reportResult
                                )
                            }
                            // Saved before the type changes below, so the stored session keeps the
                            // type in effect during the stream.
                            saveCurrentChatRecord()
                            
                            // Reads the state after the update above, so a report on the answer
                            // bubble counts as well as one on the status.
                            val aiMessage = _uiState.value.messages.lastOrNull { it.isLeftDisplay }
                            val promptType = status.promptType ?: 0
                            val hasReportResult = aiMessage?.extraData?.reportResult != null || status.reportResult != null
                            // A null promptType counts as 0. Example: a report result with
                            // promptType 0 or 1 switches the screen to risk diagnosis with the
                            // three flags shown off. promptType 2, or no report, sets the type
                            // back to NORMAL.
                            val shouldTriggerRiskDiagnosis = hasReportResult && (promptType == 1 || promptType == 0)
                            
                            if (shouldTriggerRiskDiagnosis) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.RISK_DIAGNOSIS,
                                        riskDiagnosisState = RiskDiagnosisState(
                                            isLoadingVolunteers = false,
                                            isTyping = false,
                                            showContinueButton = false
                                        )
                                    )
                                }
                            } else {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Creates a planning report and hands its id to the report poller. Unlike the risk-diagnosis
     * path, queryStartTime is not reset, so duration counts from when the query was started.
     */
    private fun fetchReportResponse() {
        viewModelScope.launch {
            startTime = System.currentTimeMillis()

            _uiState.update { state ->
                state.copy(
                    isThinking = true,
                    isFinished = false,
                    errorMsg = null,
                    reportStatus = 1,
                    reportId = null
                )
            }

            val result = aiRepository.createAiReport()

            if (result.isSuccess) {
                val reportId = result.getOrNull()!!

                _uiState.update { state ->
                    state.copy(
                        reportId = reportId
                    )
                }
                // The id is saved before polling, which is what loadChatRecord needs to resume
                // this report later.
                saveCurrentChatRecord()

                startPollingReportStatus(reportId)
            }

            val exceptionOrNull = result.exceptionOrNull()
            // On failure, an error bubble and status 3 are shown, with no save at this point.
            if (exceptionOrNull != null) {
                _uiState.update { state ->
                    state.copy(
                        isThinking = false,
                        isFinished = false,
                        errorMsg = exceptionOrNull.message,
                        messages = state.messages + AiChatMessageItem(
                            sessionId = currentSessionId,
                            content = exceptionOrNull.message ?: "报告创建失败，请稍后重试",
                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                            contentType = MessageType.ERROR,
                            queryType = AiQueryType.REPORT.type
                        ),
                        reportStatus = 3
                    )
                }
            }
        }
    }

    /**
     * Same flow as fetchReportResponse, using the volunteer-report creation call and poller, with
     * its own fallback error text.
     */
    private fun fetchVolunteerReportResponse() {
        viewModelScope.launch {
            startTime = System.currentTimeMillis()

            _uiState.update { state ->
                state.copy(
                    isThinking = true,
                    isFinished = false,
                    errorMsg = null,
                    reportStatus = 1,
                    reportId = null
                )
            }

            val result = aiRepository.createVolunteerReport()

            if (result.isSuccess) {
                val reportId = result.getOrNull()!!

                _uiState.update { state ->
                    state.copy(
                        reportId = reportId
                    )
                }
                saveCurrentChatRecord()

                startPollingVolunteerReportStatus(reportId)
            }

            val exceptionOrNull = result.exceptionOrNull()
            if (exceptionOrNull != null) {
                _uiState.update { state ->
                    state.copy(
                        isThinking = false,
                        isFinished = false,
                        errorMsg = exceptionOrNull.message,
                        messages = state.messages + AiChatMessageItem(
                            sessionId = currentSessionId,
                            content = exceptionOrNull.message ?: "志愿报告创建失败，请稍后重试",
                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                            contentType = MessageType.ERROR,
                            queryType = AiQueryType.VOLUNTEER_REPORT.type
                        ),
                        reportStatus = 3
                    )
                }
            }
        }
    }

    /**
     * Checks run volunteer report, then risk diagnosis, then report, and the first match starts
     * its poller; a type matching none starts nothing. This order differs from fetchAiResponse's,
     * which matters only for a type that passes more than one check.
     */
    private fun startPollingReportStatusByType(type: Int, reportId: String) {
        when {
            type.isVolunteerReport() -> startPollingVolunteerReportStatus(reportId)
            type.isRiskDiagnosisReport() -> startPollingRiskDiagnosisReportStatus(reportId)
            type.isReport() -> startPollingReportStatus(reportId)
        }
    }
    
    private fun startPollingReportStatusByType(queryType: AiQueryType, reportId: String) {
        startPollingReportStatusByType(queryType.type, reportId)
    }

    /**
     * Polls a planning report once a minute, the first poll immediately, with the same session
     * check and save-then-reset order as the risk-diagnosis poller. Only 2 and 3 stop it; any
     * other status keeps the thinking state and saves.
     */
    private fun startPollingReportStatus(reportId: String) {
        val originalSessionId = currentSessionId
        Log.d("AiChatHistory", "开始轮询报告状态: reportId=$reportId, currentSessionId=$originalSessionId, queryStartTime=$queryStartTime")
        
        currentAiJob = viewModelScope.launch {
            var pollCount = 0
            while (true) {
                val statusResult = aiRepository.getAiReportStatus(reportId)
                if (statusResult.isSuccess) {
                    val status = statusResult.getOrNull()!!

                    when (status.status) {
                        2 -> {
                            val endTime = status.updateTime?.let { parseTimeStringToMillis(it) } ?: System.currentTimeMillis()
                            queryEndTime = endTime

                            val startTimeFromServer = status.createTime?.let { parseTimeStringToMillis(it) }

                            val effectiveStartTime = if (queryStartTime > 0L) queryStartTime else (startTimeFromServer?.takeIf { it > 0L } ?: startTime)
                            val duration = if (effectiveStartTime > 0L) (endTime - effectiveStartTime) / 1000 else 0L

                            Log.d("AiChatHistory", "报告生成成功: queryStartTime=$queryStartTime, startTimeFromServer=$startTimeFromServer, effectiveStartTime=$effectiveStartTime, endTime=$endTime, duration=$duration")

                            // This card has partCount 6 and takes score and rank as they come. It
                            // carries no aspirationId or risk fields, which stay at their
                            // defaults.
                            val reportResultData = ReportResultData(
                                reportId = reportId,
                                title = status.title ?: "",
                                createTime = status.createTime ?: "",
                                partCount = 6,
                                province = status.province ?: "",
                                subject = status.subject ?: "",
                                score = status.score ?: "",
                                rank = status.rank ?: "",
                                chongCount = status.chongCount,
                                wenCount = status.wenCount,
                                baoCount = status.baoCount
                            )

                            Log.d("AiChatHistory", "检查会话一致性: currentSessionId=$currentSessionId, originalSessionId=$originalSessionId, isSame=${currentSessionId == originalSessionId}")

                            // Besides the card message, this update also sets the state's own
                            // reportResult, which the risk-diagnosis poller does not.
                            if (currentSessionId == originalSessionId) {
                                Log.d("AiChatHistory", "在原始会话中，更新UI: duration=$duration")
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = true,
                                        isThinking = false,
                                        duration = duration,
                                        reportStatus = 2,
                                        reportResult = reportResultData,
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = "志愿规划报告已生成完成",
                                            displayType = AiChatMessageItem.DISPLAY_CENTER,
                                            contentType = MessageType.REPORT_CARD,
                                            queryType = AiQueryType.REPORT.type,
                                            extraData = MessageExtraData(
                                                duration = duration,
                                                reportResult = reportResultData
                                            )
                                        )
                                    )
                                }
                            } else {
                                Log.d("AiChatHistory", "不在原始会话中，跳过UI更新")
                            }
                            saveCurrentChatRecord()
                            
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        // Failure records queryEndTime but sets no duration, so the state keeps
                        // the duration it had.
                        3 -> {
                            queryEndTime = System.currentTimeMillis()
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = false,
                                        isThinking = false,
                                        errorMsg = status.errorMsg ?: "报告生成失败",
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = status.errorMsg ?: "报告生成失败，请稍后重试",
                                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                                            contentType = MessageType.ERROR,
                                            queryType = AiQueryType.REPORT.type
                                        ),
                                        reportStatus = 3
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                            
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        else -> {
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isThinking = true,
                                        isFinished = false,
                                        reportStatus = 1
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                        }
                    }
                }

                pollCount++
                delay(60000)
            }
        }
    }

    /**
     * Volunteer-report counterpart of startPollingReportStatus. The card text and type differ, and
     * failure behaves as described below.
     */
    private fun startPollingVolunteerReportStatus(reportId: String) {
        val originalSessionId = currentSessionId
        Log.d("AiChatHistory", "开始轮询志愿报告状态: reportId=$reportId, currentSessionId=$originalSessionId, queryStartTime=$queryStartTime")
        
        currentAiJob = viewModelScope.launch {
            var pollCount = 0
            while (true) {
                val statusResult = aiRepository.getVolunteerReportStatus(reportId)
                if (statusResult.isSuccess) {
                    val status = statusResult.getOrNull()!!

                    when (status.status) {
                        2 -> {
                            val endTime = status.updateTime?.let { parseTimeStringToMillis(it) } ?: System.currentTimeMillis()
                            queryEndTime = endTime

                            val startTimeFromServer = status.createTime?.let { parseTimeStringToMillis(it) }

                            val effectiveStartTime = if (queryStartTime > 0L) queryStartTime else (startTimeFromServer?.takeIf { it > 0L } ?: startTime)
                            val duration = if (effectiveStartTime > 0L) (endTime - effectiveStartTime) / 1000 else 0L

                            Log.d("AiChatHistory", "志愿报告生成成功: queryStartTime=$queryStartTime, startTimeFromServer=$startTimeFromServer, effectiveStartTime=$effectiveStartTime, endTime=$endTime, duration=$duration")

                            val reportResultData = ReportResultData(
                                reportId = reportId,
                                title = status.title ?: "",
                                createTime = status.createTime ?: "",
                                partCount = 6,
                                province = status.province ?: "",
                                subject = status.subject ?: "",
                                score = status.score ?: "",
                                rank = status.rank ?: "",
                                chongCount = status.chongCount,
                                wenCount = status.wenCount,
                                baoCount = status.baoCount
                            )

                            Log.d("AiChatHistory", "检查会话一致性: currentSessionId=$currentSessionId, originalSessionId=$originalSessionId, isSame=${currentSessionId == originalSessionId}")

                            if (currentSessionId == originalSessionId) {
                                Log.d("AiChatHistory", "在原始会话中，更新UI: duration=$duration")
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = true,
                                        isThinking = false,
                                        duration = duration,
                                        reportStatus = 2,
                                        reportResult = reportResultData,
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = "志愿表方案已生成完成",
                                            displayType = AiChatMessageItem.DISPLAY_CENTER,
                                            contentType = MessageType.REPORT_CARD,
                                            queryType = AiQueryType.VOLUNTEER_REPORT.type,
                                            extraData = MessageExtraData(
                                                duration = duration,
                                                reportResult = reportResultData
                                            )
                                        )
                                    )
                                }
                            } else {
                                Log.d("AiChatHistory", "不在原始会话中，跳过UI更新")
                            }
                            saveCurrentChatRecord()
                            
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        3 -> {
                            val endTime = System.currentTimeMillis()
                            queryEndTime = endTime
                            
                            if (currentSessionId == originalSessionId) {
                                // On failure, duration is counted from queryStartTime with no
                                // fallback and ends at the device clock. The bubble text is fixed
                                // rather than the server's, and errorMsg is not set.
                                val duration = (endTime - queryStartTime) / 1000
                                _uiState.update { state ->
                                    state.copy(
                                        isFinished = false,
                                        isThinking = false,
                                        duration = duration,
                                        messages = state.messages + AiChatMessageItem(
                                            sessionId = currentSessionId,
                                            content = "志愿表方案生成失败，请稍后重试",
                                            displayType = AiChatMessageItem.DISPLAY_LEFT,
                                            contentType = MessageType.ERROR,
                                            queryType = AiQueryType.VOLUNTEER_REPORT.type
                                        ),
                                        reportStatus = 3
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                            
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        queryType = AiQueryType.NORMAL
                                    )
                                }
                            }
                            break
                        }

                        else -> {
                            if (currentSessionId == originalSessionId) {
                                _uiState.update { state ->
                                    state.copy(
                                        isThinking = true,
                                        isFinished = false,
                                        reportStatus = 1
                                    )
                                }
                            }
                            saveCurrentChatRecord()
                        }
                    }
                }

                pollCount++
                delay(60000)
            }
        }
    }

    fun updateInputText(text: String) {
        _uiState.update {
            it.copy(inputText = text)
        }
    }

    /**
     * Sends the trimmed input as a plain question; blank input does nothing. Unlike init, no save
     * runs here: the user message first reaches history with the first save the answer path makes,
     * on a piece, an error or completion.
     */
    fun sendMessage() {
        val text = _uiState.value.inputText.trim()
        if (text.isEmpty()) return

        queryStartTime = System.currentTimeMillis()
        currentSessionId = queryStartTime
        queryEndTime = 0L
        val queryType = AiQueryType.NORMAL

        // The new session starts at the index the user message takes, so saves for this exchange
        // hold only the question and its answer. Example: six earlier messages give
        // currentSessionStartIndex 6.
        _uiState.update { state ->
            state.copy(
                inputText = "",
                messages = state.messages + AiChatMessageItem(
                    sessionId = currentSessionId,
                    content = text,
                    displayType = AiChatMessageItem.DISPLAY_RIGHT,
                    contentType = MessageType.TEXT,
                    queryType = queryType.type
                ),
                currentSessionStartIndex = state.messages.size
            )
        }

        // The type here is always NORMAL, so this goes to the streamed answer whatever the state's
        // queryType is.
        fetchAiResponse(text, queryType)
    }

    /**
     * Replaces the screen with a stored record. Cancelling the job and setting a fresh session id
     * keep any earlier poller off the screen. Afterwards currentRecordId points at this record and
     * the session start is the end of the list. The next question is then appended, and saved with
     * only the new messages under this record.
     */
    fun loadChatRecord(record: AiChatRecord) {
        Log.d("AiChatHistory", "loadChatRecord called, recordId=${record.id}, sessionsCount=${record.sessions.size}")
        currentAiJob?.cancel()
        currentAiJob = null
        currentSessionId = System.currentTimeMillis()

        // Sessions are flattened in order into one list, one item per stored message. List
        // positions therefore line up with session message counts, which the duration refresh
        // below relies on.
        val allMessages = record.sessions.flatMap { session ->
            val eligibleIndices = session.messages.mapIndexedNotNull { index, message ->
                index
            }
            // Every index is kept, so this is the session's last index, or -1 for an empty
            // session.
            val lastEligibleIndex = eligibleIndices.lastOrNull() ?: -1
            
            session.messages.mapIndexed { index, message ->
                val reportResult = message.reportResult
                // Per-message report data takes the session's reportId, or an empty string.
                // batchName, actCount, allCount, riskLevel and aiAnalysis are not saved, so
                // restored cards lack them.
                val reportResultData = reportResult?.let { result ->
                    ReportResultData(
                        reportId = session.reportId ?: "",
                        title = result.title,
                        createTime = result.createTime,
                        partCount = result.partCount,
                        province = result.province,
                        subject = result.subject,
                        score = result.score,
                        rank = result.rank,
                        chongCount = result.chongCount,
                        wenCount = result.wenCount,
                        baoCount = result.baoCount,
                        aspirationId = result.aspirationId
                    )
                }

                // Only a session's final message gets the session duration, and only if it is an
                // answer. Example: a session of question, answer, answer gives it to index 2; a
                // session ending with the question gives it to none.
                val isLastOfSession = index == lastEligibleIndex
                val shouldSetDuration = isLastOfSession && !message.isFromUser
                AiChatMessageItem(
                    timestamp = message.timestamp,
                    sessionId = session.id,
                    content = message.content,
                    displayType = if (message.isFromUser) {
                        // Codes follow the comment in init: 3 for user, 2 for report card, 1 for
                        // text or error. Stored messages keep no display type, so it is rebuilt
                        // from isFromUser and whether a report is present.
                        3
                    } else {
                        when {
                            reportResultData != null -> 2
                            else -> 1
                        }
                    },
                    contentType = when {
                        // A report result outranks the error flag when choosing the content type.
                        reportResultData != null -> MessageType.REPORT_CARD
                        message.isError -> MessageType.ERROR
                        else -> MessageType.TEXT
                    },
                    queryType = session.queryType,
                    extraData = MessageExtraData(
                        duration = if (shouldSetDuration) session.duration else 0L,
                        reportResult = reportResultData,
                        isComplete = message.isComplete,
                        isError = message.isError,
                        riskDiagnosisMode = message.riskDiagnosisMode,
                        typewriterCompleted = message.typewriterCompleted
                    )
                )
            }
        }.toMutableList()

        // 最后一条 AI 消息未完成且非错误时，视为已完成
        allMessages.lastOrNull()?.let { lastMsg ->
            if (lastMsg.isLeftDisplay && lastMsg.extraData?.isComplete != true && lastMsg.extraData?.isError != true) {
                allMessages[allMessages.lastIndex] = lastMsg.copy(
                    extraData = lastMsg.extraData?.copy(isComplete = true) ?: MessageExtraData(isComplete = true)
                )
            }
        }

        val lastSession = record.sessions.lastOrNull()
        // Polling resumes only when the last session is one of the three report types, has a
        // non-blank report id, and has a status that is neither 2 nor 3. Example: status 1 with an
        // id resumes; status 2 does not, and neither does a session with no id yet.
        val hasHistoricalReport = if (lastSession != null) {
            val needsPolling = (lastSession.queryType.isReport() || lastSession.queryType.isVolunteerReport() || lastSession.queryType.isRiskDiagnosisReport()) &&
                !lastSession.reportId.isNullOrBlank() &&
                lastSession.reportStatus != 2 &&
                lastSession.reportStatus != 3
            needsPolling
        } else {
            false
        }

        Log.d("AiChatHistory", "loadChatRecord: needPolling=$hasHistoricalReport, lastSession=${lastSession?.id}, queryType=${lastSession?.queryType}")

        // The state's reportResult comes from the last session only and restores fewer fields than
        // the message cards, with no chong, wen or bao counts.
        val reportResultSession = lastSession?.reportResult
        val reportResultData = if (lastSession != null && reportResultSession != null) {
            ReportResultData(
                reportId = lastSession.reportId ?: "",
                title = reportResultSession.title,
                createTime = reportResultSession.createTime,
                partCount = reportResultSession.partCount,
                province = reportResultSession.province,
                subject = reportResultSession.subject,
                score = reportResultSession.score,
                rank = reportResultSession.rank,
                aspirationId = reportResultSession.aspirationId
            )
        } else {
            null
        }

        // Restoring the saved start lets a resumed poller count duration from the original
        // request. A session saved without one leaves 0, and the pollers then fall back to the
        // server's createTime.
        queryStartTime = lastSession?.queryStartTime ?: 0L
        queryEndTime = lastSession?.queryEndTime ?: 0L

        val lastVolunteerReportMessage = allMessages.lastOrNull { 
            it.queryType == AiQueryType.RISK_DIAGNOSIS.type && 
            it.isRightDisplay && 
            (it.extraData?.riskDiagnosisMode == 1)
        }
        
        val hasRiskDiagnosisAnswerMessage = allMessages.any { 
            it.queryType == AiQueryType.RISK_DIAGNOSIS.type && 
            it.isRightDisplay && 
            it.extraData?.riskDiagnosisMode == 2
        }
        
        // The continue button comes back when a mode-1 risk-diagnosis user message exists and no
        // user message in the whole record is in mode 2. The prompt is then shown already typed,
        // with no typewriter run.
        val showContinueButton = lastVolunteerReportMessage != null && !hasRiskDiagnosisAnswerMessage

        // isThinking follows whether polling resumes. A record with no sessions gets the NORMAL
        // type, status 1 and zero duration.
        _uiState.update { state ->
            state.copy(
                isFinished = !hasHistoricalReport,
                isThinking = hasHistoricalReport,
                messages = allMessages,
                inputText = "",
                queryType = lastSession?.aiQueryType ?: AiQueryType.NORMAL,
                duration = lastSession?.duration ?: 0L,
                reportId = lastSession?.reportId,
                reportStatus = lastSession?.reportStatus ?: 1,
                reportResult = reportResultData,
                currentRecordId = record.id,
                currentSessionStartIndex = allMessages.size,
                riskDiagnosisState = if (showContinueButton) {
                    RiskDiagnosisState(
                        isLoadingVolunteers = true,
                        isTyping = false,
                        typingText = "没问题，请你选择一下需要进行风险诊断的志愿表，我马上为你开展专业的志愿风险排查~",
                        showContinueButton = true
                    )
                } else {
                    RiskDiagnosisState()
                }
            )
        }

        // queryEndTime is cleared because the report is still running. The poller captures the
        // session id set above, so its results do reach this screen.
        if (hasHistoricalReport && lastSession?.reportId != null) {
            val reportId = lastSession.reportId!!
            Log.d("AiChatHistory", "恢复轮询，reportId=$reportId, queryType=${lastSession.queryType}")
            queryEndTime = 0L
            startPollingReportStatusByType(lastSession.queryType, reportId)
        } else if (lastSession != null && (lastSession.queryType.isReport() || lastSession.queryType.isVolunteerReport()) && 
                   lastSession.reportStatus == 2 && 
                   (lastSession.duration == 0L || lastSession.queryEndTime == 0L)) {
            // A finished planning or volunteer report whose duration or end time was saved as 0
            // gets its duration recomputed from the server. Risk-diagnosis sessions are not
            // included.
            Log.d("AiChatHistory", "报告已生成成功但用时为0，查询详情更新")
            // The updated duration is saved into the restored session, with its own messages.
            currentSessionId = lastSession.id
            // Example: ten messages, of which the last session holds four, give start index 6. The
            // save after the refresh then covers exactly those four messages.
            _uiState.update { state ->
                state.copy(currentSessionStartIndex = allMessages.size - lastSession.messages.size)
            }
            if (lastSession.queryType.isVolunteerReport()) {
                updateVolunteerReportDurationFromServer(lastSession.reportId, lastSession.queryStartTime)
            } else {
                updateReportDurationFromServer(lastSession.reportId, lastSession.queryStartTime)
            }
        }
    }

    /**
     * 从服务端查询报告详情并更新用时
     * 用于恢复记录时计算并更新报告生成用时
     */
    private fun updateReportDurationFromServer(reportId: String?, savedQueryStartTime: Long = 0L) {
        // Does nothing for a missing or blank id. Only status 2 changes anything; other statuses
        // leave the state alone, and a failed request is only logged.
        if (reportId.isNullOrBlank()) return

        viewModelScope.launch {
            val statusResult = aiRepository.getAiReportStatus(reportId)
            if (statusResult.isSuccess) {
                val status = statusResult.getOrNull()!!
                if (status.status == 2) {
                    val endTime = status.updateTime?.let { parseTimeStringToMillis(it) } ?: System.currentTimeMillis()
                    // Start falls back from the saved value to queryStartTime, which
                    // loadChatRecord has just restored from the same session; 0 gives a duration
                    // of 0. Example: start S and updateTime S + 200 000 ms give 200 s.
                    val startTime = if (savedQueryStartTime > 0L) {
                        savedQueryStartTime
                    } else if (queryStartTime > 0L) {
                        queryStartTime
                    } else {
                        0L
                    }
                    val duration = if (startTime > 0L) (endTime - startTime) / 1000 else 0L

                    queryEndTime = endTime

                    _uiState.update { state ->
                        state.copy(duration = duration)
                    }
                    // This save uses the session id and start index that loadChatRecord set for
                    // the restored session, unless the user has started something else in the
                    // meantime.
                    saveCurrentChatRecord()
                    Log.d("AiChatHistory", "更新报告用时成功: duration=$duration, startTime=$startTime, endTime=$endTime")
                }
            }

            val exceptionOrNull = statusResult.exceptionOrNull()
            if (exceptionOrNull != null) {
                Log.e("AiChatHistory", "查询报告详情失败")
            }
        }
    }

    /**
     * 从服务端查询志愿报告详情并更新用时
     * 用于恢复记录时计算并更新志愿报告生成用时
     */
    private fun updateVolunteerReportDurationFromServer(reportId: String?, savedQueryStartTime: Long = 0L) {
        // Same as updateReportDurationFromServer, but reads the volunteer-report status.
        if (reportId.isNullOrBlank()) return

        viewModelScope.launch {
            val statusResult = aiRepository.getVolunteerReportStatus(reportId)
            if (statusResult.isSuccess) {
                val status = statusResult.getOrNull()!!
                if (status.status == 2) {
                    val endTime = status.updateTime?.let { parseTimeStringToMillis(it) } ?: System.currentTimeMillis()
                    val startTime = if (savedQueryStartTime > 0L) {
                        savedQueryStartTime
                    } else if (queryStartTime > 0L) {
                        queryStartTime
                    } else {
                        0L
                    }
                    val duration = if (startTime > 0L) (endTime - startTime) / 1000 else 0L

                    queryEndTime = endTime

                    _uiState.update { state ->
                        state.copy(duration = duration)
                    }
                    saveCurrentChatRecord()
                    Log.d("AiChatHistory", "更新志愿报告用时成功: duration=$duration, startTime=$startTime, endTime=$endTime")
                }
            }

            val exceptionOrNull = statusResult.exceptionOrNull()
            if (exceptionOrNull != null) {
                Log.e("AiChatHistory", "查询志愿报告详情失败")
            }
        }
    }

    /**
     * Empties the screen and cancels the running job; the new session id keeps any other poller
     * off the screen. With currentRecordId null, the next init starts a new message list instead
     * of appending. Fields not named in the copy, such as reportId and duration, keep their
     * values.
     */
    fun clearCurrentChat() {
        currentAiJob?.cancel()
        currentAiJob = null
        currentSessionId = System.currentTimeMillis()
        _uiState.update { state ->
            state.copy(
                isThinking = false,
                isFinished = false,
                messages = emptyList(),
                inputText = "",
                queryType = AiQueryType.NORMAL,
                reportStatus = 1,
                reportResult = null,
                currentRecordId = null
            )
        }
    }

    /**
     * Builds one AiChatSession from the messages at and after currentSessionStartIndex and hands
     * it to the locked save. Nothing is saved while the list is empty. A session with no messages
     * is saved when the start index equals the list size.
     */
    private fun saveCurrentChatRecord() {
        Log.d("AiChatHistory", "AI_LOG saveCurrentChatRecord called")
        val currentState = _uiState.value
        Log.d("AiChatHistory", "AI_LOG currentState.messages.size=${currentState.messages.size}, queryType=${currentState.queryType}, currentRecordId=${currentState.currentRecordId}, currentSessionStartIndex=${currentState.currentSessionStartIndex}")
        if (currentState.messages.isEmpty()) {
            Log.w("AiChatHistory", "Messages is empty, skip saving")
            return
        }

        // drop accepts a start index at or past the end and then returns an empty list.
        val sessionMessages = currentState.messages.drop(currentState.currentSessionStartIndex)
        val lastUserMessage = sessionMessages.lastOrNull { it.isRightDisplay }
        val lastUserContent = lastUserMessage?.content ?: ""
        // The title is the session's last user message, cut to 20 characters plus "...". A
        // 25-character question keeps its first 20; one of 20 or fewer is kept whole; no user
        // message gives an empty title.
        val title = if (lastUserContent.length > 20) lastUserContent.substring(0, 20) + "..." else lastUserContent
        Log.d("AiChatHistory", "lastUserMessage=$lastUserContent, title=$title")
        
        // The session-level report is the first message in the session that carries one; a later
        // card in the same session does not replace it.
        val reportResult = sessionMessages.find { it.extraData?.reportResult != null }
            ?.extraData?.reportResult?.let { result ->
                AiChatReportResult(
                    title = result.title,
                    createTime = result.createTime,
                    partCount = result.partCount,
                    province = result.province,
                    subject = result.subject,
                    score = result.score,
                    rank = result.rank,
                    chongCount = result.chongCount,
                    wenCount = result.wenCount,
                    baoCount = result.baoCount,
                    aspirationId = result.aspirationId
                )
            }
        
        // Display types are not stored: isFromUser records whether the item is shown on the right,
        // and loadChatRecord rebuilds the display from it. isComplete is true only when the state
        // is finished and not thinking. A null riskDiagnosisMode is stored as 0.
        val session = AiChatSession(
            id = currentSessionId,
            queryType = currentState.queryType.type,
            createTime = sessionMessages.firstOrNull()?.timestamp ?: System.currentTimeMillis(),
            messages = sessionMessages.map { msg ->
                AiChatMessage(
                    content = msg.content,
                    isFromUser = msg.isRightDisplay,
                    timestamp = msg.timestamp,
                    isError = msg.extraData?.isError ?: false,
                    isComplete = msg.extraData?.isComplete ?: false,
                    reportResult = msg.extraData?.reportResult?.let { result ->
                            AiChatReportResult(
                                title = result.title,
                                createTime = result.createTime,
                                partCount = result.partCount,
                                province = result.province,
                                subject = result.subject,
                                score = result.score,
                                rank = result.rank,
                                chongCount = result.chongCount,
                                wenCount = result.wenCount,
                                baoCount = result.baoCount,
                                aspirationId = result.aspirationId
                            )
                        },
                    riskDiagnosisMode = msg.extraData?.riskDiagnosisMode ?: 0,
                    typewriterCompleted = msg.extraData?.typewriterCompleted ?: false
                )
            },
            reportId = currentState.reportId,
            reportStatus = currentState.reportStatus,
            reportResult = reportResult,
            duration = currentState.duration,
            queryStartTime = queryStartTime,
            queryEndTime = queryEndTime,
            isComplete = !currentState.isThinking && currentState.isFinished
        )

        // The state snapshot taken above is what gets saved, not whatever the state is when the
        // coroutine runs.
        // Only the first save of a new conversation has no record id. The new record's id is
        // written back, so later saves of the same chat go into that record and do not create new
        // ones.
        viewModelScope.launch {
            saveMutex.withLock { saveCurrentChatRecord(currentState, session, title) }
        }
    }

    /**
     * Parses the pattern "yyyy-MM-dd HH:mm:ss" with the default locale and the device's default
     * time zone, using a new formatter on each call. Any parse failure returns null, and callers
     * then fall back to another time. parse(String) does not reject text after the seconds.
     */
    private fun parseTimeStringToMillis(timeStr: String): Long? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            sdf.parse(timeStr)?.time
        } catch (e: Exception) {
            null
        }
    }
}
