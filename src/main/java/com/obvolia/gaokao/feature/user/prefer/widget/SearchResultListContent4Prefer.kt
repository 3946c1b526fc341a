/*
 * Wraps SearchResultList4Prefer with the rules for picking majors from search results. A tap on a
 * result that is not yet selected is refused with a toast once five are selected. Otherwise the
 * result is turned into a SpecialFilter and handed to onFilterClick. The caller owns selectedList
 * and applies the toggle, so this class only reads it.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.showToast

/**
 * 搜索结果列表内容
 */
internal class SearchResultListContent4Prefer(
    private val searchResultList: List<SpecialSearchResult>,
    private val selectedList: List<SpecialFilter>,
    private val allSpecialList: List<SpecialFilter>,
    private val onFilterClick: (SpecialFilter) -> Unit
) {
     /**
      * Not marked operator, so callers must write invoke() explicitly rather than calling the
      * instance like a function.
      */
     @Composable
     fun invoke() {
        SearchResultList4Prefer(
            searchResultList,
            selectedList,
            { result ->
                // Check if we can add more
                val isSelected = selectedList.any { it.id == result.id }
                // Deselecting is always allowed. Adding a sixth major shows the toast and does not
                // call onFilterClick.
                if (!isSelected && selectedList.size >= 5) {
                    // Example: with five ids selected, tapping a sixth gives isSelected false and
                    // a size of 5, so the toast shows and the labelled return leaves only this
                    // lambda, with no selection change.
                    showToast("最多选5个专业")
                    return@SearchResultList4Prefer
                }

                // Try to find in allSpecialList.
                // If not found, construct a SpecialFilter from the search result itself.
                val specialFilter = allSpecialList.find { it.id == result.id } ?: run {
                    // A null name or id becomes an empty string, and the other two fields are left
                    // empty.
                    SpecialFilter(
                        result.name ?: "",
                        "",
                        result.id ?: "",
                        ""
                    )
                }
                // A match from allSpecialList is preferred over the rebuilt filter, so the
                // selection keeps its full fields when one exists.
                onFilterClick(specialFilter)
            }
        )
    }
}
