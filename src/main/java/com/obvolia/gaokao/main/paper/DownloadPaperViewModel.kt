/*
 * Runs paper downloads and then refreshes the download count, publishing progress to the UI
 * through one StateFlow of DownloadPaperUiState. sendMSG runs a download flow to completion and
 * only then calls getDownloadCount. That method's collector replaces the state with copies as
 * loading, success or error arrive. Single-paper downloads are also appended to a JSON list in the
 * app's files directory, which isIdDownloaded reads back. Both file paths swallow failures, so a
 * missing or unreadable file behaves as having no record.
 */
package com.obvolia.gaokao.main.paper

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.PaperRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DownloadPaperViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val application: Application
) : ViewModel() {
    /**
     * Written only inside this class; each update copies the current value, so fields not named
     * keep their previous contents.
     */
    private val _uiState = MutableStateFlow(DownloadPaperUiState())
    val uiState: StateFlow<DownloadPaperUiState> = _uiState.asStateFlow()

    fun sendMSG(id: String, type: String, isSingle: Boolean) {
        viewModelScope.launch {
            // Only single downloads are recorded locally, and the record is written before the
            // download flow starts.
            if (isSingle) {
                // 保存下载记录到本地
                saveDownloadUrlToLocal(id)
                // The empty collect starts the flow and suspends until it completes, so the count
                // refresh below waits for the download.
                paperRepository.downloadPaper(id, type).collect { }
            } else {
                paperRepository.downloadPaper1(id, type).collect { }
            }
            // Runs after either branch finishes and launches its own coroutine.
            getDownloadCount(id, type)
        }
    }

    /**
     * 保存下载记录到本地(JSON格式)
     */
    private fun saveDownloadUrlToLocal(id: String) {
        try {
            // The file name is shared with isIdDownloaded, so both must use the same name for
            // lookups to find saved entries.
            val file = File(application.filesDir, "download_records.json")
            val gson = Gson()

            // 读取现有数据
            val existingRecords = if (file.exists()) {
                val json = file.readText()
                val type = object : TypeToken<List<DownloadRecord>>() {}.type
                // Gson yields null for empty text, which falls back to an empty list;
                // toMutableList allows the append below.
                gson.fromJson<List<DownloadRecord>>(json, type)?.toMutableList() ?: mutableListOf()
            } else {
                mutableListOf()
            }

            // 添加新记录
            existingRecords.add(
                DownloadRecord(
                    id = id,
                    downloadTime = System.currentTimeMillis()
                )
            )

            // 保存到JSON文件
            val jsonString = gson.toJson(existingRecords)
            // Rewrites the whole file each time, so an id downloaded twice appears twice;
            // isIdDownloaded only tests for presence.
            file.writeText(jsonString)
        } catch (e: Exception) {
            // 静默处理错误,不影响下载流程
        }
    }

    /**
     * 判断本地是否有指定ID的下载记录
     * @param id 要查询的ID
     * @return true: 本地有该ID的下载记录, false: 本地没有该ID的下载记录
     */
    fun isIdDownloaded(id: String): Boolean {
        return try {
            val file = File(application.filesDir, "download_records.json")
            if (!file.exists()) {
                false
            } else {
                val gson = Gson()
                val json = file.readText()
                val type = object : TypeToken<List<DownloadRecord>>() {}.type
                val records = gson.fromJson<List<DownloadRecord>>(json, type) ?: emptyList()

                // For example, records [a, b] and id "b" give true; malformed JSON lands in the
                // catch and gives false.
                records.any { it.id == id }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取下载次数信息
     */
    fun getDownloadCount(id: String, type: String) {
        viewModelScope.launch {
            // Clears any earlier error and sets loading before the request, so the UI sees a fresh
            // attempt.
            _uiState.value = _uiState.value.copy(
                isLoadingDownloadCount = true,
                downloadCountError = null
            )
            try {
                paperRepository.getDownloadCount(id, type).collect { result ->
                    when (result) {
                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                downloadCountInfo = result.data,
                                isLoadingDownloadCount = false,
                                downloadCountError = null
                            )
                        }
                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(
                                isLoadingDownloadCount = false,
                                downloadCountError = result.message
                            )
                            Timber.e("获取下载次数失败: ${result.message}")
                        }
                        else -> {
                            // Any other LoadingState keeps the loading flag set.
                            _uiState.value = _uiState.value.copy(isLoadingDownloadCount = true)
                        }
                    }
                }
            } catch (e: Exception) {
                // If e.message is null, loading is cleared but no error text is shown.
                _uiState.value = _uiState.value.copy(
                    isLoadingDownloadCount = false,
                    downloadCountError = e.message
                )
                Timber.e("获取下载次数异常: ${e.message}")
            }
        }
    }

}
