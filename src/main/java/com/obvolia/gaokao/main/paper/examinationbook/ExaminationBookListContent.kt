/*
 * Renders the examination book list as a white, padded lazy column built from the current UI
 * state. The class is itself a composable function value, and invoke reads each state holder
 * during composition, so changes to the items or the loading-more flag recompose the list. Each
 * row passes one book, with the shared expanded ids, loaded papers, view model and navigation
 * actions, to ExaminationBookItemContent.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.obvolia.gaokao.navigation.AppNavigationActions

private class ExaminationBookListContent(
    private val uiState: State<ExaminationBookUiState>,
    private val expandedBookIds: State<Set<String>>,
    private val examinationBookPapers: State<Map<String, List<ExaminationBookPaperItem>>>,
    private val navActions: AppNavigationActions,
    private val viewModel: ExaminationBookViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(20.dp),
        ) {
            items(
                uiState.value.items ?: emptyList(),
                key = { it.id ?: "" }) {
                // The single book is wrapped in a one-element list.
                ExaminationBookItemContent(listOf(it),navActions, examinationBookPapers, viewModel, expandedBookIds, uiState)
            }

            // Trailing indicator while the next page is loading
            if (uiState.value.isLoadingMore) {
                item { loadingMoreItem() }
            }
        }
    }
}
