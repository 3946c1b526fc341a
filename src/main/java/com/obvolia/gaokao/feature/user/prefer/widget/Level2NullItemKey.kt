/*
 * Returns null for any item, which matches the nullable contentType parameter of
 * Level2ItemContentTypeLookup but not the non-null key of Level2ItemKeyLookup.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal object Level2NullItemKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
