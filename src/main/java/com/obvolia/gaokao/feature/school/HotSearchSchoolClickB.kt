package com.obvolia.gaokao.feature.school

import com.mj.data.college.model.result.HotSchoolItem

// Remembered click handler that forwards the clicked hot school
internal class HotSearchSchoolClickB(
    private val onSchoolClick: (HotSchoolItem) -> Unit,
    private val item: HotSchoolItem
) : () -> Unit {

    override operator fun invoke() {
        // Forwards the captured item, so each row reports its own school.
        onSchoolClick(item)
    }
}
