/*
 * Describes one download log entry of the cc kind, adding an isSingle value kept as a string
 * beside the numeric isUpdate.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class DownloadLogCcItem(
    val subject: String? = null,
    val name: String? = null,
    @SerializedName("lastDownloadTime")
    val lastDownloadTime: String? = null,
    val id: String? = null,
    val url: String? = null,
    @SerializedName("isUpdate")
    val isUpdate: Int? = null,
    @SerializedName("isSingle")
    val isSingle: String? = null
)
