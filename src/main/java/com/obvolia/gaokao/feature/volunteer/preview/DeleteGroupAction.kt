/*
 * Adapts a one-argument delete callback into a no-argument action bound to one school item's
 * volunteerSchoolID.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

// groupMode DeleteGroupAction
internal class DeleteGroupAction(
    private val onDeleteGroup: (String) -> Unit,
    private val schoolItem: MatchSchoolItem,
) : () -> Unit {
    override fun invoke() {
        onDeleteGroup(schoolItem.volunteerSchoolID)
    }
}
