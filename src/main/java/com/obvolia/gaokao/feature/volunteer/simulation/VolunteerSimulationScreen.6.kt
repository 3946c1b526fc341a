/*
 * Previews that render the simulation screen's tab items, filter area, filter tag and dropdown
 * item with fixed sample values and callbacks that do nothing. Each preview stands alone and
 * shares no state, so they only check appearance in the IDE and never change data.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.feature.volunteer.simulation.data.RangeDragBarState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SchoolLibraryData

@Preview(showBackground = true)
@Composable
private fun VolunteerSimulationMainTabItemPreview() {
    // Shows a selected and an unselected tab side by side, 20dp apart, so both looks can be
    // compared in one frame.
    Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        VolunteerSimulationMainTabItem(
            title = "院校优先",
            selected = true,
            onClick = {}
        )
        VolunteerSimulationMainTabItem(
            title = "专业优先",
            selected = false,
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FilterConditionAreaPreview() {
    // Passes null for the user and sales data and empty collections for every list, map and
    // library, so the preview shows how the area draws with no loaded data. Setting
    // showAdvancedFilter to true also renders the advanced filter part in that empty state.
    FilterConditionArea(
        memberCards = null,
        userInfo = null,
        departmentStates = null,
        citySales = null,
        selectedCitySale = "",
        selectedBatch = "冲稳保",
        rangeDragBarState = RangeDragBarState(400, 600, 200, 700),
        batches = listOf("985", "211"),
        favoriteSchools = emptyList(),
        selectedSchoolMajors = emptyList(),
        favoriteCareers = emptyList(),
        advancedFilterData = AdvancedFilterData(),
        checkedSchools = emptyList(),
        checkedMajors = emptyList(),
        checkedCareers = emptyList(),
        majorLibraryData = MajorLibraryData(emptyList(), emptyList()),
        areasData = emptyList(),
        managedItems = emptyMap(),
        schoolLibraryData = SchoolLibraryData(emptyList()),
        areaFilters = emptyList(),
        showAdvancedFilter = true,
        onCitySaleSelected = {},
        onStrategySelected = {},
        onSpecialClick = {},
        onFitnessClick = {},
        onIchClick = {},
        onFilterCleared = {},
        onFilterConfigChanged = { _, _ -> },
        onToggleFavoriteSchool = { _, _ -> },
        onToggleFavoriteMajor = {},
        onToggleFavoriteCareer = {},
        onRemoveFavoriteSchool = {},
        onRemoveFavoriteMajor = {},
        onRemoveFavoriteCareer = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun SelectedFilterTagPreview() {
    // The trailing lambda does nothing, so tapping the tag in the preview has no effect.
    SelectedFilterTag("985") {}
}

@Preview(showBackground = true)
@Composable
private fun FilterDropdownItemPreview() {
    // The title and selected text differ, and active is true, so the preview shows both strings in
    // the active state.
    FilterDropdownItem(
        title = "专业",
        selected = "院校",
        active = true,
        onClick = {}
    )
}
