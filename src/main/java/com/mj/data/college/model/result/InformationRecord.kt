package com.mj.data.college.model.result

/**
 * 资讯条目
 */
data class InformationRecord(
    val id: String? = null,
    /** 标题 */
    val title: String? = null,
    /** 封面图 */
    val img: String? = null,
    val type: String? = null,
    /** 阅读数 */
    val num: Int? = null,
    /** 来源 */
    val comeFrom: String? = null,
    val createTime: String? = null
)
