/*
 * Lazy-list key lookup that passes the index and items[index] to the supplied key function.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

class VolunteerItemKey(
    private val key: (Int, MatchSchoolItem) -> Any,
    private val items: List<MatchSchoolItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
