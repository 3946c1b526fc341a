package com.obvolia.gaokao.main.paper

// 数据类：下载记录
data class DownloadRecord(
    val id: String,
    val downloadTime: Long
)
