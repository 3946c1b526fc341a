/*
 * Pointer-input block that handles taps on a clear-by-type control. On each tap it reports the
 * current selected type to onClearByTypeClick, then calls refreshSelectedByTypeList with the
 * shared snapshot list, the selection, every special filter and the selected type state.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

internal class SpecialFilterTapHandler(
    private val onClearByTypeClick: (type: String) -> Unit,
    private val selectedType: MutableState<String>,
    private val selectedByTypeList: SnapshotStateList<Filter>,
    private val selectedList: List<Filter>,
    private val allSpecialFilterList: List<SpecialFilter>
) : PointerInputEventHandler {
    /**
     * selectedType.value is read when the tap happens, not when the handler is built, so a type
     * changed later is still the one reported; the refresh always runs after the callback.
     */
    override suspend fun PointerInputScope.invoke() = detectTapGestures(
        onTap = {
            onClearByTypeClick(selectedType.value)
            refreshSelectedByTypeList(
                selectedByTypeList = selectedByTypeList,
                selectedList = selectedList,
                allSpecialFilterList = allSpecialFilterList,
                selectedType = selectedType
            )
        }
    )
}
