/*
 * Maps a list index to an item key by passing the indexed item to key.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.SpecialFilter

internal class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<SpecialFilter>
) : (Int) -> Any? by {
    key(items[it])
}
