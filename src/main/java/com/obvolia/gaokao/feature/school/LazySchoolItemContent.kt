/*
 * Draws one school row for a lazy list from the entry at a position in an untyped item list, shows
 * it with a click callback and adds a thin divider below unless that school is the last entry of
 * schoolList.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.SchoolCloud4Search

class LazySchoolItemContent(private val items: List<Any?>, private val onSchoolClick: (SchoolCloud4Search) -> Unit, private val schoolList: List<SchoolCloud4Search>) {
    @Composable
    public operator fun invoke(scope: LazyItemScope, i: Int) {
        // This cast throws if the entry at i is not a SchoolCloud4Search, so items must hold only
        // schools.
        val school = items.get(i) as SchoolCloud4Search
        androidx.compose.foundation.layout.Column() {
            SchoolItem(
                school = school,
                onClick = { onSchoolClick(school) },
            )
            // Divider between entries, omitted after the last one
            if (schoolList.indexOf(school) != schoolList.size - 1) {
                // The position comes from indexOf, which matches by equality: of three schools,
                // the one found at index 2 equals size minus 1 and gets no spacer.
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 14.dp).background(color = Color(0xFFF9F9F9)),
                )
            }
        }
    }
}
