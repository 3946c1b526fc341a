/*
 * Lazy-list content-type function that returns null for every index.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import com.mj.data.college.model.result.SchoolInAspiration

private class AspirationItemType(
    private val items: List<SchoolInAspiration>,
) : (Int) -> Any? {
        override operator fun invoke(index: Int): Any? {
            // An out-of-range index throws here before null is returned.
            items[index]
            return null
        }
}
