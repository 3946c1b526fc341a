/*
 * A function that ignores its argument and always returns null.
 */
package com.obvolia.gaokao.feature.aspiration.widget

object HotMajorFilterPageNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?) = null
}
