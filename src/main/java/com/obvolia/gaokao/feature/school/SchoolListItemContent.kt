/*
 * Draws one school row for an indexed list, passing the school and a click callback to SchoolItem,
 * and adds a thin divider below unless the index marks the last entry of schoolList.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.SchoolCloud4Search

class SchoolListItemContent(private val onSchoolClick: (SchoolCloud4Search) -> Unit, private val schoolList: List<SchoolCloud4Search>) {
    @Composable
    public operator fun invoke(i: Int, item: SchoolCloud4Search) {
        androidx.compose.foundation.layout.Column() {
            SchoolItem(
                school = item,
                onClick = { onSchoolClick(item) },
            )
            // Divider between entries, omitted after the last one
            if (i != schoolList.size - 1) {
                // The caller's index is used directly, so it must match positions in schoolList:
                // with three schools, i = 2 gets no spacer, while i = 0 and i = 1 do.
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 14.dp).background(color = Color(0xFFF9F9F9)),
                )
            }
        }
    }
}
