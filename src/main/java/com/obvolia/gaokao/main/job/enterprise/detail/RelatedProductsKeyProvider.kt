/*
 * Maps an index to a key by applying key to items[index].
 */
package com.obvolia.gaokao.main.job.enterprise.detail

internal class RelatedProductsKeyProvider(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items.get(index))
}
