/*
 * Describes one download log entry of the zj kind, identified by province and year, with range and
 * numeric type fields.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Year and type are Int, so Gson reads them as JSON numbers, and a missing key leaves null.
 */
data class DownloadLogZjItem(
    val province: String? = null,
    val year: Int? = null,
    val name: String? = null,
    @SerializedName("lastDownloadTime")
    val lastDownloadTime: String? = null,
    val range: String? = null,
    val id: String? = null,
    val type: Int? = null,
    val url: String? = null,
    @SerializedName("isUpdate")
    val isUpdate: Int? = null
)
