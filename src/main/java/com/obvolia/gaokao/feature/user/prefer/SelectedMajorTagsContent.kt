/*
 * Lists the chosen majors as removable tags and ends with one button that opens the major
 * selection dialog. Removing a tag calls the selection callback with the major's name, so the
 * caller must toggle the major by name, not by id. The button label can be replaced through the
 * constructor.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.util.noRippleClickable

class SelectedMajorTagsContent(
    private val selectedMajors: Set<PreferenceSelection>,
    private val onShowMajorSelectDialog: () -> Unit,
    private val onMajorSelect: (String) -> Unit,
    private val addText: String = "+ 选择更多专业"
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // Entries whose id is "0" get no tag. The others appear in the set's iteration order, one
        // tag per entry, even when two entries share a name.
        selectedMajors
            .filter { it.id != "0" }
            .forEach { major ->
                SelectedTagItem(
                    text = major.name,
                    onRemove = { onMajorSelect(major.name) }
                )
            }
        // The add button is always drawn after the tags, even when no tags remain, so the dialog
        // can still be opened.
        Box(
            modifier = Modifier
                .height(40.dp)
                .background(color = Color(0xFFF0F5FF), shape = RoundedCornerShape(4.dp))
                .noRippleClickable { onShowMajorSelectDialog() }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = addText, color = Color(0xFF155DFC), fontSize = 14.sp)
        }
    }
}
