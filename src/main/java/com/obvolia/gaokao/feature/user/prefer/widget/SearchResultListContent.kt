/*
 * Holds the search results, the current selection and the job click callback, and on invoke draws
 * them by passing all three, unchanged and in that order, to SearchResultList4Career.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.JobItem

internal class SearchResultListContent(
    private val searchResultList: List<JobItem>,
    private val selectedList: List<JobItem>,
    private val onJobClick: (JobItem) -> Unit
) {
    @Composable
    operator fun invoke() {
        SearchResultList4Career(
            searchResultList,
            selectedList,
            onJobClick
        )
    }
}
