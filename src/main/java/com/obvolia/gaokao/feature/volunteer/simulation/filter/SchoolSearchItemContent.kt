/*
 * Renders one lazy-list search row and toggles that school's id in a shared temporary selection
 * list.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.mj.data.college.model.SchoolCloud4Search

@Composable
internal fun LazyItemScope.SchoolSearchItemContent(
    index: Int,
    items: List<SchoolCloud4Search>,
    tempSelectedSchoolIds: MutableState<List<String>>
) {
    // The index must lie within items, or this throws.
    val school = items[index]
    // Read from the shared state on each recomposition, so the row follows selection changes made
    // elsewhere.
    val isSelected = tempSelectedSchoolIds.value.contains(school.id)
    // Toggles the school's selection; a missing id is treated as ""
    val onClick: () -> Unit = remember(isSelected, school) {
        {
            val schoolId = school.id ?: ""
            // A new list is assigned instead of mutating the old one, which is what Compose
            // observes; e.g. ["a"] with unselected id "b" becomes ["a","b"].
            tempSelectedSchoolIds.value = if (isSelected) {
                tempSelectedSchoolIds.value.minus(schoolId)
            } else {
                tempSelectedSchoolIds.value.plus(schoolId)
            }
        }
    }
    SearchSchoolItem(school, isSelected, onClick)
}
