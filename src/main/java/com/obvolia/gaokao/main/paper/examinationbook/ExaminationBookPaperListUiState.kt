/*
 * Paper list state: the papers, a loading flag and an optional error, empty and idle by default.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import com.mj.data.college.model.result.ExaminationBookPaperItem

data class ExaminationBookPaperListUiState(
    val papers: List<ExaminationBookPaperItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
