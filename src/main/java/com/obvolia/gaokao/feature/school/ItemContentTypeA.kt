package com.obvolia.gaokao.feature.school

import com.mj.data.college.model.result.HotSchoolItem

// Maps an item index to the content type of the item at that position
class ItemContentTypeA(
    private val contentType: (Any?) -> Any?,
    private val items: List<HotSchoolItem>
) : (Int) -> Any? {

    override fun invoke(it: Int): Any? {
        // The index must lie within items; an index past the end throws.
        return contentType(items[it])
    }
}
