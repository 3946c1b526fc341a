package com.obvolia.gaokao.main.job.detail.subpage

// 创建专用的数据类来存储分类信息
data class ClassificationItem(
    val title: String,
    val description: String,
    val id: String? = null
)
