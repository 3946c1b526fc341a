/*
 * Holds one message record; every field is nullable with a null default, so any field may be left
 * unset.
 */
package com.mj.data.college.model.result

data class MessageItem(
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
    val updateTime: String? = null
)
