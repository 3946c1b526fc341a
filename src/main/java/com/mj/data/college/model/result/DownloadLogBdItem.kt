/*
 * Describes one download log entry of the bd kind, with every field nullable for Gson parsing.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a no-argument constructor exists and keys missing from the
 * JSON stay null.
 */
data class DownloadLogBdItem(
    val subject: String? = null,
    val name: String? = null,
    @SerializedName("bdType")
    val bdType: String? = null,
    @SerializedName("lastDownloadTime")
    val lastDownloadTime: String? = null,
    val id: String? = null,
    val url: String? = null,
    @SerializedName("isUpdate")
    val isUpdate: Int? = null
)
