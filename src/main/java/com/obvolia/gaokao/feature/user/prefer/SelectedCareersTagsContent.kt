/*
 * Renders one selectable option per career name inside a FlowRow and turns taps into edits of a
 * shared selection set. The selection lives in the caller's MutableState: each tap builds a new
 * set, writes it back, then reports it through onUpdateSelectedCareers. The "不限职业" entry with id
 * "0" is an exclusive placeholder. Choosing it clears every other choice, and it comes back
 * whenever the set would otherwise be empty. At most five real careers can be held.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.util.showToast

class SelectedCareersTagsContent(
    private val careers: List<String>,
    private val uiState: PreferItemChangeUiState,
    private val onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit,
    private val selectedCareersState: MutableState<Set<PreferenceSelection>>
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        careers.forEach { item ->
            val isSelected = selectedCareersState.value.any { item == it.name }
            // The state is read when the option is tapped, not when the lambda is built, so it is
            // not needed as a key.
            val onCareerClick = remember(item, uiState, onUpdateSelectedCareers) {
                {
                    if (item != "不限职业") {
                        // Working on a copy means the assignment below installs a new set instead
                        // of mutating the one already held by the state.
                        selectedCareersState.value.toMutableSet()
                            .also { set ->
                                val sel = set.find { item == it.name }
                                // Tapping a selected career removes it. Removing the last one
                                // restores the placeholder, so the set is never left empty.
                                if (sel != null) {
                                    set.remove(sel)
                                    if (set.isEmpty()) {
                                        set.add(PreferenceSelection("0", "不限职业"))
                                    }
                                } else {
                                    // If the config is null or has no career with this name, the
                                    // set is left as it was, but it is still written back and
                                    // reported.
                                    uiState.memberPreferenceConfig?.careers?.find { item == it.name }
                                        ?.let { data ->
                                            // Picking a real career drops the "no limit" placeholder
                                            set.removeIf { it.id == "0" }
                                            // The placeholder is removed before this check, so it
                                            // never counts toward the limit. Example: with four
                                            // careers held, a fifth is added; with five held, the
                                            // tap only shows the toast.
                                            if (set.size < 5) {
                                                set.add(
                                                    PreferenceSelection(
                                                        data.id ?: "",
                                                        data.name ?: ""
                                                    )
                                                )
                                            } else {
                                                showToast("最多选${5}个职业")
                                            }
                                        }
                                }
                            }
                            .also { set -> selectedCareersState.value = set }
                    } else {
                        // Tapping the placeholder replaces the whole selection with just that
                        // entry.
                        selectedCareersState.value = setOf(PreferenceSelection("0", "不限职业"))
                    }
                    // This runs after both branches, so the callback gets the value just written
                    // even when nothing changed.
                    onUpdateSelectedCareers(selectedCareersState.value)
                }
            }
            MajorOptionItem(item, isSelected,onCareerClick)
        }
    }
}
