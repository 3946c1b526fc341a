/*
 * Wires the preference guide's step-by-step form to its Compose content. One class holds the
 * screen's state holders, the view model and the navigation actions, and hands
 * `PreferenceGuideContent` plain snapshot values plus callbacks. Most callbacks write back into
 * those shared `MutableState` holders. The major and career toggles also push the new set to the
 * view model. `currentStep` drives the flow: back and next move it by one, back at step 0 leaves
 * the page, and next at step 7 or beyond saves the collected `UserPreferenceData` through the view
 * model instead of advancing.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast

import timber.log.Timber

/**
 * Owns no state of its own; every holder is created by the caller, so changes made through these
 * callbacks are seen by whoever else reads the same holders.
 */
class PreferenceGuideScreenLambda(
    private val selectedBatch: String?,
    private val viewModel: PreferenceGuideViewModel,
    private val uiState: State<PreferenceGuideUiState>,
    private val navActions: AppNavigationActions,
    private val currentStep: MutableIntState,
    private val selectedCityReq: MutableState<String>,
    private val selectedCityMore: MutableState<Set<String>>,
    private val selectedSchoolReq: MutableState<String>,
    private val selectedSchoolMore: MutableState<Set<String>>,
    private val selectedMajors: MutableState<Set<PreferenceSelection>>,
    private val selectedCareers: MutableState<Set<PreferenceSelection>>,
    private val selectedPriority: MutableState<String>,
    private val selectedTuitionSensitivity: MutableState<String>,
    private val isRegionsExpanded: MutableState<Boolean>,
    private val isSchoolTypeExpanded: MutableState<Boolean>,
    private val showMajorSelectDialog: MutableState<Boolean>,
    private val showCareerSelectDialog: MutableState<Boolean>
) {
    /**
     * Each callback is wrapped in `remember`, so it is built once per call site and reused across
     * recompositions. They read `.value` when invoked, so they always see current state. The
     * unkeyed ones keep the holders captured at first composition even if a new instance with
     * different holders is later invoked at the same place.
     */
    @Composable
    operator fun invoke() {
        // Reading `.value` and `intValue` here subscribes this composition to every holder, so any
        // callback's write triggers a recomposition with the new snapshot.
        PreferenceGuideContent(
            currentStep = currentStep.intValue,
            selectedBatch = selectedBatch,
            batchList = uiState.value.batchList,
            schoolTypeFilterList = uiState.value.schoolTypeFilterList,
            memberPreferenceConfig = uiState.value.memberPreferenceConfig,
            selectedCityReq = selectedCityReq.value,
            selectedCityMore = selectedCityMore.value,
            selectedSchoolReq = selectedSchoolReq.value,
            selectedSchoolMore = selectedSchoolMore.value,
            selectedMajors = selectedMajors.value,
            selectedCareers = selectedCareers.value,
            selectedPriority = selectedPriority.value,
            selectedTuitionSensitivity = selectedTuitionSensitivity.value,
            isRegionsExpanded = isRegionsExpanded.value,
            isSchoolTypeExpanded = isSchoolTypeExpanded.value,
            onBatchChange = remember(viewModel) {
                { batch: String? ->
                    viewModel.updateSelectedBatch(batch ?: "")
                }
            },
            onCityReqChange = remember {
                { city: String ->
                    selectedCityReq.value = city
                    // Only the no-region-limit sentinel clears the extra-province set; choosing
                    // any other value keeps earlier toggles.
                    if (city == "不限地域") selectedCityMore.value = emptySet()
                }
            },
            onCityMoreToggle = remember {
                { prov: String ->
                    val currentSet = selectedCityMore.value.toMutableSet()
                    // Toggles membership on a copy and then assigns a new set; a fresh object
                    // gives the state holder a changed value to report.
                    if (currentSet.contains(prov)) currentSet.remove(prov) else currentSet.add(prov)
                    selectedCityMore.value = currentSet
                }
            },
            onSchoolReqChange = remember {
                { school: String -> selectedSchoolReq.value = school }
            },
            onSchoolMoreToggle = remember {
                { school: String ->
                    val currentSet = selectedSchoolMore.value.toMutableSet()
                    if (currentSet.contains(school)) currentSet.remove(school) else currentSet.add(school)
                    selectedSchoolMore.value = currentSet
                }
            },
            onMajorToggle = remember(uiState, viewModel) {
                { major: String ->
                    if (major == "不限专业") {
                        // Choosing the sentinel replaces every earlier pick with the single
                        // placeholder whose id is "0".
                        selectedMajors.value = setOf(PreferenceSelection("0", "不限专业"))
                    } else {
                        val currentSet = selectedMajors.value.toMutableSet()
                        val existing =
                            currentSet.find { it.name == major }
                        // Toggling a name already in the set removes it; if that empties the set,
                        // the placeholder comes back, so the set is never left empty by a removal.
                        if (existing != null) {
                            currentSet.remove(existing)
                            if (currentSet.isEmpty()) currentSet.add(
                                PreferenceSelection("0", "不限专业")
                            )
                        } else {
                            val item =
                                uiState.value.memberPreferenceConfig?.majors?.find { it.name == major }
                            // A name not found in the loaded config, or a config that is still
                            // null, leaves the set as it was.
                            if (item != null) {
                                // The placeholder is dropped before the size check, so it never
                                // takes one of the five slots. For example, {placeholder} plus A
                                // gives {A}, while a set of five real majors plus F stays at five
                                // and shows the toast.
                                currentSet.removeAll { it.id == "0" }
                                if (currentSet.size < 5) {
                                    currentSet.add(
                                        PreferenceSelection(
                                            item.id ?: "",
                                            item.name ?: ""
                                        )
                                    )
                                } else {
                                    showToast("最多选5个专业")
                                }
                            }
                        }
                        selectedMajors.value = currentSet
                    }

                    // The view model is updated after every toggle, including the sentinel reset
                    // and the rejected sixth pick.
                    viewModel.updateSelectedSpecials(selectedMajors.value)
                }
            },

            onMajorConfirm = remember(viewModel) {
                {

                    viewModel.updateSelectedSpecials(selectedMajors.value)
                    // Confirming sends the current majors again and then raises the dialog flag.
                    showMajorSelectDialog.value = true
                }
            },
            onCareerToggle = remember(uiState, viewModel) {
                { career: String ->
                    if (career == "不限职业") {
                        // Same rules as the major toggle: the sentinel resets the set to the
                        // placeholder with id "0", the placeholder is re-added when the set
                        // empties, and at most five careers are kept.
                        selectedCareers.value = setOf(PreferenceSelection("0", "不限职业"))
                    } else {
                        val currentSet = selectedCareers.value.toMutableSet()
                        val existing =
                            currentSet.find { it.name == career }
                        if (existing != null) {
                            currentSet.remove(existing)
                            if (currentSet.isEmpty()) currentSet.add(
                                PreferenceSelection("0", "不限职业")
                            )
                        } else {
                            val item =
                                uiState.value.memberPreferenceConfig?.careers?.find { it.name == career }
                            if (item != null) {
                                // The "0" placeholder is removed before the five-item limit is
                                // checked, matching the major logic.
                                currentSet.removeAll { it.id == "0" }
                                if (currentSet.size < 5) {
                                    currentSet.add(
                                        PreferenceSelection(
                                            item.id ?: "",
                                            item.name ?: ""
                                        )
                                    )
                                } else {
                                    showToast("最多选5个职业")
                                }
                            }
                        }
                        selectedCareers.value = currentSet
                    }

                    // Pushes the resulting career set to the view model on every toggle, whatever
                    // branch was taken.
                    viewModel.updateSelectedCareers(selectedCareers.value)
                }
            },

            onCareerConfirm = remember(viewModel) {
                {

                    viewModel.updateSelectedCareers(selectedCareers.value)
                    showCareerSelectDialog.value = true
                }
            },

            onPriorityChange = remember {
                { priority: String -> selectedPriority.value = priority }
            },
            onTuitionChange = remember {
                { tuition: String -> selectedTuitionSensitivity.value = tuition }
            },
            onRegionsToggle = remember {
                { isRegionsExpanded.value = !isRegionsExpanded.value }
            },
            onSchoolTypeToggle = remember { { isSchoolTypeExpanded.value = !isSchoolTypeExpanded.value } },
            onBackClick = remember(navActions) {
                {
                    // Back moves one step down while above 0. At step 0 it leaves the screen, so
                    // from step 3 it takes four presses to exit.
                    if (currentStep.intValue > 0) {
                        currentStep.intValue -= 1
                    } else {
                        navActions.backToLastPage(null)
                    }
                }
            },
            onExit = remember(navActions) {
                {
                    // Exit leaves the page directly, whatever the current step.
                    navActions.backToLastPage(null)
                }
            },
            onRestartClick = remember {
                { currentStep.intValue = 1 }
            },
            onNextClick = remember(uiState, selectedBatch, viewModel) {
                {
                    Timber.d("PreferenceGuideScreen: onNextClick START, currentStep=${currentStep.intValue}, isLoading=${uiState.value.isLoading}")
                    // While the view model reports loading, Next does nothing, which keeps a save
                    // already in flight from being repeated by extra taps.
                    if (uiState.value.isLoading) {
                        Timber.d("PreferenceGuideScreen: onNextClick BLOCKED because isLoading=true")
                    } else {
                        // The object is built on every press but only used on the final step. The
                        // extra city and school sets are flattened to comma-joined strings, so {A,
                        // B} becomes "A,B" and an empty set becomes an empty string.
                        val data = UserPreferenceData(
                            selectedBatch = selectedBatch ?: "",
                            cityReq = selectedCityReq.value,
                            cityMore = selectedCityMore.value.joinToString(","),
                            selectedSchoolReq = selectedSchoolReq.value ?: "",
                            schoolMore = selectedSchoolMore.value.joinToString(","),
                            selectedMajors = selectedMajors.value.toList(),
                            selectedCareers = selectedCareers.value.toList(),
                            selectedPriority = selectedPriority.value ?: "",
                            selectedTuitionSensitivity = selectedTuitionSensitivity.value ?: ""
                        )
                        Timber.d("PreferenceGuideScreen: onNextClick, currentStep=${currentStep.intValue}, batchName=${data.selectedBatch}")
                        // Steps below 7 only advance by one; from step 6 one press reaches 7, and
                        // the next press saves instead of moving further.
                        if (currentStep.intValue < 7) {
                            Timber.d("PreferenceGuideScreen: onNextClick advancing to step ${currentStep.intValue + 1}")
                            currentStep.intValue += 1
                        } else {
                            Timber.d("PreferenceGuideScreen: onNextClick calling saveUserPreference")
                            // The step does not change here; what follows a save is left to the
                            // view model and its UI state.
                            viewModel.saveUserPreference(data)
                        }
                    }
                }
            }
        )
    }
}
