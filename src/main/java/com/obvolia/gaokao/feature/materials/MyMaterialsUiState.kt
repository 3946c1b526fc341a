package com.obvolia.gaokao.feature.materials

import com.mj.data.college.model.result.DownloadLogBdItem
import com.mj.data.college.model.result.DownloadLogCcItem
import com.mj.data.college.model.result.DownloadLogZjItem
import com.mj.data.college.model.result.DownloadLogZtItem
import com.obvolia.gaokao.model.UserInfo

/**
 * 我的材料 UI 状态
 */
data class MyMaterialsUiState(
    val isLoading: Boolean = false,
    val selectedTab: Int = 0,
    val userInfo: UserInfo = UserInfo(),
    val zjList: List<DownloadLogZjItem> = emptyList(),
    val ccList: List<DownloadLogCcItem> = emptyList(),
    val bdList: List<DownloadLogBdItem> = emptyList(),
    val ztList: List<DownloadLogZtItem> = emptyList(),
    val showDownloadDialog: Boolean = false,
    val downloadId: String = "",
    val downloadType: String = "",
    val downloadUrl: String? = null,
    val downloadTitle: String = "",
    val downloadIsSingle: Boolean = false
)
