/*
 * Returns null for every item, so all items share one content type.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal object DefaultContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
