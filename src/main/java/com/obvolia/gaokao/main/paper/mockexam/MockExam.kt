package com.obvolia.gaokao.main.paper.mockexam

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun MockExam(
    paperViewModel: PaperViewModel,
    actions: AppNavigationActions? = null
) {
    val uiState by paperViewModel.uiState.collectAsState()
    val lazyListState = rememberLazyListState()

    // Load the next page once the last visible item is within three items of the end
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when the index changes, so a finished load is not re-checked
        // until the list scrolls.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                lastVisibleIndex?.let { index ->
                    val totalItems = lazyListState.layoutInfo.totalItemsCount
                    if (totalItems > 0) {
                        // totalItemsCount includes the five fixed items above the rows and any
                        // footer items. With 20 items the threshold is 17, so indices 17 to 19
                        // trigger.
                        val threshold = totalItems - 3
                        // uiState is a delegated property, so each read here gets the latest
                        // state, not the value from when the effect started. The flags keep a
                        // second request from starting while one is running, or after the last
                        // page.
                        if (index >= threshold && !uiState.isLoadingMore && uiState.hasMoreData) {
                            paperViewModel.loadMoreMockExamPapers()
                        }
                    }
                }
            }
    }

    val isLoading = uiState.getMockExamDataState is LoadingState.Loading
    // Requiring Success keeps the empty view hidden while loading or after a failure.
    val isEmpty =
        uiState.mockExamMonthlyList.past.isNullOrEmpty() &&
        uiState.mockExamMonthlyList.recent.isNullOrEmpty() &&
        uiState.mockExamPaperList.rows.isNullOrEmpty() &&
        uiState.mockExamSprintTopics.isNullOrEmpty() &&
        uiState.getMockExamDataState is LoadingState.Success

    LoadingStateView(
        isLoading = isLoading,
        isEmpty = isEmpty,
        modifier = Modifier.fillMaxSize()
    ) {
        val listModifier = Modifier.fillMaxSize()
        LazyColumn(
            modifier = listModifier,
            state = lazyListState
        ) {
            item {
                MockExamMonthlyList(paperViewModel, actions)
            }

            item {
                MockExamConsultationBtn(showNumberText = true)
            }

            item {
                MockExamSprintTopicsList(paperViewModel, actions)
            }

            item {
                MockExamEnrollmentBtn(showNumberText = true)
            }

            item {
                MockExamPaperListHeader(paperViewModel)
            }

            val rows = uiState.mockExamPaperList.rows
            if (!rows.isNullOrEmpty()) {
                items(rows.size) { index ->
                    MockExamPaperItemCard(
                        item = rows[index],
                        actions =  actions
                    )

                    // Dividers go only between rows, never after the last one.
                    if (index < rows.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = Color(0xFFCAD5E2)
                        )
                    }
                }
            }

            if (uiState.isLoadingMore) {
                item {
                    MockExamLoadingMore()
                }
            }

            // With no rows, the empty hint below shows instead.
            if (!uiState.hasMoreData && !rows.isNullOrEmpty()) {
                item {
                    MockExamNoMoreHint()
                }
            }

            if (rows.isNullOrEmpty() && uiState.getMockExamPaperListState is LoadingState.Success) {
                item {
                    MockExamEmptyHint()
                }
            }
        }
    }
}
