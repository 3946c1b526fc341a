/*
 * Maps a list index to a content type by passing the indexed item to contentType.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import com.obvolia.gaokao.model.SpecialFilter

internal class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<SpecialFilter>
) : (Int) -> Any? by {
    contentType(items[it])
}
