/*
 * A content-type function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

data object ItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
