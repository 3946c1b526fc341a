/*
 * Function that ignores its item and always returns null.
 */
package com.obvolia.gaokao.main.paper.mockexam

internal object NullItemLambda : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? = null
}
