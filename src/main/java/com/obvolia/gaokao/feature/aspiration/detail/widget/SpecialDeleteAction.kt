/*
 * Delete click handler for one special: it removes the special from the shared list and reports
 * the new list, unless that special is the last one.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mj.data.college.model.result.SpecialInAspiration

internal class SpecialDeleteAction(
    private val localSpecialList: SnapshotStateList<SpecialInAspiration>,
    private val onDelete: () -> Unit,
    private val special: SpecialInAspiration,
    private val onSpecialListChange: (List<SpecialInAspiration>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        removeSpecial()
    }

    private fun removeSpecial() {
        // The last special is never removed here; onDelete handles that case instead.
        if (localSpecialList.size == 1) {
            onDelete()
            return
        }
        localSpecialList.remove(special)
        onSpecialListChange(localSpecialList)
    }
}
