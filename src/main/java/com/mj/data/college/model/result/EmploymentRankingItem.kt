package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 *@描述： 高校详情：就业率排行实体类
 */
data class EmploymentRankingItem(

	@SerializedName("id") val id: String? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("parentId") val parentId: String? = null,
	@SerializedName("level") val level: Int? = null,
	@SerializedName("salaryAvg") val salaryAvg: Double? = null,
	@SerializedName("firstName") val firstName: String? = null,
	@SerializedName("secondName") val secondName: String? = null,
	@SerializedName("shortName") val shortName: String? = null,
	@SerializedName("firstId") val firstId: String? = null,
	@SerializedName("secondId") val secondId: String? = null,
	@SerializedName("highlights") val highlights: String? = null,
	@SerializedName("comprehensiveScore") val comprehensiveScore: String? = null,
	@SerializedName("comprehensiveScore1") val comprehensiveScore1: String? = null,
	@SerializedName("score") val score: Double? = null
)
