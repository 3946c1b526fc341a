/*
 * Describes one major-category menu entry read from the JSON keys id, title and icon, each
 * nullable.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class MenuItem(
    /** 专业类别id */
    @SerializedName("id")
    val id: String? = null,

    /** 专业类别名称 */
    @SerializedName("title")
    val title: String? = null,

    /** 图标url */
    @SerializedName("icon")
    val icon: String? = null
)
