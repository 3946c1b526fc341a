/*
 * Renders the body of the all-jobs screen from one AllJobsUiState snapshot, picking one branch in
 * priority order: a loading spinner, error text, search results when the query is non-empty, or
 * else a two-pane browser. The constructor holds the state and callbacks, and invoke lays them out
 * inside the padding handed in by the caller. Clicks leave through onJobClick and
 * onSelectCategory. The right pane scrolls with the caller's listState, and initialCategory with
 * hasAnimated pass unchanged to each JobGroupSection.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.JobItem

internal class AllJobsScreenContent6(
    private val uiState: AllJobsUiState,
    private val onJobClick: (JobItem) -> Unit,
    private val onSelectCategory: (String) -> Unit,
    private val listState: LazyListState,
    private val initialCategory: String,
    private val hasAnimated: MutableState<Boolean>
) {
    // Scaffold body: loading, error, search results, or the category list beside the jobs of the selected category
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The order of checks matters: loading hides any error or query, and an error hides
            // search results.
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (uiState.error != null) {
                Text(
                    text = uiState.error ?: "Unknown error",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Red
                )
            } else if (uiState.searchQuery.length > 0) {
                // Any query of length above zero takes this branch, even one made only of spaces;
                // with no hits, a centered gray message replaces the list.
                if (uiState.searchResults.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(text = "\u672a\u627e\u5230\u76f8\u5173\u804c\u4e1a", color = Color.Gray)
                    }
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        val searchResults = uiState.searchResults
                        items(searchResults) { job ->
                            SearchJobItem(job, uiState, onJobClick)
                        }
                    }
                }
            } else {
                // Weights 1.0 and 2.8 split the width, so the category column gets 1/3.8, about
                // 26%, and the job column about 74%.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .weight(1.0f)
                            .fillMaxHeight()
                            .background(Color(0xFFF7F8FA))
                    ) {
                        // Categories appear in the iteration order of jobData's keys.
                        val categories = uiState.jobData.keys.toList()
                        items(categories) { category ->
                            CategoryItem(category, uiState, onSelectCategory)
                        }
                    }
                    // Because the caller owns listState, the scroll position is held outside this
                    // class and the caller can read or move it.
                    LazyColumn(
                        modifier = Modifier
                            .weight(2.8f)
                            .fillMaxHeight()
                            .background(Color.White)
                            .padding(16.dp, 0.dp),
                        state = listState
                    ) {
                        // If selectedCategory is not a key of jobData, this yields an empty list
                        // and only the footer shows.
                        val groups = (uiState.jobData[uiState.selectedCategory] ?: emptyMap()).toList()
                        // Each group is keyed by its name, the first of each pair; these come from
                        // map keys, so they never collide.
                        items(groups, key = { it.first }) { group ->
                            JobGroupSection(group, initialCategory, hasAnimated, onJobClick)
                        }
                        // The footer is added after every group, so it stays last and still shows
                        // when there are no groups.
                        item {
                            AllJobsListFooter()
                        }
                    }
                }
            }
        }
    }
}
