/*
 * Serves as a content type function that ignores its item and always yields null.
 */
package com.obvolia.gaokao.main.home.subpage

/**
 * 列表项的默认 contentType，始终返回 null
 */
object NullItemKey : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = null
}
