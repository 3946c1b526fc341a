/*
 * Connects the special-finding view model to Compose UI. SpecialFindScreen reads the view model's
 * uiState and passes each user event either to the view model or to the navigation actions.
 * SpecialFindScreenContent picks a loading, error or main layout from the initial loading state.
 * SearchResultContent shows the search results, or a placeholder when there are none. The preview
 * builds a Success state from mock lists stored under key 0.
 */
package com.obvolia.gaokao.feature.special

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.mockAllSpecialItemCloudList
import com.mj.data.college.model.mockGrade2SpecialItemCloudList
import com.mj.data.college.model.mockHotSpecialItemCloudList
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer

/**
 * Keeps all state in the view model, so the stateless content below can be previewed with a
 * hand-built SpecialFindUiState.
 */
@Composable
fun SpecialFindScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    viewModel: SpecialFindViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The back action casts this context to ComponentActivity, so the screen must be hosted by one
    // or pressing back throws ClassCastException.
    val context = LocalContext.current
    SpecialFindScreenContent(
        uiState = uiState,
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) },
        onSearchValueChange = { viewModel.onSearchValueChange(it) },
        onBatchChange = { viewModel.onBatchChange(it) },
        onCategorySelect = { viewModel.onCategorySelect(it) },
        onToggleExpand = { viewModel.onToggleExpand(it) },
        onSpecialClick = { specialId -> navActions.navigateToSpecialDetail(specialId) }
    )
}

/**
 * The batch, category and expand callbacks default to no-ops, so callers such as the preview can
 * leave them out.
 */
@Composable
fun SpecialFindScreenContent(
    uiState: SpecialFindUiState,
    backToLastPage: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    onBatchChange: (Int) -> Unit = {},
    onCategorySelect: (Int) -> Unit = {},
    onToggleExpand: (String) -> Unit = {},
    onSpecialClick: (String) -> Unit
) {
    ScreenContainer {
        with(uiState) {
            // Only Success shows the real content; Initial is handled the same as Error, and both
            // keep a back action.
            when (initialLoadingState) {
                is LoadingState.Loading -> LoadingScreen(backToLastPage = backToLastPage)
                is LoadingState.Error -> ErrorScreen(backToLastPage = backToLastPage)
                is LoadingState.Initial -> ErrorScreen(backToLastPage = backToLastPage)
                is LoadingState.Success<*> -> {
                    // The call returns a function value that is invoked at once with no arguments,
                    // passing along the unchanged state and callbacks.
                    SpecialFindScreenContent4(
                        uiState = uiState,
                        backToLastPage = backToLastPage,
                        onSearchValueChange = onSearchValueChange,
                        onBatchChange = onBatchChange,
                        onCategorySelect = onCategorySelect,
                        onToggleExpand = onToggleExpand,
                        onSpecialClick = onSpecialClick
                    )()
                }
            }
        }
    }
}

@Composable
fun SearchResultContent(
    searchResultList: List<SpecialSearchResult>,
    onSpecialClick: (String) -> Unit
) {
    // Remembering the list state keeps the scroll position across recompositions of this column.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 17.dp),
        state = state
    ) {
        // An empty list renders a single placeholder item instead of an empty column. Otherwise
        // each row passes the whole list and its index to SearchResultItemContent, whose result is
        // invoked in the item scope.
        if (searchResultList.isEmpty()) {
            item { SpecialFindEmptyContent() }
        } else {
            // No key is given, so rows are tracked by position.
            itemsIndexed(searchResultList) { index, _ ->
                SearchResultItemContent(searchResultList, onSpecialClick, searchResultList)(this, index)
            }
        }
    }
}

@Composable
@Preview
fun SpecialFindScreenPreview() {
    // Wrapping Unit in Success makes the when branch render the main content. Each list map holds
    // one entry under key 0.
    SpecialFindScreenContent(
        uiState = SpecialFindUiState(
            initialLoadingState = LoadingState.Success(Unit),
            hotSpecialListMap = mapOf(0 to mockHotSpecialItemCloudList()),
            specialListMap = mapOf(0 to mockAllSpecialItemCloudList()),
            grade2SpecialListMap = mapOf(0 to mockGrade2SpecialItemCloudList())
        ),
        backToLastPage = {},
        onSearchValueChange = {},
        onSpecialClick = { specialId -> }
    )
}
