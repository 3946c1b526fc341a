/*
 * Hosts the score analysis screen: state from the Hilt-provided view model flows into
 * ScoreAnalysisScreenContent, while filter picks and back presses flow back as calls to the view
 * model and navigation actions.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions

// Collects the view model's UI state, loads the school once and wires the
// filter and back callbacks into ScoreAnalysisScreenContent.
@Composable
fun ScoreAnalysisScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    schoolId: String,
    viewModel: ScoreAnalysisViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least started, and each new state triggers
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val isLoading = uiState.isLoading

    // Keyed on Unit, so init runs once per entry into composition, not on recomposition or when
    // schoolId changes.
    LaunchedEffect(Unit) {
        viewModel.init(schoolId)
    }

    // Requires the composition's context to be a ComponentActivity, and the lambda is rebuilt only
    // when navActions or context change.
    val onBack = remember(navActions, context) {
        { navActions.backToLastPage(context as ComponentActivity) }
    }

    // Remembered per view model so each callback keeps one identity across recompositions.
    val onSelectProvince = remember(viewModel) { { filter: Filter -> viewModel.updateSelectedProvince(filter) } }
    val onSelectSubjectType = remember(viewModel) { { filter: Filter -> viewModel.updateSelectedSubject(filter) } }
    val onSelectBatch = remember(viewModel) { { filter: Filter -> viewModel.updateSelectedBatch(filter) } }

    ScoreAnalysisScreenContent(
        uiState = uiState,
        backToLastPage = onBack,
        onProvinceSelected = onSelectProvince,
        onSubjectSelected = onSelectSubjectType,
        onBatchSelected = onSelectBatch,
    )}
