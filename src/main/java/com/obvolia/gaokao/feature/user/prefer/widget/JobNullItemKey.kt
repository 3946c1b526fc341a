/*
 * Returns null for every item; its type fits the nullable contentType parameter of
 * JobItemContentTypeLookup but not the non-null key of JobItemKeyLookup.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

internal object JobNullItemKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
