/*
 * Shows one special's detail: the screen reads the view model's state, starts loading for the
 * given id, and shows a loading view until the detail request leaves its loading state. The
 * content shows a header, a row of tabs and a lazy list of three sections. The selected tab and
 * the list position follow each other in both directions. A nullable scroll target tells the two
 * effects whether a tab tap or the user's own scrolling caused the change.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.feature.special.detail.SpecialDetailViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

// Detail screen of a special; loads its data once when first composed.
@Composable
fun SpecialInfoDetailScreen(
    navActions: AppNavigationActions,
    specialId: String,
    viewModel: SpecialDetailViewModel = hiltViewModel()
) {
    // The State object is kept instead of being unwrapped with a delegate, so the screen can pass
    // it on whole and the loading check reads its current value.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // The effect is keyed on Unit, so a later change to specialId during the same composition does
    // not start a new load.
    LaunchedEffect(Unit) {
        viewModel.initData(specialId)
    }
    ScreenContainer {
        LoadingStateView(
            isLoading = uiState.value.getSpecialDetailZyState is LoadingState.Loading,
            modifier = Modifier.fillMaxSize()
        ) {
            SpecialInfoDetailScreenWithBack(navActions, context, uiState)()
        }
    }
}


@Composable
fun SpecialInfoDetailScreenContent(
    detail: GetSpecialDetailZyResult?, backToLastPage: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(bottom = getBottomNavigationBarHeight()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        14.dp
        // The selected tab starts at 0, which matches the list's first item at the top.
        var currentTabIndexState by remember {
            mutableStateOf(0)
        }
        val listSate = rememberLazyListState()
        // Section a tab tap is scrolling to; null when no tab-driven scroll is running.
        var scrollTargetState by remember {
            mutableStateOf<Int?>(null)
        }

        // Keep the selected tab in sync with the first visible section
        LaunchedEffect(key1 = listSate.firstVisibleItemIndex) {
            // While a tab-driven scroll runs, the tapped tab stays selected.
            if (scrollTargetState != null) return@LaunchedEffect
            // Item index equals tab index because the list declares exactly three items in tab
            // order. Any other index leaves the selection unchanged.
            when (listSate.firstVisibleItemIndex) {
                0 -> currentTabIndexState = 0
                1 -> currentTabIndexState = 1
                2 -> currentTabIndexState = 2
            }
        }

        // A tab tap scrolls that section to the top; a tab change caused by scrolling does not
        // run this.
        LaunchedEffect(key1 = scrollTargetState) {
            val target = scrollTargetState ?: return@LaunchedEffect
            try {
                listSate.animateScrollToItem(target)
            } finally {
                // The finally block also runs when the effect is cancelled. For example, the user
                // taps tab 1 and then tab 2 during the scroll. The target becomes 2 and the effect
                // for 1 is cancelled. The equality check stops it from clearing the new target, so
                // the first effect keeps ignoring scroll positions until the scroll to item 2
                // ends.
                if (scrollTargetState == target) scrollTargetState = null
            }
        }

        // The dash is shown while the detail is null, as it is in the preview.
        val title = detail?.name ?: "-"
        PageHeader(title = title, onBackClick = backToLastPage)
        SpecialInfoDetailNav(
            selectedIndex = currentTabIndexState,
            onTabChange = {
                currentTabIndexState = it
                scrollTargetState = it
            }
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The order of these items must stay 0, 1, 2 to match the tabs, because a tab's index is
        // passed directly to animateScrollToItem.
        LazyColumn(modifier = Modifier
            .padding(top = 0.dp, bottom = getBottomNavigationBarHeight())
            .fillMaxSize(), state = listSate) {
            item(key = "basic_info") {
                with(SpecialInfoDetailBasicItem(detail)) { invoke() }
            }
            item(key = "edu_plan") {
                with(SpecialInfoDetailEduPlanItem(detail)) { invoke() }
            }
            item(key = "student_scale") {
                with(SpecialInfoDetailStudentScaleItem(detail)) { invoke() }
            }
        }
    }
}

/**
 * Renders the content with a null detail, so the header shows the dash and every section receives
 * null.
 */
@Composable
fun SpecialInfoDetailScreenPreview() {
    ScreenContainer {
        SpecialInfoDetailScreenContent(detail = null, backToLastPage = {})
    }
}
