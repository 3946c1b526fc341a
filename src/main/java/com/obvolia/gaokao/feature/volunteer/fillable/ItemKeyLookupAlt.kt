/*
 * Resolves the key at a list position by applying key to items[index]; indices outside items
 * throw.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

class ItemKeyLookupAlt<T>(
    val key: (T) -> Any?,
    val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
