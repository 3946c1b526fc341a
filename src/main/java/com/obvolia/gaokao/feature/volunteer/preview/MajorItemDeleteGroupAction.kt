/*
 * No-argument action for major-layout items that passes the bound school item's volunteerSchoolID
 * to the group delete callback.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

// majorMode MajorItemDeleteGroupAction
internal class MajorItemDeleteGroupAction(
    private val onDeleteGroup: (String) -> Unit,
    private val schoolItem: MatchSchoolItem,
) : () -> Unit {
    override fun invoke() {
        onDeleteGroup(schoolItem.volunteerSchoolID)
    }
}
