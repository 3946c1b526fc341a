/*
 * Describes one career choice parsed from JSON by Gson; every field is nullable, defaults to null,
 * and salary stays as text rather than a number.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class EmploymentCareerSelectionItem(
    @SerializedName("suite")
    val suite: String? = null,

    /**
     * 职业名称
     */
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("id")
    val id: String? = null,
    /**
     * 职业收入
     */
    @SerializedName("salary")
    val salary: String? = null,
)
