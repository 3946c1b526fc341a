/*
 * Holds the materials screen state in one StateFlow and changes it only by copying the current
 * value with new fields. User info is collected from construction on, while download records load
 * only when loadDownloadLog is called. The download dialog is opened with its data by reDownload
 * and hidden by dismissDownloadDialog.
 */
package com.obvolia.gaokao.feature.materials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class MyMaterialsViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyMaterialsUiState())
    val uiState: StateFlow<MyMaterialsUiState> = _uiState.asStateFlow()

    init {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        viewModelScope.launch {
            // Collects until viewModelScope is cancelled. Null emissions are skipped, so the last
            // user info stays.
            userRepository.getUserInfoCloudFlow().collect { cloud ->
                if (cloud != null) {
                    _uiState.value = _uiState.value.copy(userInfo = cloud.toUserInfo())
                }
            }
        }
    }

    /**
     * 拉取下载记录
     */
    fun loadDownloadLog() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                // Only Success and Error change state, so any other emission leaves isLoading
                // true. On Success, a null payload or list becomes an empty list, so each tab's
                // list is replaced, never merged.
                paperRepository.getDownloadLog().collect { result ->
                    if (result is LoadingState.Success) {
                        val data = result.data
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            zjList = data?.zj ?: emptyList(),
                            ccList = data?.cc ?: emptyList(),
                            bdList = data?.bd ?: emptyList(),
                            ztList = data?.zt ?: emptyList()
                        )
                    } else if (result is LoadingState.Error) {
                        _uiState.value = _uiState.value.copy(isLoading = false)
                        Timber.e("获取下载记录失败: ${result.message}")
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the flow clear isLoading instead of failing the coroutine, and
                // the lists keep their previous contents.
                _uiState.value = _uiState.value.copy(isLoading = false)
                Timber.e("获取下载记录异常: ${e.message}")
            }
        }
    }

    fun selectTab(index: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = index)
    }

    /**
     * 打开下载弹窗
     */
    fun reDownload(id: String, type: String, url: String, name: String, isSingle: Boolean = false) {
        _uiState.value = _uiState.value.copy(
            showDownloadDialog = true,
            downloadId = id,
            downloadType = type,
            downloadUrl = url,
            downloadTitle = name,
            downloadIsSingle = isSingle
        )
    }

    /**
     * Only hides the dialog. The id, type, url, title and single flag stay as reDownload set them.
     */
    fun dismissDownloadDialog() {
        _uiState.value = _uiState.value.copy(showDownloadDialog = false)
    }
}
