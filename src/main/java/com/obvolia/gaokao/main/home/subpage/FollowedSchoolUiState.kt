/*
 * Holds the screen state for followed schools, their admission brochures, login status and paging
 * of the followed list.
 */
package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.model.result.PlanRemark4DetailNew
import com.mj.data.college.model.result.SchoolCollectItem

/**
 * Defaults describe a first load: paging starts at page 1 with hasMore true, nothing selected, and
 * no loading flags set.
 */
data class FollowedSchoolUiState(
    val isRefreshing: Boolean = false,
    val followedSchools: List<SchoolCollectItem> = emptyList(),
    val selectedSchool: SchoolCollectItem? = null,
    val admissionBrochures: List<PlanRemark4DetailNew> = emptyList(),
    val isFollowedSchoolsLoading: Boolean = false,
    val isBrochuresLoading: Boolean = false,
    val hasLogin: Boolean = false,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val isLoadMore: Boolean = false,
)
