package com.obvolia.gaokao.feature.school

import com.mj.data.college.model.result.HotSchoolItem

// Maps an item index to the key of the item at that position
class ItemKeyA(
    private val key: (Any?) -> Any?,
    private val items: List<HotSchoolItem>
) : (Int) -> Any? {

    override fun invoke(it: Int): Any? {
        // The index must lie within items, or the lookup throws.
        return key(items[it])
    }
}
