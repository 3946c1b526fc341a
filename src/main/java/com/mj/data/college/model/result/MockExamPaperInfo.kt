/*
 * Holds one mock exam paper record read from JSON, where each SerializedName pins its JSON key
 * even if the property is renamed.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Because every property defaults to null, Kotlin also emits a no-argument constructor, and absent
 * JSON keys leave fields null.
 */
data class MockExamPaperInfo(
    val id: String? = null,
    val name: String? = null,
    val subject: String? = null,
    @SerializedName("viewNum")
    val viewNum: Int? = null,
    val url: String? = null,
    @SerializedName("parentId")
    val parentId: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
)
