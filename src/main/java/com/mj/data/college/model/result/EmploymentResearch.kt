package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 *@描述： 高校详情：关于热门就业行业实体类
 */
data class EmploymentResearch(

	@SerializedName("potentialList") val potentialList: List<EmploymentResearchItem>? = null, //潜力行业
	@SerializedName("highPayingList") val highPayingList: List<EmploymentResearchItem>? = null, //高薪行业
	@SerializedName("traditionalList") val traditionalList: List<EmploymentResearchItem>? = null //传统行业
)
