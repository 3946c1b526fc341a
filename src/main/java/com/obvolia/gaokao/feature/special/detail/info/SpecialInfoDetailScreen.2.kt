/*
 * Shows a detail screen driven by a view model's state flow. The route collects the state and
 * shows a loading placeholder or an error message. On success it passes the loaded result to the
 * content composable, along with a back action that pops the navigation stack.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import org.koin.androidx.compose.koinViewModel

@Composable
fun SpecialInfoDetailRoute(
    viewModel: SpecialZyDetailViewModel = koinViewModel<SpecialZyDetailViewModel>(),
    specialId: String,
    navHostController: NavHostController,
) {
    // collectAsState recomposes the route on every emission, so the branch below is chosen again
    // each time the state changes.
    val uiState by viewModel.uiState.collectAsState()

    // Binding to a local val lets the smart casts reach Success.data and Error.message, which a
    // delegated property cannot give.
    when (val currentUiState = uiState) {
        SpecialDetailUiState.Loading -> LoadingPlaceholder()
        is SpecialDetailUiState.Success -> {
            SpecialZyDetailScreen(viewModel = viewModel, currentUiState.data, specialId, navHostController)
        }

        is SpecialDetailUiState.Error -> MessageContent(currentUiState.message)

        else -> Unit
    }

}

/**
 * Forwards only the detail, which may be null, and a back callback to the content composable.
 */
@Composable
fun SpecialZyDetailScreen(
    viewModel: SpecialZyDetailViewModel = koinViewModel<SpecialZyDetailViewModel>(),
    detail: GetSpecialDetailZyResult?,
    specialId: String,
    navHostController: NavHostController,
) {
    // The popBackStack function reference lets the content navigate back without holding the
    // controller itself.
    SpecialInfoDetailScreenContent(detail, navHostController::popBackStack)
}

