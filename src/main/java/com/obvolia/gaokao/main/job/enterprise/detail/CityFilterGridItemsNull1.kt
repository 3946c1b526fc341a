/*
 * Returns null for every item, so all grid cells share the same default content type.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

/**
 * 默认 contentType：任意城市都返回 null
 */
object CityFilterGridItemsNull1 : (Any?) -> Void? {
  override fun invoke(item: Any?): Void? = null
}
