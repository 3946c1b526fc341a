/*
 * Key function that returns null for every item it is given.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

object FilterDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
