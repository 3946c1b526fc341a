/*
 * Holds chosen filter items in four groups, each empty by default.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

data class CurrentFilterData(
    val schoolFilters: List<FilterItem> = emptyList(),
    val majorFilters: List<FilterItem> = emptyList(),
    val careerFilters: List<FilterItem> = emptyList(),
    val advancedFilters: List<FilterItem> = emptyList()
) {
    val totalCount: Int
        get() {
            // Sums all four groups, e.g. 2 school, 1 major, 0 career and 3 advanced filters give
            // 6.
            return schoolFilters.size + majorFilters.size + careerFilters.size + advancedFilters.size
        }
}
