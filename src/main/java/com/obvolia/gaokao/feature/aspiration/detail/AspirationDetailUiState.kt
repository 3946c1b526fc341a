/*
 * Holds one immutable snapshot of the aspiration detail state: a LoadingState for each fetch and
 * for the save, the fetched results, and flags for sorting, saving and refresh.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.GetSchoolDetailResult

/**
 * By default every LoadingState is Initial, each result is null, and each flag is false except
 * isSortAscending, which starts true.
 */
data class AspirationDetailUiState(
    val getAspirationDetailState: LoadingState<AspirationDetailResult> = LoadingState.Initial,
    val aspirationDetail: AspirationDetailResult? = null,
    val aspirationDetailOrigin: AspirationDetailResult? = null,
    val isSaveEnabled: Boolean = false,
    val isSortAscending: Boolean = true,
    val currentSchool: SchoolCloud? = null,
    val getSchoolDetailState: LoadingState<GetSchoolDetailResult> = LoadingState.Initial,
    val getSchoolDetailResult: GetSchoolDetailResult? = null,
    val saveAspirationState: LoadingState<String> = LoadingState.Initial,
    val isQuickSorted: Boolean = false,
    val isRefreshed: Boolean = false,
)
