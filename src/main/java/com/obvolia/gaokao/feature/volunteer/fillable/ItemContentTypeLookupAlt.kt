/*
 * Does the same index-to-content-type mapping: contentType is applied to items[index], and an
 * index outside items throws.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

class ItemContentTypeLookupAlt<T>(
    val contentType: (T) -> Any?,
    val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
