/*
 * Resolves a grid index, cast from Number, to its city and returns contentType applied to that
 * city.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

class CityFilterGridItemsType4(private val contentType: (Any?) -> Any?, private val
          items: List<String>) : (Any?) -> Any? {
  override fun invoke(index: Any?): Any? = contentType(items.get((index as Number).toInt()))
}
