/*
 * Describes one download log entry of the zt kind, adding isSingle and a parentId to the shared
 * fields.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give a no-argument constructor, so Gson leaves fields absent from
 * the JSON as null instead of failing.
 */
data class DownloadLogZtItem(
    val subject: String? = null,
    val name: String? = null,
    @SerializedName("lastDownloadTime")
    val lastDownloadTime: String? = null,
    val id: String? = null,
    val url: String? = null,
    @SerializedName("isUpdate")
    val isUpdate: Int? = null,
    @SerializedName("isSingle")
    val isSingle: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null
)
