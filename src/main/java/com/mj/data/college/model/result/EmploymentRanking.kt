/*
 * Groups three optional lists returned together: items ranked by salary, items ranked by rating,
 * and enterprises.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class EmploymentRanking(
    @SerializedName("salaryList")
    val salaryList: List<EmploymentRankingItem>? = null,
    @SerializedName("ratingList")
    val ratingList: List<EmploymentRankingItem>? = null,
    @SerializedName("enterprise")
    val enterprise: List<EmploymentEnterpriseItem>? = null,
)
