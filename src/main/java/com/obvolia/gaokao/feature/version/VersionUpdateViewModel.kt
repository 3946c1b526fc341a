/*
 * Drives the app-update dialog by turning the repository's update status stream into one immutable
 * UI state that the screen observes. checkVersion starts collecting statuses and then asks the
 * repository to check, so each later status becomes a copy of the current state. Download, retry
 * and cancel calls go to the repository and also set downloadProgress directly, which doubles as
 * the guard against repeated taps. Installing uses its own flag, which clears itself after two
 * seconds. The repository is initialized once at construction, before any of these calls can run.
 */
package com.obvolia.gaokao.feature.version

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.repository.VersionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 版本更新ViewModel
 */
@HiltViewModel
class VersionUpdateViewModel @Inject constructor(
    private val versionRepository: VersionRepository
) : ViewModel() {

    /**
     * Every change replaces the whole state through copy, so fields a transition does not name
     * keep their old values; for example, versionInfo survives an Error, so retryUpdate can reuse
     * it.
     */
    private val _uiState = MutableStateFlow(VersionUpdateUiState())
    val uiState: StateFlow<VersionUpdateUiState> = _uiState.asStateFlow()

    // 防止重复安装标志
    private var isInstalling = false

    init {
        Timber.d("VersionUpdateViewModel: 初始化")
        // 初始化版本仓库
        versionRepository.initialize()
    }

    /**
     * 检查版本更新
     */
    fun checkVersion(updateUrl: String) {
        Timber.d("VersionUpdateViewModel: 开始检查版本，URL: %s", updateUrl)

        // The collector runs in viewModelScope, so it stops when the ViewModel is cleared. It is
        // set up before the check is requested at the end of this method.
        viewModelScope.launch {
            versionRepository.updateStatus.collect { status ->
                Timber.d("VersionUpdateViewModel: 状态变化: %s", status::class.simpleName)

                // Every branch except Checking sets isLoading to false, so the spinner shows only
                // while a check is in progress.
                when (status) {
                    is VersionRepository.UpdateStatus.Idle -> {
                        Timber.d("VersionUpdateViewModel: 空闲状态")
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                    is VersionRepository.UpdateStatus.Checking -> {
                        Timber.d("VersionUpdateViewModel: 检查中...")
                        _uiState.value = _uiState.value.copy(
                            isLoading = true,
                            showDialog = false
                        )
                    }
                    is VersionRepository.UpdateStatus.Available -> {
                        Timber.d("VersionUpdateViewModel: 发现新版本: %s", status.versionInfo.versionName)
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = true,
                            versionInfo = status.versionInfo
                        )
                    }
                    is VersionRepository.UpdateStatus.NoUpdate -> {
                        Timber.d("VersionUpdateViewModel: 无更新")
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = false
                        )
                    }
                    is VersionRepository.UpdateStatus.Downloading -> {
                        Timber.d("VersionUpdateViewModel: 下载中，进度: %d%%", status.progress)
                        // Real progress replaces the provisional value 1 set by startDownload or
                        // retryUpdate, and the dialog stays open.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = true,
                            downloadProgress = status.progress
                        )
                    }
                    is VersionRepository.UpdateStatus.Downloaded -> {
                        Timber.d("VersionUpdateViewModel: 下载完成，文件路径: %s", status.filePath)
                        // Progress stays at 100 after a download, so startDownload keeps ignoring
                        // taps until cancelUpdate or an Error sets it back to 0.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = false,
                            downloadProgress = 100
                        )
                    }
                    is VersionRepository.UpdateStatus.Installed -> {
                        Timber.d("VersionUpdateViewModel: 已安装")
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = false
                        )
                    }
                    is VersionRepository.UpdateStatus.Error -> {
                        Timber.e("VersionUpdateViewModel: 错误: %s", status.message)
                        // Resetting progress to 0 lets both startDownload and retryUpdate go
                        // through again. versionInfo is kept for the next attempt.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            showDialog = false,
                            errorMessage = status.message,
                            downloadProgress = 0
                        )
                    }
                }
            }
        }

        // The repository does the network check. Its result arrives only through the status
        // collector above, not as a return value.
        versionRepository.checkVersion(updateUrl)
    }

    /**
     * 开始下载
     */
    fun startDownload() {
        // 防止重复点击
        if (_uiState.value.downloadProgress > 0) {
            // Any value above zero counts as busy, including 100 after a finished download.
            Timber.d("VersionUpdateViewModel: 已经在下载中，忽略重复点击")
            return
        }

        val versionInfo = _uiState.value.versionInfo
        // With no versionInfo, because no Available status has been seen, the call does nothing
        // and the state stays unchanged.
        if (versionInfo != null) {
            Timber.d("VersionUpdateViewModel: 开始下载，URL: %s", versionInfo.downloadUrl)
            // Progress 1 marks the download as started before the repository reports any progress,
            // so the guard above rejects a second tap. cancelUpdate or an error status sets it back to 0.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                showDialog = true,
                downloadProgress = 1 // 设置初始进度为1，防止重复点击
            )
            versionRepository.startDownload(versionInfo.downloadUrl)
        }
    }

    /**
     * 取消更新
     */
    fun cancelUpdate() {
        Timber.d("VersionUpdateViewModel: 取消更新")
        versionRepository.cancelUpdate()
        // The state is changed here as well as in the repository, so the next startDownload passes
        // its guard at once. versionInfo stays set.
        _uiState.value = _uiState.value.copy(
            showDialog = false,
            downloadProgress = 0
        )
    }

    /**
     * 关闭错误提示
     */
    fun dismissError() {
        Timber.d("VersionUpdateViewModel:  dismiss 错误")
        // One dismiss closes both the error message and the install-permission dialog.
        _uiState.value = _uiState.value.copy(
            showInstallPermissionDialog = false,
            errorMessage = null
        )
    }

    /**
     * 请求安装权限
     */
    fun requestInstallPermission() {
        Timber.d("VersionUpdateViewModel: 请求安装权限")
        _uiState.value = _uiState.value.copy(showInstallPermissionDialog = true)
    }

    /**
     * 重新尝试更新
     */
    fun retryUpdate() {
        // 防止重复点击
        if (_uiState.value.downloadProgress > 0 && _uiState.value.downloadProgress < 100) {
            // Unlike startDownload, this guard lets 100 through. At progress 100 a retry starts a
            // new download, while at 40 it is ignored.
            Timber.d("VersionUpdateViewModel: 已经在下载中，忽略重试点击")
            return
        }

        Timber.d("VersionUpdateViewModel: 重新尝试更新")
        val versionInfo = _uiState.value.versionInfo
        if (versionInfo != null) {
            // Clearing errorMessage here hides the error as soon as the new download begins.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                showDialog = true,
                downloadProgress = 1, // 设置初始进度为1，防止重复点击
                errorMessage = null
            )
            versionRepository.startDownload(versionInfo.downloadUrl)
        }
    }

    /**
     * 安装已存在的APK文件
     */
    fun installExistingApk() {
        // 防止重复安装
        if (isInstalling) {
            Timber.d("VersionUpdateViewModel: 正在安装中，忽略重复点击")
            return
        }

        // The flag is set before the repository call, so a tap that arrives during the call is
        // also rejected.
        isInstalling = true
        Timber.d("VersionUpdateViewModel: 安装已存在的 APK 文件")
        versionRepository.installExistingApk()

        // 2秒后重置标志，防止长时间卡住
        viewModelScope.launch {
            // The flag clears after 2000 ms whatever the install outcome, so only taps within that
            // window are ignored.
            delay(2000)
            isInstalling = false
        }
    }
}
