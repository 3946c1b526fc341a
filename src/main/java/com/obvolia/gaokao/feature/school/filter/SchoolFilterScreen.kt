/*
 * Shows the school filter page: options and the current selection come from the view model's
 * uiState, and every click on a filter is handed back to a view model method. At launch it loads
 * data and re-applies any filter list stored under "selectedFilters" in the previous back-stack
 * entry's saved state. On dismiss it writes the current selection to that same key and then
 * navigates back.
 */
package com.obvolia.gaokao.feature.school.filter

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.aspiration.widget.SchoolFilterContent
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.head.PageHeader
import timber.log.Timber

@Composable
fun SchoolFilterScreen(
    navActions: AppNavigationActions,
    backStackEntry: NavBackStackEntry,
    viewModel: SchoolFilterViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val savedStateHandle = backStackEntry.savedStateHandle
    // Read once, because of remember, from the previous back-stack entry; it falls back to an
    // empty string when there is no controller, no previous entry or no "from" key, so later
    // changes to that key are not picked up.
    val from = remember {
        val previousBackStackEntry = navActions.navController?.previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.get<String>("from") ?: ""
    }

    // Initialize data when screen is first composed
    LaunchedEffect(Unit) {
        // With a Unit key this effect runs each time the screen enters composition, and initData
        // is called before any passed-back selection is applied.
        viewModel.initData()

        // 回显选中的Filter
        val previousBackStackEntry = navActions.navController?.previousBackStackEntry
        // This is the same key that onDismiss writes, so a selection saved on an earlier dismiss
        // is shown again here.
        val selectedFiltersFromChild =
            previousBackStackEntry?.savedStateHandle?.get<List<Filter>>("selectedFilters")
        // Removing the key after applying it stops a later re-entry from restoring the same stale
        // list a second time.
        if (selectedFiltersFromChild != null) {
            Timber.i("SchoolFilterScreen: selectedFilters=$selectedFiltersFromChild")
            viewModel.updateSelectedFilters(selectedFiltersFromChild)
            // 清除savedStateHandle
            previousBackStackEntry?.savedStateHandle?.remove<List<Filter>>("selectedFilters")
        }

        Timber.i("SchoolFilterScreen: from=$from")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageHeader(
            showBackground = false,
            title = "院校筛选",
            onBackClick = {
                navActions.backToLastPage(context as ComponentActivity)
            }
        )

        // The full option set is shown only when the "from" value is exactly "schoolFind"; an
        // empty or missing value gives false.
        SchoolFilterContent(
            showAll = from == "schoolFind",
            province = state.province,
            hotProvinceList = state.hotProvinceFilterList,
            schoolTypeFilterList = state.schoolTypeFilterList,
            schoolNatureFilterList = state.schoolNatureFilterList,
            schoolLabelFilterList = state.schoolLabelFilterList,
            schoolBatchFilterList = state.schoolBatchFilterList,
            selectedList = state.selectedList,
            onFilterClick = { filter -> viewModel.onFilterClick(filter) },
            onClearAllClick = { viewModel.onClearAllClick() },
            onDismiss = {
                val previousBackStackEntry = navActions.navController?.previousBackStackEntry
                previousBackStackEntry?.savedStateHandle?.set(
                    "selectedFilters",
                    state.selectedList
                )
                navActions.backToLastPage(context as ComponentActivity)
            },
            onClearByTypeClick = { filter -> viewModel.onClearByTypeClick(filter) },
            onSingleClearClick = { filter -> viewModel.onSingleClearClick(filter) }
        )
    }
}
