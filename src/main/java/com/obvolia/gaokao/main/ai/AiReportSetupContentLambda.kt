/*
 * Renders the AI report setup screen as a white, full-screen column with a header that reflects
 * the current step, followed by the score section or the preference section chosen by that step.
 * The composable keeps no state of its own. Step changes, clicks and the bottom-sheet flag all go
 * back to the caller through callbacks or the shared MutableState. Preference item clicks and
 * confirmation are passed straight through, and the loading and no-batch flags are passed in under
 * new names.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData

import kotlin.Unit

/**
 * The function never changes step itself, so the PREFER section appears only after the caller
 * handles onStepChange and recomposes with the new step.
 */
@Composable
internal fun AiReportSetupContentLambda(
    step: SetupStep,
    onBackClick: () -> Unit,
    score: Score,
    onScoreClick: () -> Unit,
    onStepChange: (SetupStep) -> Unit,
    userPreference: UserPreferenceData,
    isLoading: Boolean,
    isNoAvailableBatch: Boolean,
    onPreferItemClick: (Int) -> Unit,
    onPreferConfirm: () -> Unit,
    showBottomSheet: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部导航栏
        AiReportSetupHeader(
            currentStep = step,
            onBackClick = onBackClick
        )
        when (step) {
            SetupStep.SCORE -> {
                // Next asks the caller to switch to PREFER. Editing only sets the shared
                // bottom-sheet flag to true, and closing the sheet is up to whoever owns that
                // state.
                ScoreSetupSection(
                    score = score,
                    onScoreClick = onScoreClick,
                    onConfirm = { onStepChange(SetupStep.PREFER) },
                    onEditClick = { showBottomSheet.value = true }
                )
            }

            // isLoading is passed under the name isGenerating and isNoAvailableBatch under the
            // name noAvailableBatch, with no other transformation.
            SetupStep.PREFER -> {
                PreferSetupSection(
                    userPreference = userPreference,
                    isGenerating = isLoading,
                    noAvailableBatch = isNoAvailableBatch,
                    onItemClick = onPreferItemClick,
                    onConfirm = onPreferConfirm
                )
            }
        }
    }
}
