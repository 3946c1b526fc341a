/*
 * Lays out a search screen with a page header and a search field drawn over a header image, and
 * below them either search results or a batch-tabbed list. Every value shown is read from the
 * `uiState` snapshot, and each user action is passed straight to one of the constructor lambdas,
 * so the screen keeps no state of its own. Whether `searchValue` is empty decides which lower
 * section appears. Callers build an instance and call it like a function, the same way this code
 * calls its own slot classes.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Because `uiState` is a `val`, a changed state only reaches this layout through a new instance
 * built by the caller.
 */
internal class SpecialFindScreenContent4(
    private val backToLastPage: () -> Unit,
    private val uiState: SpecialFindUiState,
    private val onSearchValueChange: (String) -> Unit,
    private val onBatchChange: (Int) -> Unit,
    private val onSpecialClick: (String) -> Unit,
    private val onCategorySelect: (Int) -> Unit,
    private val onToggleExpand: (String) -> Unit
) {
    /**
     * The `invoke` operator lets an instance be called as `SpecialFindScreenContent4(...)()`, the
     * same pattern used below for the two slot classes.
     */
    @Composable
    operator fun invoke() {
        // Bottom padding equal to the navigation bar height keeps the lowest content from being
        // drawn under that bar.
        val modifier = Modifier.padding(
            bottom = getBottomNavigationBarHeight()
        )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header background covers the fixed header area plus the status bar
            val headerHeight = 155.dp + getTopStatusBarHeight()
            // `weight(1f)` gives this Box all of the Column's remaining height, and the Box stacks
            // its children in order, so the image is drawn first and sits behind the inner Column.
            Box(
                modifier = Modifier.weight(weight = 1f),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                // `FillBounds` stretches the drawable to the full width and to `headerHeight`
                // without keeping its aspect ratio, and the empty description gives it no
                // accessibility label.
                Image(
                    painter = painterResource(id = R.drawable.my_aspiration_head_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().height(height = headerHeight),
                    contentScale = ContentScale.FillBounds
                )
                // The Column fills the whole Box, so the header and search field are drawn on top
                // of the background image rather than below it.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PageHeader(
                        showBackground = false,
                        title = "查专业",
                        onBackClick = backToLastPage
                    )
                    // The field shows `uiState.searchValue` and reports edits through
                    // `onSearchValueChange`, so typed text appears only once the caller supplies
                    // an updated state.
                    SpecialSearchTextField(
                        value = uiState.searchValue,
                        placeholder = "请输入专业名称",
                        onValueChange = onSearchValueChange,
                        modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp)
                    )
                    Spacer(
                        modifier = Modifier.height(height = 15.dp)
                    )
                    // Batch tabs are only shown while no search is active
                    if (uiState.searchValue.length == 0) {
                        SpecialBatchNav(uiState.currentBatchIndex, onBatchChange)
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = Color(0xFFF9F9F9)
                        )
                    }
                    // This check and the one above cover both cases. With an empty value the tabs
                    // and the list are shown; after one typed character the tabs disappear and the
                    // search results replace the list.
                    if (uiState.searchValue.length > 0) {
                        // The loading indicator here follows `specialSearchState` alone, so a
                        // search in progress never affects the list view, and the reverse also
                        // holds.
                        LoadingStateView(
                            isLoading = uiState.specialSearchState is LoadingState.Loading,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            SpecialFindSearchResultSlot(
                                uiState = uiState,
                                onSpecialClick = onSpecialClick
                            )()
                        }
                    } else {
                        // The list branch waits on `initialLoadingState` and forwards the category
                        // and expand callbacks that the search branch does not use.
                        LoadingStateView(
                            isLoading = uiState.initialLoadingState is LoadingState.Loading,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            SpecialFindListSlot(
                                uiState = uiState,
                                onSpecialClick = onSpecialClick,
                                onCategorySelect = onCategorySelect,
                                onToggleExpand = onToggleExpand
                            )()
                        }
                    }
                }
            }
        }
    }
}
