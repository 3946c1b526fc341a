/*
 * Wraps the value of Compose State and MutableState holders for the volunteer simulation screen in
 * one-line typed readers and writers. Readers return the holder's current value, and a read made
 * during composition subscribes that composable to later changes. Writers replace the whole value
 * with the one passed. No state is kept here; each call acts only on the holder it receives.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetJobListResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem
import com.obvolia.gaokao.feature.volunteer.preview.VolunteerDisplayMode
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SelectedMajorFilter

/**
 * Small read and write accessors for the volunteer simulation screen's observable
 * state, such as school lists, selections, filters and loading results.
 */
private fun readMatchSchoolsFirst(state: State<List<MatchSchoolItem>>): List<MatchSchoolItem> = state.value

/**
 * Same body as readMatchSchoolsFirst and readMatchSchoolsThird, so all three give the same result
 * for the same holder.
 */
private fun readMatchSchoolsSecond(state: State<List<MatchSchoolItem>>): List<MatchSchoolItem> = state.value

private fun readMatchSchoolsThird(state: State<List<MatchSchoolItem>>): List<MatchSchoolItem> = state.value

/**
 * Passing null clears the selection in the holder.
 */
private fun writeSelectedSchool(state: MutableState<MatchSchoolItem?>, item: MatchSchoolItem?) {
    state.value = item
}

private fun readFlag(state: State<Boolean>): Boolean = state.value

private fun readSchoolItem(state: State<MatchSchoolItem?>): MatchSchoolItem? = state.value

private fun readFocusedSchool(state: State<MatchSchoolItem?>): MatchSchoolItem? = state.value

private fun writeDisplayMode(state: MutableState<VolunteerDisplayMode>, mode: VolunteerDisplayMode) {
    state.value = mode
}

/**
 * Returns the whole LoadingState, not its String payload, so the caller decides how to handle each
 * loading case.
 */
private fun readLoadingState(state: State<LoadingState<String>>): LoadingState<String> = state.value

/**
 * Null clears the purity detail held in the state.
 */
private fun writePurityDetail(state: MutableState<PurityDetailData?>, data: PurityDetailData?) {
    state.value = data
}

private fun readBatchList(state: State<List<BatchListItem>>): List<BatchListItem> = state.value

/**
 * Same body as writeSelectedSchool; the two differ only in which holder the caller passes.
 */
private fun writeHighlightedSchool(state: MutableState<MatchSchoolItem?>, item: MatchSchoolItem?) {
    state.value = item
}

private fun readSchoolCollectList(state: State<List<SchoolCollectItem>>): List<SchoolCollectItem> = state.value

/**
 * The new list replaces the old one whole, and an empty list leaves no favorites.
 */
private fun writeFavoriteSchools(state: MutableState<List<FavoriteSchool>>, list: List<FavoriteSchool>) {
    state.value = list
}

private fun writeSelectedTags(state: MutableState<List<String>>, list: List<String>) {
    state.value = list
}

private fun readSpecialCollectList(state: State<List<SpecialCollectItem>>): List<SpecialCollectItem> = state.value

private fun writeSelectedMajorFilters(state: MutableState<List<SelectedMajorFilter>>, list: List<SelectedMajorFilter>) {
    state.value = list
}

/**
 * A null result is returned unchanged for the caller to handle.
 */
private fun readJobList(state: State<GetJobListResult?>): GetJobListResult? = state.value

private fun writeFavoriteCareers(state: MutableState<List<FavoriteCareer>>, list: List<FavoriteCareer>) {
    state.value = list
}

/**
 * Null clears any advanced filter data.
 */
private fun writeAdvancedFilter(state: MutableState<AdvancedFilterData?>, data: AdvancedFilterData?) {
    state.value = data
}

/**
 * Stores the callback without calling it; null removes it.
 */
private fun writeOnClick(state: MutableState<(() -> Unit)?>, function: (() -> Unit)?) {
    state.value = function
}
