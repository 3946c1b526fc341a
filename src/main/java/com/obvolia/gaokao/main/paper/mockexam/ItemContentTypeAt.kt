/*
 * Turns a per-item content-type function into an index-based one over a fixed item list.
 */
package com.obvolia.gaokao.main.paper.mockexam

import com.mj.data.college.model.result.MockExamMonthlyItem

internal class ItemContentTypeAt(
  private val contentType: (MockExamMonthlyItem) -> Any?,
  private val items: List<MockExamMonthlyItem>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
