/*
 * Fixes a school item's volunteerSchoolID as the first argument of the school-major delete
 * callback; invoking it supplies the major id.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

internal class DeleteSchoolMajorAction(
    private val onDeleteSchoolMajor: (String, String) -> Unit,
    private val schoolItem: MatchSchoolItem,
) : (String) -> Unit {
    override fun invoke(majorId: String) {
        onDeleteSchoolMajor(schoolItem.volunteerSchoolID, majorId)
    }
}
