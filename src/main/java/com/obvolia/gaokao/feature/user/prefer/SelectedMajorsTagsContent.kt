/*
 * Shows the selected majors as removable tags, followed by a button for adding more, all inside a
 * FlowRow. The selection lives in the caller's MutableState. Tapping a tag writes a reduced set
 * back and passes it to onUpdateSelectedSpecials. The add button reports the current selection
 * first and then sets showMajorSelectDialogState to true. As with careers, id "0" is the
 * placeholder that refills a set emptied by removal.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.util.noRippleClickable

class SelectedMajorsTagsContent(
    private val onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    private val selectedMajorsState: MutableState<Set<PreferenceSelection>>,
    private val showMajorSelectDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // The delegated read ties this composable to the state, so replacing the set recomposes
        // the tag list.
        val selectedMajors by selectedMajorsState
        // Id "0" marks the "no limit" placeholder, which is not shown as a tag
        selectedMajors
            .filter { it.id != "0" }
            .forEach { major ->
                val onTagClick = remember(major, onUpdateSelectedSpecials) {
                    {
                        // The lambda reads the state when the tag is tapped, so it removes from
                        // the latest set rather than from the set seen when the lambda was built.
                        selectedMajorsState.value
                            .toMutableSet()
                            .apply {
                                // Removal is by name, so every entry with this name is dropped,
                                // even entries with other ids. Example: removing the only
                                // remaining major empties the set, the placeholder is added, and
                                // no tags render.
                                removeIf { it.name == major.name }
                                if (isEmpty()) {
                                    add(PreferenceSelection("0", "不限专业"))
                                }
                            }
                            .let { newMajor ->
                                selectedMajorsState.value = newMajor
                                // The value read back here is the set just assigned, so the
                                // callback receives the reduced selection.
                                onUpdateSelectedSpecials(selectedMajorsState.value)
                            }
                    }
                }
                SelectedTagItem(major.name, onTagClick)
            }

        val onAddMoreClick = remember(onUpdateSelectedSpecials) {
            {
                // The current selection is reported before the dialog flag changes, so the
                // callback sees it first.
                onUpdateSelectedSpecials(selectedMajorsState.value)
                showMajorSelectDialogState.value = true
            }
        }
        Box(
            Modifier
                .height(40.dp)
                .background(
                    Color(0xFFF0F5FF),
                    RoundedCornerShape(4.dp)
                )
                .noRippleClickable(onClick = onAddMoreClick)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("+ 选择更多专业", color = Color(0xFF155DFC), fontSize = 14.sp)
        }
    }
}
