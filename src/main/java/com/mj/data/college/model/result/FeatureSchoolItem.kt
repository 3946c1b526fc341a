/*
 * Holds one school entry as nullable strings, each bound by Gson's SerializedName to a JSON key
 * equal to its property name, so renaming a property in Kotlin keeps the JSON key unchanged.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class FeatureSchoolItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("levelLabel")
    val levelLabel: String? = null,
    @SerializedName("nature")
    val nature: String? = null,
    @SerializedName("batchName")
    val batchName: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("subjectType")
    val subjectType: String? = null,
    @SerializedName("score")
    val score: String? = null,
)
