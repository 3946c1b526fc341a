/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.obvolia.gaokao.feature.score.section

internal object AllPointSectionsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
