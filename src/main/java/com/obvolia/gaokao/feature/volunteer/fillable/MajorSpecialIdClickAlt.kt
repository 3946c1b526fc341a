/*
 * Sends the stored major's volunteerSpecialID to onMajorClick on each invocation, or an empty
 * string when the id is null.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.SchoolSpecialItem

internal class MajorSpecialIdClickAlt(
    val onMajorClick: (String) -> Unit,
    val major: SchoolSpecialItem
) : Function0<Unit> {
    override fun invoke() = onMajorClick(major.volunteerSpecialID ?: "")
}
