/*
 * Renders one selectable item per major name and keeps a shared selection in which the id "0"
 * entry "不限专业" excludes concrete majors. Each click copies the current set, edits the copy and
 * writes it back to the MutableState. It then passes the new set to onUpdateSelectedSpecials, so
 * the caller receives the same value that recomposition reads.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.util.showToast

// Major options; "不限专业" (id "0") is exclusive with concrete majors, at most 5 concrete ones.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.MajorOptions(
    majors: List<String>,
    uiState: PreferItemChangeUiState,
    selectedMajorsState: MutableState<Set<PreferenceSelection>>,
    onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit
) {
    majors.forEach { major ->
        val isSelected = selectedMajorsState.value.any { it.name == major }
        // The handler is rebuilt when major, uiState or the callback changes, so a newly loaded
        // config is picked up. It reads selectedMajorsState.value at click time instead of
        // capturing the set.
        val onClickItem = remember(
            major,
            uiState,
            onUpdateSelectedSpecials
        ) {
            {
                if (major != "不限专业") {
                    val current = selectedMajorsState.value.toMutableSet()
                    val toRemove = current.firstOrNull { it.name == major }
                    if (toRemove != null) {
                        current.remove(toRemove)
                        // Deselecting the last concrete major falls back to the "0" entry, so the
                        // selection never ends up empty.
                        if (current.isEmpty()) {
                            current.add(PreferenceSelection(id = "0", name = "不限专业"))
                        }
                    } else {
                        // If the config is null or has no major with this name, the set stays
                        // unchanged but is still written back and reported.
                        val item = uiState.memberPreferenceConfig?.majors?.firstOrNull {
                            it.name == major
                        }
                        if (item != null) {
                            current.removeIf { it.id == "0" }
                            // The size check comes after "0" is removed, so with only {"0"}
                            // selected the first major is added. With 5 concrete majors, a sixth
                            // is refused with a toast.
                            if (current.size < 5) {
                                current.add(
                                    PreferenceSelection(
                                        id = item.id.orEmpty(),
                                        name = item.name.orEmpty()
                                    )
                                )
                            } else {
                                showToast("最多选5个专业")
                            }
                        }
                    }
                    selectedMajorsState.value = current
                } else {
                    selectedMajorsState.value =
                        setOf(PreferenceSelection(id = "0", name = "不限专业"))
                }
                onUpdateSelectedSpecials(selectedMajorsState.value)
            }
        }
        MajorOptionItem(
            text = major,
            isSelected = isSelected,
            onClick = onClickItem
        )
    }
}
