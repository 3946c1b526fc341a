/*
 * Binds a school item's volunteerSchoolID into a two-argument delete callback, so callers supply
 * only the major id.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

internal class DeleteMajorAction(
    private val onDeleteMajor: (String, String) -> Unit,
    private val schoolItem: MatchSchoolItem,
) : (String) -> Unit {
    override fun invoke(majorId: String) {
        onDeleteMajor(schoolItem.volunteerSchoolID, majorId)
    }
}
