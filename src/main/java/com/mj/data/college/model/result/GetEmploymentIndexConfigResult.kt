package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

/**
 * 就业首页配置：轮播图、入口菜单、热门榜单、行业研究与职业精选
 */
data class GetEmploymentIndexConfigResult(
    @SerializedName("banner")
    val banner: List<BannerItem>? = null,
    @SerializedName("menu")
    val menu: List<MenuItem>? = null,
    @SerializedName("ranking")
    val ranking: EmploymentRanking? = null,
    @SerializedName("research")
    val research: EmploymentResearch? = null,
    @SerializedName("careerSelection")
    val careerSelection: List<EmploymentCareerSelectionItem>? = null,
)
