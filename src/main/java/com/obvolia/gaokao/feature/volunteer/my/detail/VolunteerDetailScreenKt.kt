/*
 * Builds the volunteer detail screen's event handling on top of Compose state holders. Small
 * private helpers read or write a single `State` or `MutableState` value. Three handlers use them.
 * A lifecycle observer reloads the detail on resume. An add-volunteer click turns the loaded
 * detail into an edit-mode `Volunteer` and opens the simulation screen. An access gate either runs
 * an action or raises a popup flag. The observer is registered when the effect starts and must be
 * removed through the returned dispose result.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.isEvaluating
import com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditDataHolder
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerCacheRepository
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast

/**
 * Each getter returns the holder's current value at call time, so callers see the latest state
 * rather than a captured snapshot.
 */
private fun getVolunteerItem(state: State<Volunteer2026ListItem?>): Volunteer2026ListItem? = state.value

private fun getFlag6(state: State<Boolean>): Boolean = state.value

private fun getUserInfo(state: State<UserInfo>): UserInfo = state.value

private fun getDetailResult(state: State<VolunteerDetailResult?>): VolunteerDetailResult? = state.value

/**
 * Each setter overwrites the holder's value; Compose then recomposes whatever read that holder.
 */
private fun setFlag10(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlag9(state: MutableState<Boolean>): Boolean =
    state.value

private fun getMatchSchool12(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? = state.value

private fun getFlag15(state: MutableState<Boolean>): Boolean =
    state.value

private fun setFlag16(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getText18(state: MutableState<String>): String =
    state.value

private fun getFlag21(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag22(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlag24(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag25(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlag29(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag30(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlag32(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag33(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFlag35(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag36(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getPurity38(state: MutableState<PurityDetailData?>): PurityDetailData? =
    state.value

private fun getFlag41(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag42(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getMatchSchool44(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? =
    state.value
private fun getFlag47(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag48(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Reloads the detail on resume when any of the refresh conditions holds.
internal fun lifecycleObserverEffect(lifecycleOwner: LifecycleOwner, viewModel: VolunteerDetailViewModel, detailResult: State<VolunteerDetailResult?>, onDispose: DisposableEffectScope): DisposableEffectResult {
        // Only `ON_RESUME` is handled; every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // All three conditions are assigned before the `||` test, so `takeNeedRefresh` and
                // `consumeEnteredAiDetail` run on every resume even when an earlier condition is
                // already true.
                val fromEdit = VolunteerEditDataHolder.takeNeedRefresh()
                // A null detail result makes this comparison null == 4, which is false, so a
                // missing detail alone never triggers a reload.
                val reportPossiblyChanged = getDetailResult(detailResult)?.evaluationStatus == 4
                val enteredAiDetail = viewModel.consumeEnteredAiDetail()
                // For example, if nothing came from edit and status is 4, the reload runs; if
                // status is 2 and both other calls return false, nothing is loaded.
                if (fromEdit || reportPossiblyChanged || enteredAiDetail) {
                    viewModel.loadVolunteerDetail()
                }
            }
        }
        // The observer must be removed in the dispose block below; otherwise it would keep firing
        // after the effect leaves composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The dispose result is returned to the `DisposableEffect` caller, which runs the removal
        // when the effect is disposed or restarted.
        return onDispose.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

private fun getFlag57(state: MutableState<Boolean>): Boolean =
    state.value
private fun setFlag58(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun addVolunteerClick(detailResult: State<VolunteerDetailResult?>, navigationActions: AppNavigationActions, volunteerRepository: VolunteerCacheRepository, volunteerItem: State<Volunteer2026ListItem?>, userInfo: State<UserInfo>) {
                            // `isEvaluating` is applied to a possibly null status, so a missing
                            // detail result is also passed to it.
                            if (getDetailResult(detailResult)?.evaluationStatus.isEvaluating) {
                                showToast("正在诊断中，无法添加志愿")
                            } else {
                                // With no detail result loaded, the click does nothing: no toast
                                // and no navigation.
                                getDetailResult(detailResult)?.let {
                                    // Each field prefers the detail result, then the list item,
                                    // then a default. For example, a null detail id with item id
                                    // "a" gives "a", and both null gives "".
                                    val volunteerId = it.id ?: getVolunteerItem(volunteerItem)?.id ?: ""
                                    val schoolName = it.name
                                    val batchName =
                                        it.batchNo ?: getVolunteerItem(volunteerItem)?.batchNo
                                        ?: ""
                                    val selectedSubject = it.selectedSubject
                                        ?: getVolunteerItem(volunteerItem)?.selectedSubject ?: ""
                                    // A missing score or rank from both sources falls back to 0,
                                    // not null.
                                    val score = it.score ?: getVolunteerItem(volunteerItem)?.score
                                        ?: 0
                                    val rank = it.rankNum ?: getVolunteerItem(volunteerItem)?.rankNum
                                        ?: 0
                                    // A null school list becomes empty, so `Volunteer.editMode`
                                    // always receives a list.
                                    val schoolScores = it.schoolScoresWithSelectedSpecials ?: emptyList()
                                    val volunteer = Volunteer.editMode(
                                        id = volunteerId,
                                        name = schoolName,
                                        batch = batchName,
                                        subject = selectedSubject,
                                        score = score,
                                        rank = rank,
                                        schools = schoolScores
                                    )
                                    // The user info is read at click time, so navigation uses the
                                    // current value of the state.
                                    navigationActions.navigateToVolunteerSimulation(
                                        getUserInfo(userInfo), volunteer = volunteer, cacheRepository = volunteerRepository
                                    )
                                }
                            }
                        }

/**
 * Gates an action on access: when `getFlag6` is true, the action runs; otherwise only the popup
 * flag is set to true and the action is skipped.
 */
private fun onFlagClick(onClickAction: () -> Unit, hasAccess: State<Boolean>, showMembershipPurchasePopup: MutableState<Boolean>) {
        if (getFlag6(hasAccess)) {
            onClickAction()
        } else {
            setFlag30(showMembershipPurchasePopup, true)
        }
    }
