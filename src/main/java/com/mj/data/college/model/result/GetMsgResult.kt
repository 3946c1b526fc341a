package com.mj.data.college.model.result

/**
 * 消息详情数据类
 *
 * @property id String?
 * @property title String?
 * @property content String?
 * @property createTime String?
 * @property isRead Int?
 * @property comeFrom String?
 * @property createBy String?
 * @property img String?
 * @property num Int?
 * @property remark String?
 * @property sort Any?
 * @property status Any?
 * @property type String?
 * @property updateBy String?
 * @property updateTime String?
 */
data class GetMsgResult(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val createTime: String? = null,
    val isRead: Int? = null,
    val comeFrom: String? = null,
    val createBy: String? = null,
    val img: String? = null,
    val num: Int? = null,
    val remark: String? = null,
    val sort: Any? = null,
    val status: Any? = null,
    val type: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
)
