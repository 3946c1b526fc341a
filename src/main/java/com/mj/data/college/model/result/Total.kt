package com.mj.data.college.model.result

/**
 * 套题详情的章节：章节名与该章节的图片列表
 */
data class Total(
    val name: String? = null,
    val imgs: List<Img>? = null
)
