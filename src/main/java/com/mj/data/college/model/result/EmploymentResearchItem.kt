/*
 * Holds one industry entry that Gson maps from JSON; each field takes the key of the same name and
 * stays null when absent.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * Scale and average salary arrive as strings, so callers must parse them before comparing or
 * sorting numerically.
 */
data class EmploymentResearchItem(

    @SerializedName("suite") val suite: String? = null, //行业集合

    @SerializedName("name") val name: String? = null, //行业名

    @SerializedName("scale") val scale: String? = null, //规模

    @SerializedName("avgSalary") val avgSalary: String? = null, // 平均薪资

    @SerializedName("id") val id: String? = null //行业id
)
