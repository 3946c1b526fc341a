/*
 * A shared content-type function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

private object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
