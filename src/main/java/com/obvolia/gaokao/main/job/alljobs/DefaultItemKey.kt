/*
 * Function object that maps every item, including null, to null.
 */
package com.obvolia.gaokao.main.job.alljobs

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
