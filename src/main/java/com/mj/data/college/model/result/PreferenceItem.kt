package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 偏好项
 */
data class PreferenceItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null,
)
