/*
 * Holds one image entry with its imgUrl, sort value, joinId and create and update times.
 */
package com.mj.data.college.model.result

data class Img(
    val createTime: String? = null,
    val id: String? = null,
    val imgUrl: String? = null,
    val joinId: String? = null,
    val sort: Int? = null,
    val updateTime: String? = null
)
