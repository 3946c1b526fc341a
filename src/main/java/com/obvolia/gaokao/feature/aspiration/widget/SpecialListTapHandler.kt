/*
 * On each tap, sends filters from the observed special list to the click callback. When the
 * all-selected state is true, every entry is sent. Otherwise, an entry is skipped if its code
 * already appears among the selected special filters, so only unselected codes are sent.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

internal class SpecialListTapHandler(
    private val specialList: SnapshotStateList<SpecialFilter>,
    private val isAllSelected: State<Boolean>,
    private val onFilterClick: (Filter) -> Unit,
    private val selectedList: List<Filter>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures {
            // This value is read at tap time, so the latest state decides the branch.
            val isAllSelected = this@SpecialListTapHandler.isAllSelected.value
            if (isAllSelected) {
                specialList.forEach {
                    onFilterClick(it)
                }
            } else {
                specialList.forEach { special ->
                    // 需要遍历已选列表筛选掉同编码的
                    val same = selectedList
                        .filterIsInstance<SpecialFilter>().firstOrNull { it.code == special.code }
                    if (same == null) {
                        onFilterClick(special)
                    }
                }
            }
        }
    }
}
