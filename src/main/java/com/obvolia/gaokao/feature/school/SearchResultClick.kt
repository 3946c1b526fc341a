package com.obvolia.gaokao.feature.school

import com.mj.data.college.model.SchoolCloud4Search

// Remembered click handler that forwards the clicked search result
internal class SearchResultClick(
    private val onSchoolClick: (SchoolCloud4Search) -> Unit,
    private val item: SchoolCloud4Search
) : () -> Unit {

    override operator fun invoke() {
        // Forwards the captured search result, so each row reports its own entry.
        onSchoolClick(item)
    }
}
