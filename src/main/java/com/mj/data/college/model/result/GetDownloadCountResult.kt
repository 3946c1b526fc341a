package com.mj.data.college.model.result

/**
 * 下载限制
 * @property vipType VIP类型
 * @property downloadCount 下载次数
 */
data class GetDownloadCountResult(
    val vipType: Int? = null,
    val downloadCount: Int? = null
)
