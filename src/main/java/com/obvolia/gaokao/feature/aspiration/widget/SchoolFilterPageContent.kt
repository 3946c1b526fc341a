/*
 * Holds every filter list and the shared selection for a paged filter view, and renders the page
 * that matches a given index.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.runtime.Composable

import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province

class SchoolFilterPageContent(
    private val province: Province,
    private val hotProvinceList: List<Filter>,
    private val selectedList: List<Filter>,
    private val onFilterClick: (Filter) -> Unit,
    private val showBatch: Boolean,
    private val schoolTypeFilterList: List<Filter>,
    private val schoolNatureFilterList: List<Filter>,
    private val schoolLabelFilterList: List<Filter>,
    private val schoolBatchFilterList: List<Filter>,
) {
    // Page 0 holds the province filters, page 1 the school type filters; other pages are empty.
    @Composable
    operator fun invoke(page: Int) = when (page) {
        // The province page gets only the province, the hot list, the selection and the click
        // callback; the school type, nature, label and batch lists go only to page 1.
        0 -> SchoolProvinceFilterPage(
            province = province,
            hotProvinceList = hotProvinceList,
            selectedList = selectedList,
            onFilterClick = onFilterClick,
        )

        // These arguments are passed by position, so their order must match SchoolTypeFilterPage's
        // parameters; selectedList and onFilterClick are the same ones page 0 gets, so both pages
        // read one selection and report to one callback.
        1 -> SchoolTypeFilterPage(
            showBatch,
            schoolTypeFilterList,
            schoolNatureFilterList,
            schoolLabelFilterList,
            schoolBatchFilterList,
            selectedList,
            onFilterClick,
        )

        else -> Unit
    }
}
