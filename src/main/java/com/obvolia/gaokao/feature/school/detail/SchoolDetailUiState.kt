/*
 * Holds the whole screen state for a school detail page as one immutable value. It covers login
 * status, header, detail and special-config results, each with its own loading state, the selected
 * special filters and tab, and the favorite status.
 */
package com.obvolia.gaokao.feature.school.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.GetSchoolHeadResult
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.obvolia.gaokao.model.UserInfo

/**
 * Being a data class, updates go through copy(). Only the detail state defaults to Loading rather
 * than Initial, and the rank filter starts at "全部".
 */
data class SchoolDetailUiState(
    val userInfo: UserInfo = UserInfo(),
    val hasLogin: Boolean = false,
    val getSchoolHeardState: LoadingState<GetSchoolHeadResult> = LoadingState.Initial,
    val schoolHeard: GetSchoolHeadResult? = null,
    val getSchoolDetailState: LoadingState<GetSchoolDetailNewResult> = LoadingState.Loading,
    val schoolDetail: GetSchoolDetailNewResult? = null,
    val getSchoolSpecialConfigState: LoadingState<GetSchoolSpecialConfigResult> = LoadingState.Initial,
    val schoolSpecialConfig: GetSchoolSpecialConfigResult? = null,
    val selectedSpecialType: String = "",
    val selectedSpecialTab: Int = 0,
    val selectedSpecialRank: String = "全部",
    val currentTabIndex: Int = 0,
    val isCollected: Boolean = false,
    val loadCollectState: LoadingState<Boolean> = LoadingState.Initial,
    val collectState: LoadingState<String> = LoadingState.Initial
)
