/*
 * Holds, as one immutable value, everything the aspiration input screen draws: login and entry
 * flags, loading states for score float, match counts, matched school lists, same-choice schools,
 * searches, saving and school or major details, plus paging counters, the chosen filters and sort
 * order, the option lists for the filter panel, and the aspiration table with the user's info.
 * Each LoadingState field tracks one request, and plain lists or nullable results keep data next
 * to it. Nothing here computes anything; to change the screen, a holder builds a new value with
 * copy and publishes it.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.mj.data.college.model.result.GetSpecialDetailResult
import com.mj.data.college.model.result.MajorSearchResult
import com.mj.data.college.model.result.MatchSchoolCountResult
import com.mj.data.college.model.result.MatchSchoolListResult
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.OrderFilter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

/**
 * Every field has a default, so AspirationInputUiState() is a complete starting screen.
 * initialState begins as Loading, while every per-request state begins as Initial and every list
 * starts empty. Paging starts at page 1 with 10 rows per page, and hasMoreData and isLoadingMore
 * start false. selectedOrder takes the first entry of OrderFilter.ALL, currentBatch defaults to
 * batch 1 named 本科批, and maxSpecialCount is 30. Because this is a data class, equals compares
 * every field, so two copies holding the same values are equal.
 */
data class AspirationInputUiState(
    val hasLogin: Boolean = false,
    val isFromDetail: Boolean = false,
    val initialState: LoadingState<Unit> = LoadingState.Loading,
    // 成绩相关状态
    val scoreFloatState: LoadingState<ScoreFloatResult> = LoadingState.Initial,
    // 匹配学校数量状态
    val matchSchoolCountState: LoadingState<MatchSchoolCountResult> = LoadingState.Initial,
    // 菜单项
    val currentMovedTabNavItem: MovedTabNavItem = MovedTabNavItem("院校优先", 0),
    // 当前导航tab code
    val currentAntiNavTabCode: String = "",
    // 匹配院校列表状态
    val matchSchoolListState: LoadingState<MatchSchoolListResult> = LoadingState.Initial,
    // 已选筛选列表
    val selectedFilterList: List<Filter> = emptyList(),
    // 当前排序
    val selectedOrder: OrderFilter = OrderFilter.ALL[0],
    // 学校列表
    val schoolList: List<SchoolCloud> = emptyList(),
    // 当前页码
    val currentPage: Int = 1,
    // 页大小
    val pageSize: Int = 10,
    // 是否还有更多数据
    val hasMoreData: Boolean = false,
    // 是否正在加载更多
    val isLoadingMore: Boolean = false,
    // 加载更多错误信息
    val loadMoreError: String? = null,
    // 省份
    val province: Province? = null,
    // 同类志愿
    val getSchoolSameSelectListState: LoadingState<GetSchoolSameSelectResult> = LoadingState.Initial,

    // 筛选面板相关
    val hotProvinceFilterList: List<ProvinceFilter> = emptyList(),
    val schoolTypeFilterList: List<SchoolTypeFilter> = emptyList(),
    val schoolNatureFilterList: List<SchoolNatureFilter> = emptyList(),
    val schoolLabelFilterList: List<SchoolLabelFilter> = emptyList(),
    val schoolBatchFilterList: List<SchoolBatchFilter> = emptyList(),
    val currentBatch: MatchingBatch = MatchingBatch(1, "本科批", 0, true),
    val batchList: List<MatchingBatch> = emptyList(),
    val allSpecialFilterList: List<SpecialFilter> = emptyList(),
    val allGrade2SpecialFilterList: List<SpecialFilter> = emptyList(),
    val hotGrade3SpecialFilterList: List<SpecialFilter> = emptyList(),
    val specialSearchValue: String = "",
    val specialSearchState: LoadingState<List<SpecialSearchResult>> = LoadingState.Initial,
    val specialSearchResultList: List<SpecialSearchResult> = emptyList(),
    val allMajorFilterList: List<MajorFilter> = emptyList(),
    val allMajorTypeList: List<MajorFilter> = emptyList(),
    val hotMajorFilterList: List<MajorFilter> = emptyList(),
    val majorSearchValue: String = "",
    val majorSearchState: LoadingState<List<MajorSearchResult>> = LoadingState.Initial,
    val majorSearchResultList: List<MajorSearchResult> = emptyList(),

    // 志愿表相关状态
    val aspiration: Aspiration = Aspiration(),
    val userInfo: UserInfo = UserInfo(),
    val myEqualScoreList: List<MyEqualScoreCloud> = emptyList(),
    val maxSpecialCount: Int = 30,
    val countType: Int = 1,
    // 保存志愿表状态
    val saveAspirationState: LoadingState<String> = LoadingState.Initial,

    val closePreviewPopup: Boolean = false,
    val currentSchool: SchoolCloud? = null,
   // 学校详情状态
    val getSchoolDetailState: LoadingState<GetSchoolDetailResult> = LoadingState.Initial,
    val getSchoolDetailResult: GetSchoolDetailResult? = null,
    // 专业详情状态
    val getSpecialDetailState: LoadingState<GetSpecialDetailResult> =
        LoadingState.Initial,
    val getSpecialDetailResult: GetSpecialDetailResult? = null
)
