/*
 * Lazy-list key function: fetches the item at index and returns the supplied key lambda's result
 * for that index and item.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import com.mj.data.college.model.result.SchoolInAspiration

private class AspirationItemKey(
    private val key: (Int, SchoolInAspiration) -> Any,
    private val items: List<SchoolInAspiration>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
