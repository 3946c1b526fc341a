/*
 * Key function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

internal object RelatedProductsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
