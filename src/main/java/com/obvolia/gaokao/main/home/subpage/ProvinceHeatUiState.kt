/*
 * Defines an immutable screen-state snapshot whose defaults describe a logged-out user, nothing
 * refreshed or loaded yet and both school sections still in their loading state.
 */
package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.DiscoverSchoolItem
import com.mj.data.college.model.result.FeatureSchoolItem
import com.mj.data.college.model.result.GetSchoolScaleListResult
import com.obvolia.gaokao.model.UserInfo

/**
 * Discover and feature schools each keep a LoadingState beside a plain list; both start as Loading
 * with an empty list, and the scale filter defaults to UP rather than ALL.
 */
data class ProvinceHeatUiState(
    val hasLogin: Boolean = false,
    val userInfo: UserInfo = UserInfo(),
    val isRefreshing: Boolean = false,
    val schoolScaleListResult: GetSchoolScaleListResult? = null,
    val filterType: SchoolScaleFilterType = SchoolScaleFilterType.UP,
    val selectedFeatureType: FeatureSchoolType = FeatureSchoolType.FEATURE,
    val isLoading: Boolean = false,
    val error: String? = null,
    val discoverSchoolState: LoadingState<List<DiscoverSchoolItem>> = LoadingState.Loading,
    val discoverSchoolList: List<DiscoverSchoolItem> = emptyList(),
    val featureSchoolState: LoadingState<List<FeatureSchoolItem>> = LoadingState.Loading,
    val featureSchoolList: List<FeatureSchoolItem> = emptyList(),
)
