/*
 * Shows a city-selection popup whose full-screen layer and city list fade in and out together,
 * driven by the visible flag. One remembered transition state feeds both animated children and
 * decides whether the Popup stays in composition. The Popup handles back presses and outside
 * clicks through onDismiss.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.mj.data.college.common.LoadingState

@Composable
fun CitySelectionPopup(
    visible: Boolean,
    topOffset: Dp,
    selectedCity: String,
    citySalaryData: LoadingState<Pair<Map<String, Int>, Map<String, Int>>>,
    onCityClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts hidden and is remembered, so the first time visible is true it fades in rather than
    // appearing at once.
    val state = remember { MutableTransitionState(false) }
    // Set on every recomposition, which starts the enter or exit fade whenever visible changes.
    state.targetState = visible
    // Keep the popup shown until the exit animation has finished.
    val needPopup = state.currentState || state.targetState

    // Trace: visible goes true to false, so targetState is false but currentState stays true and
    // the Popup remains; after the fade both are false and the Popup leaves composition.
    if (needPopup) {
        // Offset is zero at TopCenter, and the vertical position is passed to the content as
        // topOffset.
        Popup(
            alignment = Alignment.TopCenter,
            offset = IntOffset.Zero,
            onDismissRequest = onDismiss,
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Both children share the same state, so the two layers fade in and out in step.
                AnimatedVisibility(
                    visibleState = state,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    CitySelectionScrim(visible = visible, onDismiss = onDismiss)
                }

                AnimatedVisibility(
                    visibleState = state,
                    modifier = Modifier.fillMaxWidth(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Receives the raw visible flag rather than the transition state.
                    CitySelectionContent(
                        visible = visible,
                        topOffset = topOffset,
                        onDismiss = onDismiss,
                        selectedCity = selectedCity,
                        citySalaryData = citySalaryData,
                        onCityClick = onCityClick
                    )
                }
            }
        }
    }
}
