/*
 * Draws the preference-editing screen for one step. It shows a header with a back action, then a
 * single section chosen by the step number, then bottom padding. All selection state is hoisted
 * MutableState created by the caller and passed straight down, so sections read and write it
 * directly. The callbacks carry majors, careers and the final saved data back out. Any step
 * outside 2 to 8 shows only the header and the spacer.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.widget.ScreenContainer

@Composable
internal fun PreferItemChangeContent(
    step: Int,
    uiState: PreferItemChangeUiState,
    onBackClick: () -> Unit,
    originalBatch: MutableState<String>,
    selectedBatch: MutableState<String>,
    isRegionsExpanded: MutableState<Boolean>,
    selectedCityReq: MutableState<String>,
    selectedCityMore: MutableState<Set<String>>,
    selectedSchoolReq: MutableState<String>,
    isSchoolTypeExpanded: MutableState<Boolean>,
    selectedSchoolMore: MutableState<Set<String>>,
    selectedMajors: MutableState<Set<PreferenceSelection>>,
    selectedCareers: MutableState<Set<PreferenceSelection>>,
    selectedPriority: MutableState<String>,
    selectedTuitionSensitivity: MutableState<String>,
    showMajorSelectDialog: MutableState<Boolean>,

    showCareerSelectDialog: MutableState<Boolean>,
    onSaveClick: (UserPreferenceData) -> Unit,
    onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit,
) {
    ScreenContainer(
            content = {
                Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
                    ProfileHeader(title = "更换我的偏好", onBackClick = onBackClick)
                    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)) {
                        // The step mapping is 2 region, 3 school type, 4 majors, 5 batch, 6
                        // elimination settings, 7 careers and 8 confirm. Every other value,
                        // including 1, falls to the empty else branch.
                        when (step) {
                            2 // 地区偏好
                            -> RegionSection(
                                selectedCityReq,
                                selectedCityMore,
                                isRegionsExpanded
                            )
                            3 // 院校类型
                            -> SchoolTypeSection(
                                selectedSchoolReq,
                                isSchoolTypeExpanded,
                                selectedSchoolMore,
                                uiState.provinces
                            )
                            4 -> SpecialSection(selectedMajors, onUpdateSelectedSpecials)
                            // Only the current String of originalBatch is passed, not the state,
                            // so BatchSection cannot change it. Reading .value here still makes
                            // this composable recompose when it changes.
                            5 -> BatchSection(selectedBatch, originalBatch.value)

                            // Tuition sensitivity comes before priority here, while ConfirmSection
                            // below takes priority first, so keep each call's argument order as it
                            // stands.
                            6 -> EliminationSettingSection(selectedTuitionSensitivity, selectedPriority)

                            7 // 职业偏好
                            -> uiState.popularCareers?.let {
                                CareerSelectSection(
                                    popularCareers = it,
                                    selectedCareers = selectedCareers,
                                    onUpdateSelectedCareers = onUpdateSelectedCareers,
                                    showCareerSelectDialog = showCareerSelectDialog
                                )
                            }

                            // ConfirmSection receives only the priority and tuition values and
                            // builds the UserPreferenceData itself. The lambda hands that object
                            // to onSaveClick unchanged.
                            8 -> ConfirmSection(
                                selectedPriority.value, selectedTuitionSensitivity.value
                            ) { preferenceData ->
                                onSaveClick(preferenceData)
                            }

                            else -> {}
                        }
                    }
                    // This adds 100dp of empty space below the section column.
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
    )
}
