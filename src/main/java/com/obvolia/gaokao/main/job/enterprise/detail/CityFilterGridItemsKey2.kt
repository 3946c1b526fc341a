/*
 * Turns a grid index into an item key: it casts the index to Number, reads that city and applies
 * key to it.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

class CityFilterGridItemsKey2(private val key: (Any?) -> Any?, private
          val items: List<String>) : (Any?) -> Any? {
  override fun invoke(index: Any?): Any? = key(items.get((index as Number).toInt()))
}
