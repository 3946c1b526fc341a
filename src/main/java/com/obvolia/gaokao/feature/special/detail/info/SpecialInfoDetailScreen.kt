package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.loading.LoadingStateView

// Detail screen of a special; loads its data once when first composed.
@Composable
fun SpecialInfoDetailScreen(
    navActions: AppNavigationActions,
    specialId: String,
    viewModel: SpecialDetailViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so initData runs only once per entry into composition; a different specialId
    // passed to the same screen instance will not trigger a reload.
    LaunchedEffect(Unit) {
        viewModel.initData(specialId)
    }
    ScreenContainer {
        // Only getSpecialDetailZyState being Loading drives the loading view; other uiState fields
        // do not.
        LoadingStateView(
            isLoading = uiState.getSpecialDetailZyState is LoadingState.Loading,
            modifier = Modifier.fillMaxSize()
        ) {
            SpecialInfoDetailContent(navActions, context, uiState)
        }
    }
}
