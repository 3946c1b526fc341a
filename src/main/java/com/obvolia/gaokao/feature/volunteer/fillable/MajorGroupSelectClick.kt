/*
 * A no-argument click handler that passes its stored group to onGroupSelected each time it is
 * invoked.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import com.mj.data.college.model.result.OtherGroupItem

class MajorGroupSelectClick(
    val onGroupSelected: (OtherGroupItem) -> Unit,
    val group: OtherGroupItem
) : Function0<Unit> {
    override fun invoke() = onGroupSelected(group)
}
