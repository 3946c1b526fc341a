/*
 * Renders each chosen career as a removable tag in a flow row, followed by a button that opens the
 * career picker. The selection is a shared MutableState set that is read to draw tags and replaced
 * with a new set on removal, and every change is also reported through onUpdateSelectedCareers. An
 * entry with id "0" stands for "no career limit" and is filtered out, so it never appears as a
 * tag.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Being an extension on FlowRowScope, this must be called inside a FlowRow, so the tags and the
 * button are siblings that wrap together.
 */
@Composable
internal fun FlowRowScope.CareerExtraOptions(
        selectedCareers: MutableState<Set<PreferenceSelection>>,
        showCareerSelectDialog: MutableState<Boolean>,
        onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit
) {
    // 确保所有需要显示的选中项都显示出来
    selectedCareers.value
            .filter { it.id != "0" }
            .forEach { career ->
                SelectedTagItem(
                        text = career.name,
                        onRemove = {
                            val newSet = selectedCareers.value.toMutableSet()
                            newSet.removeIf { it.name == career.name }
                            if (newSet.isEmpty()) {
                                // Removal matches by name, so every entry with that name goes at
                                // once. Emptying the set puts back the id "0" entry. For example,
                                // {A, B} minus A gives {B}, and then minus B gives {"0"}, which
                                // shows no tags and only the button.
                                newSet.add(
                                        PreferenceSelection("0", "不限职业")
                                )
                            }
                            selectedCareers.value = newSet
                            onUpdateSelectedCareers(selectedCareers.value)
                        }
                )
            }

    // 选择更多职业按钮 (始终显示)
    Box(
            modifier =
                    Modifier.height(40.dp)
                            .background(Color(0xFFF0F5FF), RoundedCornerShape(4.dp))
                            .noRippleClickable {
                                // The current set is reported before the dialog flag is raised.
                                onUpdateSelectedCareers(selectedCareers.value)
                                showCareerSelectDialog.value = true
                            }
                            .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
    ) {
        Text(text = "+ 选择更多职业", color = Color(0xFF155DFC), fontSize = 14.sp)
    }
}
