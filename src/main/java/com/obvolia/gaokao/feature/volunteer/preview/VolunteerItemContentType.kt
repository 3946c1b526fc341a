/*
 * Content-type lookup for the lazy list that reads items[index], then returns null for every
 * index.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import com.mj.data.college.model.result.MatchSchoolItem

class VolunteerItemContentType(
    private val items: List<MatchSchoolItem>,
) : (Int) -> Any? {
    // items carry no content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
