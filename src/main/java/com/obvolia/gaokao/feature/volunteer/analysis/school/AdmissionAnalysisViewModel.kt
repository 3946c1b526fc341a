/*
 * Loads a major-group admission analysis from the repository and streams an AI-written strategy
 * text, exposing both to the UI as StateFlows. loadAnalysisData must run first, because it stores
 * the docId or enrollId and the aspirationId that every later call reuses for the request and the
 * cache key. A successful load dismisses the shared loading dialog and restores any strategy text
 * cached in DataStore. generateAiStrategy streams chunks into the content flow and saves the text
 * under the same key when the stream ends normally. A separate flag controls the fillable-major
 * sheet.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 招生分析 ViewModel
 */
class AdmissionAnalysisViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val loadingDialogState: LoadingDialogState
) : ViewModel() {

    // 当前加载的 ID
    private var currentDocId: String? = null
    private var currentAspirationId: String? = null
    private var currentEnrollId: String? = null

    // UI 状态
    private val _analysisState = MutableStateFlow<LoadingState<MajorGroupDetailResult>>(LoadingState.Loading)
    val analysisState: StateFlow<LoadingState<MajorGroupDetailResult>> = _analysisState.asStateFlow()

    // 分析结果
    private val _analysisResult = MutableStateFlow<MajorGroupDetailResult?>(null)
    /**
     * analysisState mirrors every state the repository emits, while this flow changes only on
     * Success and keeps the last loaded data.
     */
    val analysisResult: StateFlow<MajorGroupDetailResult?> = _analysisResult.asStateFlow()

    // 显示可填专业对话框
    private val _showFillableMajor = MutableStateFlow(false)
    val showFillableMajor: StateFlow<Boolean> = _showFillableMajor.asStateFlow()

    // AI 策略状态
    private val _aiStrategyState = MutableStateFlow<AiStrategyState>(AiStrategyState.Idle)
    val aiStrategyState: StateFlow<AiStrategyState> = _aiStrategyState.asStateFlow()

    // AI 策略内容（累积增量文本）
    private val _aiStrategyContent = MutableStateFlow("")
    /**
     * Grows one character at a time during streaming, or is set in one step from the cache.
     */
    val aiStrategyContent: StateFlow<String> = _aiStrategyContent.asStateFlow()

    /**
     * 加载分析数据
     *
     * @param id 统一ID，格式为 "docId:{value}" 或 "enrollId:{value}"
     * @param aspirationId 志愿录入ID
     */
    fun loadAnalysisData(id: String, aspirationId: String?) {
        // 解析统一ID
        currentDocId = if (id.startsWith("docId:")) id.removePrefix("docId:") else null
        currentAspirationId = aspirationId
        // An id of "enrollId:42" gives enrollId "42" and docId null, and an id with neither prefix
        // leaves both null.
        currentEnrollId = if (id.startsWith("enrollId:")) id.removePrefix("enrollId:") else null

        viewModelScope.launch {
            // The dialog closes only on Success or Error, so it stays up while Loading states
            // arrive.
            loadingDialogState.show("加载中...")

            aspirationRepository.getMajorGroupDetail2026(
                id = currentDocId,
                aspirationId = aspirationId,
                enrollId = currentEnrollId
            ).collect { state ->
                _analysisState.value = state
                if (state is LoadingState.Success) {
                    _analysisResult.value = state.data
                    // The cache read runs inside collect, so collection of further states waits
                    // until it finishes.
                    loadingDialogState.dismiss()
                    // 加载缓存的 AI 策略
                    loadCachedAiStrategy()
                } else if (state is LoadingState.Error) {
                    loadingDialogState.dismiss()
                }
            }
        }
    }

    /**
     * 获取 AI 缓存的 cacheKey
     * 组合：docId（或 enrollId）+ aspirationId
     */
    private fun getCacheKey(): String {
        val id = (currentDocId ?: currentEnrollId).orEmpty()
        // docId takes precedence over enrollId, so docId "abc" with aspirationId "7" gives
        // "abc_7", and a null aspirationId gives "abc_".
        return "${id}_${currentAspirationId.orEmpty()}"
    }

    /**
     * 加载缓存的 AI 策略
     */
    private suspend fun loadCachedAiStrategy() {
        val cacheKey = getCacheKey()
        // A key of "_" means both the id part and the aspirationId part are empty, so there is
        // nothing to look up.
        if (cacheKey.isBlank() || cacheKey == "_") {
            Timber.d("AI_LOG loadCachedAiStrategy(): cacheKey is empty, skip loading")
            return
        }

        try {
            val cached = dataStoreRepository.getValue(AppPrefs.AI_STRATEGY_CACHE, cacheKey)
            // A null or empty cached value leaves both the state and the content unchanged.
            if (!cached.isNullOrEmpty()) {
                Timber.i("AI_LOG loadCachedAiStrategy(): loaded cached content for key=$cacheKey")
                _aiStrategyContent.value = cached
                _aiStrategyState.value = AiStrategyState.Completed
            } else {
                Timber.d("AI_LOG loadCachedAiStrategy(): no cached content for key=$cacheKey")
            }
        } catch (e: Exception) {
            // Read failures are only logged, and the AI state stays as it was.
            Timber.e(e, "AI_LOG loadCachedAiStrategy(): error loading cache")
        }
    }

    /**
     * 保存 AI 策略到缓存
     */
    private suspend fun saveAiStrategyToCache(content: String) {
        val cacheKey = getCacheKey()
        if (cacheKey.isBlank() || cacheKey == "_") {
            Timber.d("AI_LOG saveAiStrategyToCache(): cacheKey is empty, skip saving")
            return
        }

        try {
            dataStoreRepository.save(AppPrefs.AI_STRATEGY_CACHE, content, cacheKey)
            Timber.i("AI_LOG saveAiStrategyToCache(): saved content for key=$cacheKey")
        } catch (e: Exception) {
            // Write failures are only logged, so the text just won't be restored next time.
            Timber.e(e, "AI_LOG saveAiStrategyToCache(): error saving cache")
        }
    }

    /**
     * 生成 AI 策略（流式输出）
     */
    fun generateAiStrategy() {
        viewModelScope.launch {
            // The ids come from the last loadAnalysisData call and are null if it never ran.
            aspirationRepository.getMajorGroupAnalysisStream(
                docId = currentDocId,
                aspirationId = currentAspirationId,
                enrollId = currentEnrollId
            )
                .onStart {
                    Timber.i("AI_LOG generateAiStrategy(): stream started")
                    _aiStrategyState.value = AiStrategyState.Generating
                    // The old text is cleared so that a regenerated answer doesn't append to the
                    // previous one.
                    _aiStrategyContent.value = ""
                }
                .catch { e ->
                    Timber.e(e, "AI_LOG generateAiStrategy(): stream error")
                    // Setting Error here stops the completion step below from marking the stream
                    // Completed or caching partial text.
                    _aiStrategyState.value = AiStrategyState.Error(e.message ?: "生成失败")
                }
                .onCompletion {
                    Timber.i("AI_LOG generateAiStrategy(): stream completed")
                    // The text is cached only if the state is still Generating, which excludes a
                    // stream that failed or was reset to Idle.
                    if (_aiStrategyState.value is AiStrategyState.Generating) {
                        _aiStrategyState.value = AiStrategyState.Completed
                        // 保存到缓存
                        val content = _aiStrategyContent.value
                        saveAiStrategyToCache(content)
                    }
                }
                .collect { chunk ->
                    Timber.d("AI_LOG generateAiStrategy(): received chunk=$chunk")
                    chunk.forEach { char ->
                        _aiStrategyContent.value += char
                        // Multi-character chunks are revealed one character every 30 ms, so "abc"
                        // takes about 90 ms, while one-character chunks are appended at once.
                        if (chunk.length > 1) delay(30)
                    }
                }
        }
    }

    /**
     * 重置 AI 策略状态（用于重新生成）
     */
    fun resetAiStrategy() {
        // The cached entry in DataStore is not touched, so the next successful loadAnalysisData
        // restores it.
        _aiStrategyState.value = AiStrategyState.Idle
        _aiStrategyContent.value = ""
    }

    /**
     * 显示可填专业对话框
     */
    fun showFillableMajorSheet() {
        // The UI observes showFillableMajor, and hideFillableMajorSheet and addSpecialToVolunteer
        // set it back to false.
        _showFillableMajor.value = true
    }

    /**
     * 隐藏可填专业对话框
     */
    fun hideFillableMajorSheet() {
        _showFillableMajor.value = false
    }

    /**
     * 添加可填专业到志愿
     */
    fun addSpecialToVolunteer(special: SchoolSpecialItem) {
        hideFillableMajorSheet()
    }

    /**
     * 加入志愿
     */
    fun addToVolunteer() {
    }
}
