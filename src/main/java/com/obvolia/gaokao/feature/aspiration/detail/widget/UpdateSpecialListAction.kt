/*
 * Replaces a school's specialty list by copying the school with the new list. The copy is then
 * written back at the school's position in the shared snapshot list.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.model.result.SpecialInAspiration

internal class UpdateSpecialListAction(
    private val school: SchoolInAspiration,
    private val localAspirationList: SnapshotStateList<SchoolInAspiration>,
) : (List<SpecialInAspiration>) -> Unit {
    override fun invoke(updatedSpecialList: List<SpecialInAspiration>) {
        val updatedSchool = school.copy(specialList = updatedSpecialList)
        // When no element equals school, indexOf returns -1 and the list is left unchanged.
        val index = localAspirationList.indexOf(school)
        if (index != -1) {
            localAspirationList[index] = updatedSchool
        }
    }
}
