/*
 * Holds one immutable snapshot of a detail screen's state: login status and user info, the
 * progress and result of five separate detail requests, the progress of a collect toggle, and the
 * user's chosen filters, tab and sort order. Each request keeps its LoadingState and its nullable
 * result in two independent fields, so both must be updated for them to agree.
 */
package com.obvolia.gaokao.feature.special.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import com.mj.data.college.model.result.GetSpecialDetailTopResult
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.UserInfo

/**
 * Every property has a default, so a no-argument instance is the starting state. All properties
 * are val, so changes are made through copy.
 */
data class SpecialDetailUiState(
    val hasLogin: Boolean = false,
    val userInfo: UserInfo = UserInfo(),

    val getSpecialDetailTopState: LoadingState<GetSpecialDetailTopResult?> = LoadingState.Initial,
    val specialDetailTop: GetSpecialDetailTopResult? = null,

    val getSpecialDetailZyState: LoadingState<GetSpecialDetailZyResult?> = LoadingState.Initial,
    val specialDetailZy: GetSpecialDetailZyResult? = null,

    val getSpecialDetailSchoolState: LoadingState<GetSpecialDetailSchoolResult?> = LoadingState.Initial,
    val specialDetailSchool: GetSpecialDetailSchoolResult? = null,

    val getSpecialDetailJobState: LoadingState<GetSpecialDetailJobResult?> = LoadingState.Initial,
    val specialDetailJob: GetSpecialDetailJobResult? = null,

    val getSpecialDetailJobFxState: LoadingState<GetSpecialDetailJobFxResult?> = LoadingState.Initial,
    val specialDetailJobFx: GetSpecialDetailJobFxResult? = null,

    val toggleCollectState: LoadingState<String?> = LoadingState.Initial,

    val selectedFilterList: List<Filter> = emptyList(), //选中的帅选列表

    val currentTabIndex: Int = 0,                                       // 当前选中的Tab
    val selectedOrder: SpecialDetailOrder = SpecialDetailOrder.DEFAULT,


    )
