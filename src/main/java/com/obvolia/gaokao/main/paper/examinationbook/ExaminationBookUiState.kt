/*
 * Paged examination book list state, with separate flags for the first load and for loading more,
 * and noMoreData marking the end.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import com.mj.data.college.model.result.ExaminationBookItem

data class ExaminationBookUiState(
    val items: List<ExaminationBookItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val noMoreData: Boolean = false,
    val error: String? = null
)
