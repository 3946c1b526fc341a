package com.obvolia.gaokao.feature.version

import com.mj.data.college.repository.VersionRepository

/**
 * 版本更新界面状态
 */
data class VersionUpdateUiState(
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val showInstallPermissionDialog: Boolean = false,
    val versionInfo: VersionRepository.VersionInfo? = null,
    val downloadProgress: Int = 0,
    val errorMessage: String? = null
)
