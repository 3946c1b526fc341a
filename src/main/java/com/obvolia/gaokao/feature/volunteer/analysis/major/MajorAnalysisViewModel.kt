/*
 * Loads the major detail analysis for one enrollment and aspiration pair, streams an AI strategy
 * text for it, and keeps both in state flows for the UI. loadAnalysisData stores the two ids,
 * shows the loading dialog and mirrors every repository state into analysisState. On success it
 * keeps the data and restores any AI strategy text cached in DataStore under a key built from
 * those ids. generateAiStrategy reads the same stored ids, so it sends nulls if called before
 * loadAnalysisData. It appends streamed chunks character by character and caches the full text
 * only when the stream ends while still generating.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.MajorDetailResult
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 专业分析 ViewModel
 */
@HiltViewModel
class MajorAnalysisViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    private val dataStoreRepository: DataStoreRepository,
    private val loadingDialogState: LoadingDialogState
) : ViewModel() {

    /**
     * Starts as Loading so the UI shows progress before the repository emits anything.
     */
    private val _analysisState = MutableStateFlow<LoadingState<MajorDetailResult>>(LoadingState.Loading)
    val analysisState: StateFlow<LoadingState<MajorDetailResult>> = _analysisState.asStateFlow()

    /**
     * Keeps the last successful result; an Error state leaves the previous value in place.
     */
    private val _analysisResult = MutableStateFlow<MajorDetailResult?>(null)
    val analysisResult: StateFlow<MajorDetailResult?> = _analysisResult.asStateFlow()

    private val _aiStrategyState = MutableStateFlow<AiStrategyState>(AiStrategyState.Idle)
    val aiStrategyState: StateFlow<AiStrategyState> = _aiStrategyState.asStateFlow()

    private val _aiStrategyContent = MutableStateFlow("")
    val aiStrategyContent: StateFlow<String> = _aiStrategyContent.asStateFlow()

    // 当前的报名ID和志愿ID
    private var currentEnrollId: String? = null
    /**
     * Set by loadAnalysisData and read later by getCacheKey and generateAiStrategy.
     */
    private var currentAspirationId: String? = null

    fun loadAnalysisData(enrollId: String, aspirationId: String) {
        currentEnrollId = enrollId
        currentAspirationId = aspirationId

        viewModelScope.launch {
            // The dialog is dismissed only on Success or Error, so it stays visible while the flow
            // emits Loading.
            loadingDialogState.show("加载中...")
            aspirationRepository.getMajorDetail2026(enrollId, aspirationId)
                .collect { state ->
                    _analysisState.value = state
                    // The cache read runs inside this collector, so later emissions wait until it
                    // finishes.
                    if (state is LoadingState.Success) {
                        _analysisResult.value = state.data
                        loadingDialogState.dismiss()
                        
                        // 加载已缓存的AI策略
                        loadCachedAiStrategy()
                    } else if (state is LoadingState.Error) {
                        loadingDialogState.dismiss()
                    }
                }
        }
    }

    /**
     * 获取缓存的key，使用enrollId和aspirationId组合
     */
    private fun getCacheKey(): String {
        // Ids "12" and "7" give "12_7"; two null ids give "_".
        return "${currentEnrollId ?: ""}_${currentAspirationId ?: ""}"
    }

    /**
     * 加载已缓存的AI策略内容
     */
    private suspend fun loadCachedAiStrategy() {
        val cacheKey = getCacheKey()
        // Both ids null or empty produce "_", so nothing is read under that shared key.
        if (cacheKey.isBlank() || cacheKey == "_") {
            Timber.d("AI_LOG loadCachedAiStrategy(): cacheKey is empty, skip loading")
            return
        }

        try {
            // A stored value that is not a String fails the cast and is logged by the catch below.
            val cachedContent = dataStoreRepository.getValue(
                AppPrefs.AI_STRATEGY_CACHE,
                cacheKey
            ) as String?
            
            if (!cachedContent.isNullOrEmpty()) {
                Timber.i("AI_LOG loadCachedAiStrategy(): loaded cached content for key=$cacheKey")
                _aiStrategyContent.value = cachedContent
                // Restored text is marked Completed, the same state a finished stream leaves.
                _aiStrategyState.value = AiStrategyState.Completed
            } else {
                Timber.d("AI_LOG loadCachedAiStrategy(): no cached content for key=$cacheKey")
            }
        } catch (e: Exception) {
            Timber.e(e, "AI_LOG loadCachedAiStrategy(): error loading cache")
        }
    }

    /**
     * 保存AI策略内容到缓存
     */
    private suspend fun saveAiStrategyToCache(content: String) {
        val cacheKey = getCacheKey()
        // Uses the same rule as loading, so saves and reads go to matching keys.
        if (cacheKey.isBlank() || cacheKey == "_") {
            Timber.d("AI_LOG saveAiStrategyToCache(): cacheKey is empty, skip saving")
            return
        }

        try {
            // The value comes before the key here, the reverse of the getValue call.
            dataStoreRepository.save(AppPrefs.AI_STRATEGY_CACHE, content, cacheKey)
            Timber.i("AI_LOG saveAiStrategyToCache(): saved content for key=$cacheKey")
        } catch (e: Exception) {
            Timber.e(e, "AI_LOG saveAiStrategyToCache(): error saving cache")
        }
    }

    fun generateAiStrategy() {
        viewModelScope.launch {
            aspirationRepository.getMajorAnalysisStream(currentEnrollId, currentAspirationId)
                .onStart {
                    Timber.i("AI_LOG generateAiStrategy(): stream started")
                    _aiStrategyState.value = AiStrategyState.Generating
                    // Clears earlier text so a rerun does not append to the old result.
                    _aiStrategyContent.value = ""
                }
                .catch { e ->
                    Timber.e(e, "AI_LOG generateAiStrategy(): stream error")
                    // This leaves the state as Error, so onCompletion skips caching and partial
                    // text is not saved.
                    _aiStrategyState.value = AiStrategyState.Error(e.message ?: "生成失败")
                }
                .onCompletion {
                    Timber.i("AI_LOG generateAiStrategy(): stream completed")
                    // Only a stream that ends while still Generating is cached.
                    if (_aiStrategyState.value is AiStrategyState.Generating) {
                        _aiStrategyState.value = AiStrategyState.Completed
                        
                        // 流式请求完成后，保存内容到缓存
                        val finalContent = _aiStrategyContent.value
                        saveAiStrategyToCache(finalContent)
                    }
                }
                .collect { chunk ->
                    Timber.d("AI_LOG generateAiStrategy(): received chunk=$chunk")
                    // 模拟打字机效果，逐字追加
                    chunk.forEachIndexed { index, char ->
                        _aiStrategyContent.value += char
                        // 只有当 chunk 长度大于1时才逐字延时
                        if (chunk.length > 1) {
                             // A chunk "abc" takes about 90 ms to show, while a one-character
                             // chunk is appended at once; collecting is sequential, so the next
                             // chunk waits.
                             delay(30) // 30ms 每个字符
                        }
                    }
                }
        }
    }

    fun resetAiStrategy() {
        // The cache is untouched, so the next loadAnalysisData restores the saved text again.
        _aiStrategyState.value = AiStrategyState.Idle
        _aiStrategyContent.value = ""
    }
}
