/*
 * Holds, as one immutable value, everything a ranking-search screen shows: the active tab,
 * keyword, result list, loading flag and chosen item, the filter settings for the school, major,
 * employment and hotspot boards, and a cached result list for each kind of data. Every field is a
 * val, so a change means building a new instance, such as through the generated copy, which leaves
 * earlier snapshots unchanged.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.model.result.CareerIndexItem
import com.mj.data.college.model.result.ExamIndexItem
import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.model.result.HotspotItem
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.SchoolIndexItem
import com.mj.data.college.model.result.SchoolRankItem
import com.mj.data.college.model.result.SpecialIndexItem

/**
 * The defaults describe a fresh screen: first tab, blank keyword, not loading, nothing selected
 * and every cache empty. The school and major filters start as null, while the compensation and
 * rating filters start from fixed all-industry and nationwide labels. Data class equality compares
 * every field, so two states holding equal lists are equal.
 */
data class SearchUiState(
    val currentTab: Int = 0,
    val searchKeyword: String = "",
    val searchResults: List<SearchItem> = emptyList(),
    val isLoading: Boolean = false,
    val selectedItem: SearchItem? = null,

    // 高校榜参数
    val schoolTabIndex: Int = 0,
    val schoolYear: Int? = null,
    val schoolBatchType: Int? = null,
    val schoolRankType: String? = null,
    val schoolProvince: String? = null,

    // 专业榜参数
    val majorYear: Int? = null,
    val majorId: String? = null,

    // 就业榜 - 专业薪酬参数
    val compensationIndustry: String = "全部行业",
    val compensationCity: String = "全国",

    // 就业榜 - 专业评分参数
    val ratingIndustry: String = "全部行业",

    // 热点榜参数
    val hotspotTab: Int = 0,
    val hotspotType: String = "",
    val hotspotDate: String = "",

    // 共享缓存数据
    val careerList: List<GetAllFirstCareerResult> = emptyList(),
    val cachedSchoolList: List<SchoolRankItem> = emptyList(),
    val cachedMajorList: List<MajorRankItem> = emptyList(),
    val cachedCompensationList: List<GetProfessionalCompensationResult> = emptyList(),
    val cachedRatingList: List<GetProfessionalRatingResult> = emptyList(),
    val cachedHotspotList: List<HotspotItem> = emptyList(),
    val cachedSchoolIndexList: List<SchoolIndexItem> = emptyList(),
    val cachedSpecialIndexList: List<SpecialIndexItem> = emptyList(),
    val cachedCareerIndexList: List<CareerIndexItem> = emptyList(),
    val cachedProvinceIndexList: List<ProvinceIndexItem> = emptyList(),
    val cachedExamIndexList: List<ExamIndexItem> = emptyList(),
)
